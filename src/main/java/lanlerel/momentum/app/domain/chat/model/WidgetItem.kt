/*
 * Chat entry that wraps a WidgetMessage so it can be held as a ChatItem.
 */
package lanlerel.momentum.app.domain.chat.model

import lanlerel.momentum.app.domain.chat.WidgetMessage

data class WidgetItem(val data: WidgetMessage) : ChatItem

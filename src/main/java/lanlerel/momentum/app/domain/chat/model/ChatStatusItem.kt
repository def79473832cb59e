/*
 * Chat entry holding only a status string; equality compares that string.
 */
package lanlerel.momentum.app.domain.chat.model

data class ChatStatusItem(val status: String) : ChatItem

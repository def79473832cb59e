/*
 * Chat entry holding a status string, the same shape as ChatStatusItem but a distinct type.
 */
package lanlerel.momentum.app.domain.chat.model

data class FeedbackResultItem(val status: String) : ChatItem

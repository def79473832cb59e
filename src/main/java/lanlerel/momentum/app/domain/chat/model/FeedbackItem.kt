/*
 * Chat entry carrying only a ticket id; two items with the same id compare equal.
 */
package lanlerel.momentum.app.domain.chat.model

data class FeedbackItem(
    val ticketId: String
) : ChatItem

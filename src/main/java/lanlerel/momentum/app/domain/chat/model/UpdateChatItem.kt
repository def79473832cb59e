/*
 * Pairs a ticket id with a nullable closed flag and, unlike the chat entries, does not implement
 * ChatItem.
 */
package lanlerel.momentum.app.domain.chat.model

data class UpdateChatItem(
    val ticketId: String,
    val isClosed: Boolean?,
)

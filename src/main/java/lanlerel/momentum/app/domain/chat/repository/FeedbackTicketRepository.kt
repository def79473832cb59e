/*
 * Declares suspending calls to like or dislike a ticket by its id.
 */
package lanlerel.momentum.app.domain.chat.repository

interface FeedbackTicketRepository {
    suspend fun likeTicket(ticketId: String)
    suspend fun dislikeTicket(ticketId: String, comment: String? = null, checkList: Pair<String, String>? = null)
}

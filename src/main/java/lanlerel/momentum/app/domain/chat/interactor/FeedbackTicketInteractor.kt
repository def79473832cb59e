/*
 * Declares the suspend operations for rating a ticket: a like, or a dislike with optional details.
 */
package lanlerel.momentum.app.domain.chat.interactor

interface FeedbackTicketInteractor {
    suspend fun likeTicket(ticketId: String)
    /**
     * Comment and checkList default to null, so a dislike can be sent with only the ticket id.
     */
    suspend fun dislikeTicket(
        ticketId: String,
        comment: String? = null,
        checkList: Pair<String, String>? = null
    )
}

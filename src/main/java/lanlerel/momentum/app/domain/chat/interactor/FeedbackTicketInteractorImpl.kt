/*
 * Implements ticket feedback by passing each call unchanged to the injected repository and
 * returning its result.
 */
package lanlerel.momentum.app.domain.chat.interactor

import lanlerel.momentum.app.domain.chat.repository.FeedbackTicketRepository

class FeedbackTicketInteractorImpl(private val repository: FeedbackTicketRepository) :
    FeedbackTicketInteractor {
    override suspend fun likeTicket(ticketId: String) = repository.likeTicket(ticketId)

    /**
     * Overrides cannot redeclare default values, so the null defaults for comment and checkList
     * come from the interface.
     */
    override suspend fun dislikeTicket(
        ticketId: String,
        comment: String?,
        checkList: Pair<String, String>?
    ) =
        repository.dislikeTicket(ticketId, comment, checkList)
}

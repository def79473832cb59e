/*
 * Records like and dislike feedback for a ticket as a pending row through the DAO, on the IO
 * dispatcher; a like also calls the synchronizer after the row is stored.
 */
package lanlerel.momentum.app.data.chat

import lanlerel.momentum.app.data.chat.dao.FeedbackTicketDAO
import lanlerel.momentum.app.domain.cards.model.FeedbackTicketEntity
import lanlerel.momentum.app.domain.chat.model.FeedbackStatus
import lanlerel.momentum.app.domain.chat.repository.FeedbackTicketRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackTicketRepositoryImpl(
    private val feedbackTicketDAO: FeedbackTicketDAO,
    private val sync: FeedbackSynchronizer,
) : FeedbackTicketRepository {

    override suspend fun likeTicket(ticketId: String) {
        withContext(Dispatchers.IO) {
            val feedbackTicketEntity = FeedbackTicketEntity(
                ticketId = ticketId,
                isPending = true,
                like = FeedbackStatus.LIKE.value,
            )
            feedbackTicketDAO.insert(feedbackTicketEntity)
            // Sync runs only after the insert returns, so the new pending row is already stored
            // when it starts.
            sync.sync()
        }
    }

    override suspend fun dislikeTicket(
        ticketId: String,
        comment: String?,
        checkList: Pair<String, String>?,
    ) {
        withContext(Dispatchers.IO) {
            // When checkList is null, both category and value stay null; otherwise first becomes
            // the category and second the value.
            val feedbackTicketEntity = FeedbackTicketEntity(
                ticketId = ticketId,
                isPending = true,
                like = FeedbackStatus.DISLIKE.value,
                comment = comment,
                checkListCategory = checkList?.first,
                checkListValue = checkList?.second,
            )
            feedbackTicketDAO.insert(feedbackTicketEntity)
        }
    }
}

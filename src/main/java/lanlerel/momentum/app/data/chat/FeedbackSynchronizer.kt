/*
 * Resends ticket ratings stored as pending, on the IO dispatcher. Each rating goes to the chat
 * API, and on success the task is saved again with isPending false. Tasks are sent one at a time
 * in the order the DAO returns them. An exception on one task is logged, and the loop moves on to
 * the next.
 */
package lanlerel.momentum.app.data.chat

import lanlerel.momentum.app.data.chat.api.ChatApi
import lanlerel.momentum.app.data.chat.dao.FeedbackTicketDAO
import lanlerel.momentum.app.data.chat.model.CheckList
import lanlerel.momentum.app.data.chat.model.TicketRatingRequestDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackSynchronizer(
    private val feedbackTicketDAO: FeedbackTicketDAO,
    private val api: ChatApi,
) {

    suspend fun sync() {
        withContext(Dispatchers.IO) {
            val tasks = feedbackTicketDAO.getAllPendingTask()
            for (task in tasks) {
                try {
                    val body = TicketRatingRequestDto(
                        ticketId = task.ticketId,
                        like = task.like,
                        comment = task.comment,
                        checklist = task.checkListCategory?.let {
                            // Without a category no checklist is sent; a category with no value is
                            // sent with an empty subcategory.
                            CheckList(category = it, subcategory = task.checkListValue.orEmpty())
                        }
                    )
                    api.setRating(body)
                    // Reached only when setRating did not throw, so a failed task keeps its stored
                    // row for the next sync.
                    val updatedTask = task.copy(isPending = false)
                    // Only isPending changes, and the saved copy keeps the ticket, like, comment
                    // and checklist as they were sent.
                    feedbackTicketDAO.insert(updatedTask)
                } catch (e: Exception) {
                    // Errors from building, sending or saving are all caught here, so sync does
                    // not throw because one task failed.
                    e.printStackTrace()
                }
            }
        }
    }
}

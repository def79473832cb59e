/*
 * Persists feedback tickets through Room: the suspend calls do one-off writes and reads on a
 * background coroutine, while notifyAboutPendingTask keeps observers updated as rows change.
 */
package lanlerel.momentum.app.data.chat.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import lanlerel.momentum.app.domain.cards.model.FeedbackTicketEntity

/**
 * Room DAO over the feedback_ticket table; rows are selected or bulk-deleted by the isPending
 * flag.
 */
@Dao
interface FeedbackTicketDAO {

    /**
     * A row that conflicts on its key is overwritten rather than making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(feedbackTicket: FeedbackTicketEntity)

    @Delete
    suspend fun delete(feedbackTicket: FeedbackTicketEntity)

    /**
     * Returns null when no row has this ticketId.
     */
    @Query("SELECT * from feedback_ticket WHERE ticketId = :id")
    suspend fun getById(id: String): FeedbackTicketEntity?

    @Query("SELECT * from feedback_ticket WHERE isPending = :isPending")
    suspend fun getAllPendingTask(isPending: Boolean = true): List<FeedbackTicketEntity>

    /**
     * Passing true clears every pending ticket and passing false clears every settled one.
     */
    @Query("DELETE from feedback_ticket WHERE isPending = :isPending")
    suspend fun deleteByStatus(isPending: Boolean)

    /**
     * Not suspend, because Room re-runs the query and emits again each time the table changes.
     */
    @Query("SELECT * from feedback_ticket WHERE isPending = :isPending")
    fun notifyAboutPendingTask(isPending: Boolean = true): LiveData<List<FeedbackTicketEntity>>
}

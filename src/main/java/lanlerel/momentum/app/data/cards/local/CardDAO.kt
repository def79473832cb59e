/*
 * Room access to card_table: a Flow query watches every stored card, and a transactional method
 * swaps the whole table for a new list.
 */
package lanlerel.momentum.app.data.cards.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CardDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(cardDb: List<CardDb>)

    @Query("DELETE FROM card_table")
    abstract suspend fun delete()

    // Replaces all stored cards with the given list
    @Transaction
    open suspend fun saveCard(cardDb: List<CardDb>) {
        // Delete and insert run in one transaction, so a failed insert rolls back the delete.
        delete()
        insert(cardDb)
    }

    @Query("SELECT * FROM card_table")
    abstract fun notifyDataSetChange(): Flow<List<CardDb>>


}

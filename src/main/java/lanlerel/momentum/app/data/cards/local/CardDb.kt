/*
 * Room entity for one row of card_table, keyed by cardId; only name may be null.
 */
package lanlerel.momentum.app.data.cards.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "card_table")
class CardDb(
    @PrimaryKey val cardId: String,
    val pun: String,
    val active: String,
    val type: String,
    val ruType: String,
    val name: String?
)

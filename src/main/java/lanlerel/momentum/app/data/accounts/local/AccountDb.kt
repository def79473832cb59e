package lanlerel.momentum.app.data.accounts.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached account of the profile; the flags needOferta and refill are stored as 1 or 0.
 */
@Entity(tableName = "accounts_local")
data class AccountDb(
    @PrimaryKey val id: String,
    val num: String,
    val balance: Double,
    val pname: String,
    val ps: String,
    val amountDay: Double,
    val needOferta: Int,
    val limitValue: Double,
    val limitDescription: String,
    val refill: Int,
    val refillOferta: String?,
    val refillCommission: String?
)

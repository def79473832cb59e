package lanlerel.momentum.app.data.accounts.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An account the user hid from the main screen.
 */
@Entity(tableName = "hidden_accounts")
data class AccountDto(
    @PrimaryKey val id: String,
    val pname: String,
    val num: String
)

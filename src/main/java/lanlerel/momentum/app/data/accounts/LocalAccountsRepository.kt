/*
 * Keeps hidden accounts with raw SQL on hidden_accounts rather than through a DAO. The LiveData
 * and the Flow both rerun read whenever Room's invalidation tracker reports a change to that
 * table. Writes go through a Room transaction.
 */
package lanlerel.momentum.app.data.accounts

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import lanlerel.momentum.app.data.AppDatabase
import lanlerel.momentum.app.data.accounts.local.AccountDto
import lanlerel.momentum.app.domain.accounts.AccountsRepository
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Hidden accounts, kept in the hidden_accounts table of AppDatabase.
 */
class LocalAccountsRepository(private val db: AppDatabase) : AccountsRepository {

    /**
     * The false flag runs read outside a transaction, and read runs again on each change while the
     * LiveData is active.
     */
    private val hidden = db.invalidationTracker.createLiveData(TABLES, false, Callable(::read))

    override fun notifyDataSetChange(): LiveData<List<AccountDto>> = hidden

    override fun notifyHideChanged(): Flow<List<AccountDto>> =
        CoroutinesRoom.createFlow(db, false, TABLES, Callable(::read))

    /**
     * INSERT OR REPLACE means hiding an already hidden id overwrites its name and number instead
     * of failing on the primary key.
     */
    override suspend fun hide(accountId: String, pname: String, num: String) =
        write("INSERT OR REPLACE INTO hidden_accounts (id, pname, num) VALUES (?, ?, ?)", accountId, pname, num)

    override suspend fun show(accountId: String) =
        write("DELETE FROM hidden_accounts WHERE id = ?", accountId)

    override suspend fun isHide(accountId: String): Boolean = CoroutinesRoom.execute(db, false, Callable {
        // The result is true when at least one row matches, because moveToFirst is false on an
        // empty cursor.
        db.query("SELECT 1 FROM hidden_accounts WHERE id = ?", arrayOf(accountId)).use { it.moveToFirst() }
    })

    /**
     * Builds a new list on each call, sized to the cursor's row count, and reads the columns by
     * position in SELECT order.
     */
    private fun read(): List<AccountDto> =
        db.query("SELECT id, pname, num FROM hidden_accounts", null).use {
            val result = ArrayList<AccountDto>(it.count)
            while (it.moveToNext()) result.add(AccountDto(it.getString(0), it.getString(1), it.getString(2)))
            result
        }

    private suspend fun write(sql: String, vararg args: String) =
        db.withTransaction { db.openHelper.writableDatabase.execSQL(sql, args) }

    private companion object {
        val TABLES = arrayOf("hidden_accounts")
    }
}

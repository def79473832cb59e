/*
 * Room DAO over the profile, account, notice and statistic tables. saveProfile swaps the stored
 * profile, accounts and notices in one transaction, so readers never see old and new rows mixed.
 * Statistics are read and inserted on their own, and saveProfile leaves them alone.
 * notifyDataSetChange exposes the single stored profile as a Flow.
 */
package lanlerel.momentum.app.data.profile.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import lanlerel.momentum.app.data.accounts.local.AccountDb
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ProfileDao {

    @Transaction
    open suspend fun saveProfile(
        profile: ProfileDb,
        accounts: List<AccountDb>,
        notice: List<NoticeDb>) {
        // Clearing the tables first keeps the plain @Insert calls from hitting rows with existing
        // keys. If any step fails, the transaction rolls back and the old data stays.
        deleteProfile()
        deleteAccount()
        deleteNotice()

        insertAccount(accounts)
        insertProfile(profile)
        insertNotice(notice)
    }

    @Insert
    abstract suspend fun insertAccount(accounts: List<AccountDb>)

    @Insert
    abstract suspend fun insertNotice(notice: List<NoticeDb>)

    @Query("Delete from ProfileDb")
    abstract suspend fun deleteProfile()

    @Query("Delete from AccountDb")
    abstract suspend fun deleteAccount()

    /**
     * Removes only the accounts with this phone; the profile and notices are kept.
     */
    @Query("Delete from accountdb where phone = :phone")
    abstract suspend fun delete(phone: String)

    @Query("Delete from NoticeDb")
    abstract suspend fun deleteNotice()

    @Query("Select * from AccountDb")
    abstract suspend fun getAccount(): List<AccountDb>

    @Query("Select * from NoticeDb")
    abstract suspend fun getNotice(): List<NoticeDb>

    @Insert
    abstract suspend fun insertProfile(profile: ProfileDb)

    @Query("select * from statisticdb")
    abstract suspend fun getStatistic(): List<StatisticDb>

    @Insert
    abstract suspend fun insertStatistics(statisticDb: List<StatisticDb>)

    /**
     * Emits null while no profile is stored, and again whenever ProfileDb changes, including the
     * delete and insert made by saveProfile.
     */
    @Query("select * from ProfileDb")
    abstract fun notifyDataSetChange(): Flow<ProfileDb?>
}

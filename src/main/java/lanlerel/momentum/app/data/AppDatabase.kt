/*
 * Declares the Room database: seven entity classes, schema version 1, and DAOs for profiles, cards
 * and feedback tickets. Room.databaseBuilder finds the implementation by adding _Impl to this
 * class's name in the same package, so AppDatabase_Impl must keep that name. MomentumApp's Koin
 * module builds it once through create.
 */
package lanlerel.momentum.app.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import lanlerel.momentum.app.data.accounts.local.AccountDb
import lanlerel.momentum.app.data.accounts.local.AccountDto
import lanlerel.momentum.app.data.cards.local.CardDAO
import lanlerel.momentum.app.data.cards.local.CardDb
import lanlerel.momentum.app.data.chat.dao.FeedbackTicketDAO
import lanlerel.momentum.app.data.profile.local.NoticeDb
import lanlerel.momentum.app.data.profile.local.ProfileDao
import lanlerel.momentum.app.data.profile.local.ProfileDb
import lanlerel.momentum.app.data.profile.local.StatisticDb
import lanlerel.momentum.app.domain.cards.model.FeedbackTicketEntity

// No annotation processor runs: AppDatabase_Impl and the DAO _Impl classes are checked-in sources.
@Database(
    entities = [ProfileDb::class, AccountDb::class, NoticeDb::class, StatisticDb::class, CardDb::class,
        FeedbackTicketEntity::class, AccountDto::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao

    abstract fun cardDao(): CardDAO

    abstract fun feedbackTicketDao(): FeedbackTicketDAO

    companion object {
        /**
         * No migrations or destructive fallback are added, so raising the version makes opening
         * throw; main-thread queries are not allowed either, so they throw.
         */
        fun create(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "momentum.db").build()
    }
}

/*
 * Implements AppDatabase by hand. createOpenHelper gives RoomOpenHelper a delegate that creates
 * the seven tables and the identity row, and wraps it in a SQLite helper from the builder's
 * factory. The TABLES array is the one list shared by dropAllTables, clearAllTables and the
 * InvalidationTracker, so it must name every table that createAllTables makes. onOpen hands the
 * opened database to RoomDatabase and starts invalidation tracking; after that, the lazily created
 * DAO singletons can run queries.
 */
package lanlerel.momentum.app.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import lanlerel.momentum.app.data.cards.local.CardDAO;
import lanlerel.momentum.app.data.cards.local.CardDAO_Impl;
import lanlerel.momentum.app.data.chat.dao.FeedbackTicketDAO;
import lanlerel.momentum.app.data.chat.dao.FeedbackTicketDAO_Impl;
import lanlerel.momentum.app.data.profile.local.ProfileDao;
import lanlerel.momentum.app.data.profile.local.ProfileDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** In the shape Room 2.6's processor writes; the tables are those the DAO _Impl classes query. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // A table left out of this array is never dropped, cleared or watched for changes;
    // clearAllTables deletes in this order, and since the CREATE statements declare no foreign
    // keys, the order has no effect on the result.
    private static final String[] TABLES = {"profile", "accounts_local", "notice", "statistic", "card",
            "feedback_ticket", "hidden_accounts"};

    // Filled lazily by the getters below; volatile, so a DAO assigned by one thread is seen fully
    // built by another.
    private volatile ProfileDao _profileDao;

    private volatile CardDAO _cardDAO;

    private volatile FeedbackTicketDAO _feedbackTicketDAO;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate's version 1 must match the @Database version; RoomOpenHelper compares it
        // with the file's stored version and looks for migrations on a mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Column names and NOT NULL rules here must match what the DAO _Impl classes read
                // and write; inserting null into a NOT NULL column fails with a constraint error.
                db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`phone` TEXT NOT NULL, `lastName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `balance` REAL NOT NULL, `dailyAmount` REAL NOT NULL, `deliverySubscription` INTEGER NOT NULL, `availbableRentCar` INTEGER NOT NULL, `availbableLeasingCar` INTEGER NOT NULL, `availbableGoals` INTEGER NOT NULL, `rentCarLink` TEXT NOT NULL, `leasingCarLink` TEXT NOT NULL, `geoIntervalConfig` INTEGER NOT NULL, `banner` TEXT, `availableFriend` INTEGER NOT NULL, `friendLink` TEXT NOT NULL, `androidVer` TEXT NOT NULL, PRIMARY KEY(`phone`))");
                // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so running these
                // statements again changes nothing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `accounts_local` (`id` TEXT NOT NULL, `num` TEXT NOT NULL, `balance` REAL NOT NULL, `pname` TEXT NOT NULL, `ps` TEXT NOT NULL, `amountDay` REAL NOT NULL, `needOferta` INTEGER NOT NULL, `limitValue` REAL NOT NULL, `limitDescription` TEXT NOT NULL, `refill` INTEGER NOT NULL, `refillOferta` TEXT, `refillCommission` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`msgid` TEXT NOT NULL, `dadd` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`msgid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `statistic` (`key` TEXT NOT NULL, `dailyCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`cardId` TEXT NOT NULL, `pun` TEXT NOT NULL, `active` TEXT NOT NULL, `type` TEXT NOT NULL, `ruType` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`cardId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_ticket` (`ticketId` TEXT NOT NULL, `isPending` INTEGER NOT NULL, `like` INTEGER NOT NULL, `comment` TEXT, `checkListCategory` TEXT, `checkListValue` TEXT, PRIMARY KEY(`ticketId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `hidden_accounts` (`id` TEXT NOT NULL, `pname` TEXT NOT NULL, `num` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // On open, RoomOpenHelper reads the hash stored here and compares it with
                // momentum-1 and the legacy hash passed below; a database holding neither hash
                // fails to open.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with this id, so writing it again replaces
                // the old hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'momentum-1')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops exactly the tables in TABLES; room_master_table is not in the list and
                // stays.
                for (String _table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // RoomDatabase queries run on mDatabase, and invalidation tracking must start here
                // so that observable queries are refreshed after writes to the tracked tables.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "momentum-1", "momentum-legacy-1");
        // The helper uses config.name, which is "momentum.db" from AppDatabase.create, and the
        // callback above; the factory is the one configured on the builder.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty; observing a table name missing from TABLES
        // makes the tracker throw an IllegalArgumentException.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws IllegalStateException when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All deletes commit together; if one throws, endTransaction runs without
        // setTransactionSuccessful and every delete is rolled back.
        try {
            super.beginTransaction();
            for (String _table : TABLES) {
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Empty lists mean no DAO needs a @ProvidedTypeConverter instance added to the builder.
        _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CardDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FeedbackTicketDAO.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty results tell Room there are no auto-migrations and no specs to supply for them.
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public ProfileDao profileDao() {
        // Double-checked locking: the unlocked read serves the common case, and the check inside
        // synchronized makes sure one database builds only one ProfileDao_Impl; the card and
        // feedback getters below work the same way.
        if (_profileDao != null) {
            return _profileDao;
        }
        synchronized (this) {
            if (_profileDao == null) {
                _profileDao = new ProfileDao_Impl(this);
            }
            return _profileDao;
        }
    }

    @Override
    public CardDAO cardDao() {
        if (_cardDAO != null) {
            return _cardDAO;
        }
        synchronized (this) {
            if (_cardDAO == null) {
                _cardDAO = new CardDAO_Impl(this);
            }
            return _cardDAO;
        }
    }

    @Override
    public FeedbackTicketDAO feedbackTicketDao() {
        if (_feedbackTicketDAO != null) {
            return _feedbackTicketDAO;
        }
        synchronized (this) {
            if (_feedbackTicketDAO == null) {
                _feedbackTicketDAO = new FeedbackTicketDAO_Impl(this);
            }
            return _feedbackTicketDAO;
        }
    }
}

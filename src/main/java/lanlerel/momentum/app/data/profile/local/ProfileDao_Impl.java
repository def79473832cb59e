/*
 * Stores and reads the profile, account, notice and statistic tables through a Room database. The
 * constructor builds an INSERT OR REPLACE adapter and a reusable DELETE statement per table, plus
 * one delete keyed by phone. Each write runs one of these on CoroutinesRoom.execute inside its own
 * transaction and hands Unit to the continuation; saveProfile instead wraps the base class's
 * method in a single withTransaction. Reads map cursor rows back to entity constructors by column
 * name: notifyDataSetChange returns a Flow that re-queries profile after each change to that
 * table, while getAccount, getNotice and getStatistic query once per call.
 */
package lanlerel.momentum.app.data.profile.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import lanlerel.momentum.app.data.accounts.local.AccountDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl extends ProfileDao {

    // Shared by every adapter, statement and query below. Each transaction in this class begins
    // and ends on it, so the write methods can only run on a database that is open.
    private final RoomDatabase database;

    // Holds the compiled profile insert and reuses it on each insertProfile call instead of
    // preparing the SQL again.
    private final EntityInsertionAdapter<ProfileDb> profileInsertionAdapter;

    // Used by insertAccount. It writes AccountDb rows into accounts_local, a table this DAO owns
    // alongside profile.
    private final EntityInsertionAdapter<AccountDb> accountInsertionAdapter;

    // Used by insertNotice. It writes NoticeDb rows into the notice table.
    private final EntityInsertionAdapter<NoticeDb> noticeInsertionAdapter;

    // Used by insertStatistics. It writes StatisticDb rows into the statistic table.
    private final EntityInsertionAdapter<StatisticDb> statisticInsertionAdapter;

    // SharedSQLiteStatement caches one compiled statement. Each caller must acquire it and release
    // it afterwards so the next call can reuse it; deleteProfile does both.
    private final SharedSQLiteStatement deleteProfileStatement;

    // Backs deleteAccount. The same acquire and release rule holds.
    private final SharedSQLiteStatement deleteAccountStatement;

    // Backs deleteNotice. The same acquire and release rule holds.
    private final SharedSQLiteStatement deleteNoticeStatement;

    // The only shared statement with a placeholder. delete binds the phone to it on each call
    // before running it.
    private final SharedSQLiteStatement deleteByPhoneStatement;


    // Builds the adapters and statements but runs no SQL. Each SQL string is compiled the first
    // time its adapter or statement is used, so creating this object costs almost nothing.
    public ProfileDao_Impl(RoomDatabase database) {
        this.database = database;
        this.profileInsertionAdapter =
                new EntityInsertionAdapter<ProfileDb>(database) {
                    @Override
                    public String createQuery() {
                        // OR REPLACE means a row that clashes on a primary or unique key is
                        // replaced rather than raising an error, so inserting an existing profile
                        // again overwrites it. The sixteen column names must stay in the same
                        // order as the sixteen placeholders and as the indexes used in bind.
                        return "INSERT OR REPLACE INTO `profile` (`phone`,`lastName`," +
                                "`firstName`,`balance`,`dailyAmount`," +
                                "`deliverySubscription`,`availbableRentCar`," +
                                "`availbableLeasingCar`," +
                                "`availbableGoals`," +
                                "`rentCarLink`,`leasingCarLink`,`geoIntervalConfig`,`banner`," +
                                "`availableFriend`,`friendLink`,`androidVer`)"
                                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, ProfileDb entity) {
                        if (entity.getPhone() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, entity.getPhone());
                        }
                        if (entity.getLastName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, entity.getLastName());
                        }
                        if (entity.getFirstName() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, entity.getFirstName());
                        }
                        // Numeric fields are bound with no null check. balance and dailyAmount are
                        // stored as REAL, and the int flags are widened to long for bindLong.
                        stmt.bindDouble(4, entity.getBalance());
                        stmt.bindDouble(5, entity.getDailyAmount());
                        stmt.bindLong(6, entity.getDeliverySubscription());
                        stmt.bindLong(7, entity.getAvailbableRentCar());
                        stmt.bindLong(8, entity.getAvailbableLeasingCar());
                        stmt.bindLong(9, entity.getAvailbableGoals());
                        if (entity.getRentCarLink() == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, entity.getRentCarLink());
                        }
                        if (entity.getLeasingCarLink() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, entity.getLeasingCarLink());
                        }
                        // geoIntervalConfig is stored as an integer and read back with getInt in
                        // notifyDataSetChange.
                        stmt.bindLong(12, entity.getGeoIntervalConfig());
                        if (entity.getBanner() == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindString(13, entity.getBanner());
                        }
                        stmt.bindLong(14, entity.getAvailableFriend());
                        if (entity.getFriendLink() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, entity.getFriendLink());
                        }
                        if (entity.getAndroidVer() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, entity.getAndroidVer());
                        }
                    }
                };
        this.accountInsertionAdapter =
                new EntityInsertionAdapter<AccountDb>(database) {
                    @Override
                    public String createQuery() {
                        // Twelve columns and twelve placeholders. The order here fixes the indexes
                        // 1 to 12 used in bind below.
                        return "INSERT OR REPLACE INTO `accounts_local` (`id`,`num`," +
                                "`balance`,`pname`,`ps`,`amountDay`,`needOferta`," +
                                "`limitValue`,`limitDescription`,`refill`,`refillOferta`" +
                                ",`refillCommission`)"
                                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, AccountDb entity) {
                        if (entity.getId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, entity.getId());
                        }
                        if (entity.getNum() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, entity.getNum());
                        }
                        stmt.bindDouble(3, entity.getBalance());
                        if (entity.getPname() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, entity.getPname());
                        }
                        if (entity.getPs() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, entity.getPs());
                        }
                        stmt.bindDouble(6, entity.getAmountDay());
                        // needOferta and refill are stored as integers. getAccount reads them back
                        // with getInt, so values must fit in an int.
                        stmt.bindLong(7, entity.getNeedOferta());
                        stmt.bindDouble(8, entity.getLimitValue());
                        if (entity.getLimitDescription() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, entity.getLimitDescription());
                        }
                        stmt.bindLong(10, entity.getRefill());
                        if (entity.getRefillOferta() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, entity.getRefillOferta());
                        }
                        if (entity.getRefillCommission() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, entity.getRefillCommission());
                        }
                    }
                };
        this.noticeInsertionAdapter =
                new EntityInsertionAdapter<NoticeDb>(database) {
                    @Override
                    public String createQuery() {
                        // Four columns. msgid is the only field that a clashing insert can match
                        // on, if it is the key; dadd is numeric.
                        return "INSERT OR REPLACE INTO `notice` (`msgid`,`dadd`,`title`," +
                                "`text`)" +
                                " VALUES (?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, NoticeDb entity) {
                        if (entity.getMsgid() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, entity.getMsgid());
                        }
                        // dadd is bound as a full long and read back with getLong in getNotice, so
                        // the 64-bit value survives the round trip. The int fields elsewhere are
                        // read back with getInt.
                        stmt.bindLong(2, entity.getDadd());
                        if (entity.getTitle() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, entity.getTitle());
                        }
                        if (entity.getText() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, entity.getText());
                        }
                    }
                };
        this.statisticInsertionAdapter =
                new EntityInsertionAdapter<StatisticDb>(database) {
                    @Override
                    public String createQuery() {
                        // Three columns. A repeated key replaces the stored counts instead of
                        // adding to them.
                        return "INSERT OR REPLACE INTO `statistic` (`key`,`dailyCount`," +
                                "`totalCount`)"
                                + " VALUES (?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, StatisticDb entity) {
                        if (entity.getKey() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, entity.getKey());
                        }
                        // Both counts are written as given. Any increment has to be done by the
                        // caller before it inserts.
                        stmt.bindLong(2, entity.getDailyCount());
                        stmt.bindLong(3, entity.getTotalCount());
                    }
                };
        this.deleteProfileStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every profile row is removed.
                final String _query = "delete from profile";
                return _query;
            }
        };
        this.deleteAccountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Empties accounts_local completely.
                final String _query = "delete from accounts_local";
                return _query;
            }
        };
        this.deleteNoticeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Empties notice completely.
                final String _query = "delete from notice";
                return _query;
            }
        };
        this.deleteByPhoneStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches rows by exact equality on phone. SQL equality with NULL is never true,
                // so a null argument deletes nothing.
                final String _query = "delete from profile where phone = ?";
                return _query;
            }
        };
    }

    // The true flag asks CoroutinesRoom to run the callable on the database's transaction executor
    // rather than the caller's thread. The continuation receives Unit once the write has
    // committed, or the exception if it fails.
    @Override
    public Object insertProfile(final ProfileDb profile, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // endTransaction in finally commits only if setTransactionSuccessful was
                        // reached. An exception from insert therefore skips that call, and the
                        // write is rolled back.
                        database.beginTransaction();
                        try {
                            profileInsertionAdapter.insert(profile);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    // The whole list is written inside one transaction. A failure on any element undoes the
    // elements already inserted in this call.
    @Override
    public Object insertAccount(final List<AccountDb> accounts,
                                Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.beginTransaction();
                        try {
                            // Inserts each element in list order with the same compiled statement.
                            // An empty list writes nothing and just commits an empty transaction.
                            // A later element with the same key as an earlier one replaces it, so
                            // the last one wins.
                            accountInsertionAdapter.insert(accounts);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    // Writes the notice list in one transaction, with the same all-or-nothing rule as
    // insertAccount.
    @Override
    public Object insertNotice(final List<NoticeDb> notice, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.beginTransaction();
                        try {
                            // Rows with a duplicate key replace the stored ones rather than
                            // failing the batch, because of OR REPLACE.
                            noticeInsertionAdapter.insert(notice);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    // Writes the statistics list in one transaction. A failure part way leaves the table as it was
    // before the call.
    @Override
    public Object insertStatistics(final List<StatisticDb> statisticDb,
                                   Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.beginTransaction();
                        try {
                            // With OR REPLACE, a key already in the table has its dailyCount and
                            // totalCount replaced by the new values.
                            statisticInsertionAdapter.insert(statisticDb);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    // If the base method calls this class's insert or delete methods, their begin and end pairs
    // nest inside the outer transaction. Nothing commits until the outer transaction ends, and an
    // exception in any step rolls back every write made during the call.
    @Override
    public Object saveProfile(final ProfileDb profile, final List<AccountDb> accounts,
                              final List<NoticeDb> notice,
                              Continuation<? super Unit> continuation) {
        // Runs the base implementation inside a single database transaction
        return RoomDatabaseKt.withTransaction(database,
                transactionContinuation -> super.saveProfile(profile, accounts, notice,
                        transactionContinuation),
                continuation);
    }

    // Clears the profile table. The Flow from notifyDataSetChange then re-queries and emits null.
    @Override
    public Object deleteProfile(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // acquire hands back the cached compiled statement, or a new one if
                        // another caller is holding it. It is taken before the transaction starts.
                        final SupportSQLiteStatement _stmt = deleteProfileStatement.acquire();
                        database.beginTransaction();
                        try {
                            // The returned count of deleted rows is ignored, so deleting from an
                            // already empty table still completes normally.
                            _stmt.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            // release comes after endTransaction in the same finally block. The
                            // statement goes back for reuse even when the delete throws.
                            deleteProfileStatement.release(_stmt);
                        }
                    }
                },
                continuation);
    }

    // Clears accounts_local. It follows the same acquire, transaction and release order as
    // deleteProfile.
    @Override
    public Object deleteAccount(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = deleteAccountStatement.acquire();
                        database.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            // Releasing in finally keeps the shared statement free for the next
                            // deleteAccount call after a failure.
                            deleteAccountStatement.release(_stmt);
                        }
                    }
                },
                continuation);
    }

    // Clears the notice table, with the same statement lifecycle as the other full-table deletes.
    @Override
    public Object deleteNotice(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = deleteNoticeStatement.acquire();
                        database.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            deleteNoticeStatement.release(_stmt);
                        }
                    }
                },
                continuation);
    }

    // Deletes only the profile rows whose phone equals the argument. Profile rows with other
    // phones stay.
    @Override
    public Object delete(final String phone, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt =
                                deleteByPhoneStatement.acquire();
                        // The statement has one placeholder, so the phone always binds at index 1.
                        int _argIndex = 1;
                        // A null phone is bound as NULL. Because phone = NULL is never true in
                        // SQL, delete(null) removes no rows, not even rows whose phone is NULL.
                        if (phone == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindString(_argIndex, phone);
                        }
                        // Binding happens before the transaction because it only sets statement
                        // parameters and touches no data.
                        database.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            deleteByPhoneStatement.release(_stmt);
                        }
                    }
                },
                continuation);
    }

    // Returns a cold Flow. Each collector runs the query once, then again whenever a write to
    // profile is reported, emitting the mapped row each time. The query selects every row, but
    // only the first row the cursor returns is mapped; there is no ORDER BY, so with several rows
    // the one chosen is not fixed.
    @Override
    public Flow<ProfileDb> notifyDataSetChange() {
        final String _sql = "SELECT * FROM profile";
        // The query object comes from Room's shared pool and is sized for zero arguments. It lives
        // for as long as the Flow's callable, because the callable runs again after every change;
        // it is released in finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means each re-query runs outside a transaction. The single-entry table
        // array limits the triggers to writes on profile; changes to accounts_local or notice do
        // not make it emit.
        return CoroutinesRoom.createFlow(
                database,
                false,
                new String[]{"profile"},
                new Callable<ProfileDb>() {
                    @Override
                    public ProfileDb call() throws Exception {
                        // false means the cursor is not copied into memory first. null means this
                        // read has no cancellation signal.
                        final Cursor _cursor =
                                DBUtil.query(database, _statement, false, null);
                        try {
                            // Columns are found by name, so the column order in SELECT * does not
                            // matter. A missing column throws instead of reading the wrong field.
                            final int _cursorIndexOfPhone =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                            final int _cursorIndexOfLastName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                            final int _cursorIndexOfFirstName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                            final int _cursorIndexOfBalance =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                            final int _cursorIndexOfDailyAmount =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "dailyAmount");
                            final int _cursorIndexOfDeliverySubscription =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "deliverySubscription");
                            final int _cursorIndexOfAvailbableRentCar =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "availbableRentCar");
                            final int _cursorIndexOfAvailbableLeasingCar =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "availbableLeasingCar");
                            final int _cursorIndexOfAvailbableGoals =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "availbableGoals");
                            final int _cursorIndexOfRentCarLink =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "rentCarLink");
                            final int _cursorIndexOfLeasingCarLink =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "leasingCarLink");
                            final int _cursorIndexOfGeoIntervalConfig =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "geoIntervalConfig");
                            final int _cursorIndexOfBanner =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
                            final int _cursorIndexOfAvailableFriend =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "availableFriend");
                            final int _cursorIndexOfFriendLink =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "friendLink");
                            final int _cursorIndexOfAndroidVer =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "androidVer");
                            final ProfileDb _result;
                            // On an empty table moveToFirst returns false and the Flow emits null.
                            // Collectors must handle a null profile, for example after
                            // deleteProfile.
                            if (_cursor.moveToFirst()) {
                                final String _tmpPhone;
                                // Every String column goes through this isNull check, which turns
                                // SQL NULL into Java null instead of reading it as text.
                                if (_cursor.isNull(_cursorIndexOfPhone)) {
                                    _tmpPhone = null;
                                } else {
                                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                                }
                                final String _tmpLastName;
                                if (_cursor.isNull(_cursorIndexOfLastName)) {
                                    _tmpLastName = null;
                                } else {
                                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                                }
                                final String _tmpFirstName;
                                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                    _tmpFirstName = null;
                                } else {
                                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                                }
                                // Numeric columns are read without a null check. balance and
                                // dailyAmount come back as double and the flags as int.
                                final double _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                                final double _tmpDailyAmount =
                                        _cursor.getDouble(_cursorIndexOfDailyAmount);
                                final int _tmpDeliverySubscription =
                                        _cursor.getInt(_cursorIndexOfDeliverySubscription);
                                final int _tmpAvailbableRentCar =
                                        _cursor.getInt(_cursorIndexOfAvailbableRentCar);
                                final int _tmpAvailbableLeasingCar =
                                        _cursor.getInt(_cursorIndexOfAvailbableLeasingCar);
                                final int _tmpAvailbableGoals =
                                        _cursor.getInt(_cursorIndexOfAvailbableGoals);
                                final String _tmpRentCarLink;
                                if (_cursor.isNull(_cursorIndexOfRentCarLink)) {
                                    _tmpRentCarLink = null;
                                } else {
                                    _tmpRentCarLink = _cursor.getString(_cursorIndexOfRentCarLink);
                                }
                                final String _tmpLeasingCarLink;
                                if (_cursor.isNull(_cursorIndexOfLeasingCarLink)) {
                                    _tmpLeasingCarLink = null;
                                } else {
                                    _tmpLeasingCarLink =
                                            _cursor.getString(_cursorIndexOfLeasingCarLink);
                                }
                                final int _tmpGeoIntervalConfig =
                                        _cursor.getInt(_cursorIndexOfGeoIntervalConfig);
                                final String _tmpBanner;
                                if (_cursor.isNull(_cursorIndexOfBanner)) {
                                    _tmpBanner = null;
                                } else {
                                    _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
                                }
                                final int _tmpAvailableFriend =
                                        _cursor.getInt(_cursorIndexOfAvailableFriend);
                                final String _tmpFriendLink;
                                if (_cursor.isNull(_cursorIndexOfFriendLink)) {
                                    _tmpFriendLink = null;
                                } else {
                                    _tmpFriendLink = _cursor.getString(_cursorIndexOfFriendLink);
                                }
                                final String _tmpAndroidVer;
                                if (_cursor.isNull(_cursorIndexOfAndroidVer)) {
                                    _tmpAndroidVer = null;
                                } else {
                                    _tmpAndroidVer = _cursor.getString(_cursorIndexOfAndroidVer);
                                }
                                // The arguments are positional and must follow the constructor's
                                // parameter order. That order matches the column order used by the
                                // profile insert.
                                _result =
                                        new ProfileDb(_tmpPhone, _tmpLastName, _tmpFirstName,
                                                _tmpBalance,
                                                _tmpDailyAmount, _tmpDeliverySubscription,
                                                _tmpAvailbableRentCar, _tmpAvailbableLeasingCar,
                                                _tmpAvailbableGoals,
                                                _tmpRentCarLink, _tmpLeasingCarLink,
                                                _tmpGeoIntervalConfig, _tmpBanner,
                                                _tmpAvailableFriend,
                                                _tmpFriendLink, _tmpAndroidVer);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // Closing in finally frees the cursor even when mapping throws. It
                            // does not release the pooled query, which finalize handles.
                            _cursor.close();
                        }
                    }

                    // Runs only when the callable is garbage-collected, after no Flow or collector
                    // refers to it. Until then the pooled query stays reserved.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    // Unlike notifyDataSetChange, this reads once per call. It acquires its own pooled query and
    // releases it when the read ends.
    @Override
    public Object getAccount(Continuation<? super List<AccountDb>> continuation) {
        final String _sql = "SELECT * FROM accounts_local";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A fresh signal is created on each call and passed to CoroutinesRoom.execute together
        // with the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction wraps the read. The continuation receives the finished list.
        return CoroutinesRoom.execute(
                database,
                false,
                _cancellationSignal,
                new Callable<List<AccountDb>>() {
                    @Override
                    public List<AccountDb> call() throws Exception {
                        final Cursor _cursor =
                                DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfNum =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                            final int _cursorIndexOfBalance =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                            final int _cursorIndexOfPname =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "pname");
                            final int _cursorIndexOfPs =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "ps");
                            final int _cursorIndexOfAmountDay =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "amountDay");
                            final int _cursorIndexOfNeedOferta =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "needOferta");
                            final int _cursorIndexOfLimitValue =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "limitValue");
                            final int _cursorIndexOfLimitDescription =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "limitDescription");
                            final int _cursorIndexOfRefill =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "refill");
                            final int _cursorIndexOfRefillOferta =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "refillOferta");
                            final int _cursorIndexOfRefillCommission =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "refillCommission");
                            // The list is presized to the row count. An empty table yields an
                            // empty list, never null.
                            final List<AccountDb> _result =
                                    new ArrayList<AccountDb>(_cursor.getCount());
                            // The cursor starts before the first row, so moveToNext visits each
                            // row exactly once and stops after the last.
                            while (_cursor.moveToNext()) {
                                final AccountDb _item;
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final String _tmpNum;
                                if (_cursor.isNull(_cursorIndexOfNum)) {
                                    _tmpNum = null;
                                } else {
                                    _tmpNum = _cursor.getString(_cursorIndexOfNum);
                                }
                                // balance and amountDay come back as double and needOferta as int,
                                // the same types bindDouble and bindLong wrote.
                                final double _tmpBalance =
                                        _cursor.getDouble(_cursorIndexOfBalance);
                                final String _tmpPname;
                                if (_cursor.isNull(_cursorIndexOfPname)) {
                                    _tmpPname = null;
                                } else {
                                    _tmpPname = _cursor.getString(_cursorIndexOfPname);
                                }
                                final String _tmpPs;
                                if (_cursor.isNull(_cursorIndexOfPs)) {
                                    _tmpPs = null;
                                } else {
                                    _tmpPs = _cursor.getString(_cursorIndexOfPs);
                                }
                                final double _tmpAmountDay =
                                        _cursor.getDouble(_cursorIndexOfAmountDay);
                                final int _tmpNeedOferta =
                                        _cursor.getInt(_cursorIndexOfNeedOferta);
                                final double _tmpLimitValue =
                                        _cursor.getDouble(_cursorIndexOfLimitValue);
                                final String _tmpLimitDescription;
                                if (_cursor.isNull(_cursorIndexOfLimitDescription)) {
                                    _tmpLimitDescription = null;
                                } else {
                                    _tmpLimitDescription =
                                            _cursor.getString(_cursorIndexOfLimitDescription);
                                }
                                final int _tmpRefill = _cursor.getInt(_cursorIndexOfRefill);
                                final String _tmpRefillOferta;
                                if (_cursor.isNull(_cursorIndexOfRefillOferta)) {
                                    _tmpRefillOferta = null;
                                } else {
                                    _tmpRefillOferta =
                                            _cursor.getString(_cursorIndexOfRefillOferta);
                                }
                                final String _tmpRefillCommission;
                                if (_cursor.isNull(_cursorIndexOfRefillCommission)) {
                                    _tmpRefillCommission = null;
                                } else {
                                    _tmpRefillCommission =
                                            _cursor.getString(_cursorIndexOfRefillCommission);
                                }
                                // Arguments follow the same order as the accounts_local columns in
                                // the insert adapter.
                                _item =
                                        new AccountDb(_tmpId, _tmpNum, _tmpBalance, _tmpPname,
                                                _tmpPs, _tmpAmountDay,
                                                _tmpNeedOferta, _tmpLimitValue,
                                                _tmpLimitDescription, _tmpRefill,
                                                _tmpRefillOferta, _tmpRefillCommission);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            // The query goes back to the pool after the cursor closes, on both the
                            // success path and the exception path.
                            _statement.release();
                        }
                    }
                },
                continuation);
    }

    // Reads every notice row once per call into a list, with the same pool and cancellation setup
    // as getAccount.
    @Override
    public Object getNotice(Continuation<? super List<NoticeDb>> continuation) {
        final String _sql = "SELECT * FROM notice";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(
                database,
                false,
                _cancellationSignal,
                new Callable<List<NoticeDb>>() {
                    @Override
                    public List<NoticeDb> call() throws Exception {
                        final Cursor _cursor =
                                DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfMsgid =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "msgid");
                            final int _cursorIndexOfDadd =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "dadd");
                            final int _cursorIndexOfTitle =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfText =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                            // An empty notice table yields an empty list. The rows keep whatever
                            // order SQLite returns, since no ORDER BY is given.
                            final List<NoticeDb> _result =
                                    new ArrayList<NoticeDb>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final NoticeDb _item;
                                final String _tmpMsgid;
                                if (_cursor.isNull(_cursorIndexOfMsgid)) {
                                    _tmpMsgid = null;
                                } else {
                                    _tmpMsgid = _cursor.getString(_cursorIndexOfMsgid);
                                }
                                // Read as long to match bindLong, so large dadd values are not
                                // truncated the way getInt would truncate them.
                                final long _tmpDadd = _cursor.getLong(_cursorIndexOfDadd);
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpText;
                                if (_cursor.isNull(_cursorIndexOfText)) {
                                    _tmpText = null;
                                } else {
                                    _tmpText = _cursor.getString(_cursorIndexOfText);
                                }
                                // NoticeDb is built from the four columns in the same order the
                                // insert adapter writes them.
                                _item = new NoticeDb(_tmpMsgid, _tmpDadd, _tmpTitle, _tmpText);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            // Both resources are freed on every exit path. The cursor closes
                            // first, then the query returns to the pool.
                            _statement.release();
                        }
                    }
                },
                continuation);
    }

    // Reads every statistic row once per call into a list, with the same lifecycle as getAccount
    // and getNotice.
    @Override
    public Object getStatistic(Continuation<? super List<StatisticDb>> continuation) {
        final String _sql = "SELECT * FROM statistic";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(
                database,
                false,
                _cancellationSignal,
                new Callable<List<StatisticDb>>() {
                    @Override
                    public List<StatisticDb> call() throws Exception {
                        final Cursor _cursor =
                                DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfKey =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                            final int _cursorIndexOfDailyCount =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "dailyCount");
                            final int _cursorIndexOfTotalCount =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
                            final List<StatisticDb> _result =
                                    new ArrayList<StatisticDb>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final StatisticDb _item;
                                final String _tmpKey;
                                if (_cursor.isNull(_cursorIndexOfKey)) {
                                    _tmpKey = null;
                                } else {
                                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                                }
                                // The counts are read as int, matching the int range the read side
                                // expects for dailyCount and totalCount.
                                final int _tmpDailyCount =
                                        _cursor.getInt(_cursorIndexOfDailyCount);
                                final int _tmpTotalCount =
                                        _cursor.getInt(_cursorIndexOfTotalCount);
                                // Arguments follow the statistic insert's column order: key,
                                // dailyCount, totalCount.
                                _item =
                                        new StatisticDb(_tmpKey, _tmpDailyCount,
                                                _tmpTotalCount);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            // The finally block keeps the pool usable after a failed read by
                            // always releasing the query.
                            _statement.release();
                        }
                    }
                },
                continuation);
    }

    // Returns an empty list, meaning this DAO depends on no type converters. Every column is read
    // and written as a String, long or double through the cursor and statement calls above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

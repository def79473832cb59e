/*
 * Room-style DAO over the feedback_ticket table, whose six columns are ticketId, isPending, like,
 * comment, checkListCategory and checkListValue. Writes run as suspend calls through
 * CoroutinesRoom.execute inside an explicit transaction: insert-or-replace, delete by ticketId,
 * and delete every row with a given pending flag. Reads by id or by pending flag use the same
 * helper with a cancellation signal, and a LiveData variant re-runs the pending query whenever the
 * table changes. Booleans are stored as 1/0 integers, and SQL NULL maps to Java null for every
 * string column in both directions.
 */
package lanlerel.momentum.app.data.chat.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import lanlerel.momentum.app.domain.cards.model.FeedbackTicketEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class FeedbackTicketDAO_Impl implements FeedbackTicketDAO {
  /**
   * Every adapter, shared statement and query runs against this database, and the write methods
   * open and close their transactions on it.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused on each insert. Because of OR REPLACE, a row that
   * clashes on a unique or primary key is replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter<FeedbackTicketEntity> insertionAdapterOfFeedbackTicketEntity;

  private final EntityDeletionOrUpdateAdapter<FeedbackTicketEntity> deletionAdapterOfFeedbackTicketEntity;

  /**
   * A single compiled statement reused across calls; each use must pair acquire with release.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteByStatus;

  public FeedbackTicketDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfFeedbackTicketEntity = new EntityInsertionAdapter<FeedbackTicketEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feedback_ticket` (`ticketId`,`isPending`,`like`,`comment`,`checkListCategory`,`checkListValue`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackTicketEntity value) {
        // Indexes 1 to 6 follow the column order in the INSERT text, so a column change must
        // update both together.
        if (value.getTicketId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTicketId());
        }
        final int _tmp;
        // The boolean becomes an integer, for example isPending true binds 1 and false binds 0.
        _tmp = value.isPending() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // like is a primitive int, so it needs no null branch and is always bound as a number.
        stmt.bindLong(3, value.getLike());
        if (value.getComment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComment());
        }
        if (value.getCheckListCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCheckListCategory());
        }
        if (value.getCheckListValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCheckListValue());
        }
      }
    };
    this.deletionAdapterOfFeedbackTicketEntity = new EntityDeletionOrUpdateAdapter<FeedbackTicketEntity>(__db) {
      @Override
      public String createQuery() {
        // Only ticketId is matched, so the entity's other fields have no effect on which row is
        // removed.
        return "DELETE FROM `feedback_ticket` WHERE `ticketId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackTicketEntity value) {
        // A null ticketId binds NULL, and "= NULL" never matches in SQL, so such a delete removes
        // nothing.
        if (value.getTicketId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTicketId());
        }
      }
    };
    this.preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feedback_ticket WHERE isPending = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FeedbackTicketEntity feedbackTicket,
      Continuation<? super Unit> $completion) {
    // Passing true makes Room use its transaction dispatcher, unless a transaction is already open
    // on this thread, in which case the callable runs directly.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        db.beginTransaction();
        try {
          insertionAdapterOfFeedbackTicketEntity.insert(feedbackTicket);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FeedbackTicketEntity feedbackTicket,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle runs the DELETE for this entity's ticketId; matching no row is not an error.
          deletionAdapterOfFeedbackTicketEntity.handle(feedbackTicket);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByStatus(final boolean isPending, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens, and it is
        // released in the finally block only after endTransaction.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteByStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // For example, false binds 0 and removes every row whose isPending is 0.
        _tmp = isPending ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        db.beginTransaction();
        try {
          // The number of deleted rows is returned by this call but discarded, so callers cannot
          // tell whether anything matched.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfDeleteByStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final String id, Continuation<? super FeedbackTicketEntity> $completion) {
    // The query is built and bound on the caller's thread; only the cursor work runs inside the
    // dispatched callable.
    final String _sql = "SELECT * from feedback_ticket where ticketId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the call completes with null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means no transaction is needed, so Room uses its query dispatcher.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<FeedbackTicketEntity>() {
      @Override
      public FeedbackTicketEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCheckListCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListCategory");
          final int _cursorIndexOfCheckListValue = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListValue");
          final FeedbackTicketEntity _result;
          // Only the first row is read, and any further rows are ignored; an empty result yields
          // null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpTicketId;
            if (_cursor.isNull(_cursorIndexOfTicketId)) {
              _tmpTicketId = null;
            } else {
              _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            }
            final boolean _tmpIsPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPending);
            // Any non-zero stored value reads as true, so 1 and 5 both give isPending true.
            _tmpIsPending = _tmp != 0;
            final int _tmpLike;
            _tmpLike = _cursor.getInt(_cursorIndexOfLike);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpCheckListCategory;
            if (_cursor.isNull(_cursorIndexOfCheckListCategory)) {
              _tmpCheckListCategory = null;
            } else {
              _tmpCheckListCategory = _cursor.getString(_cursorIndexOfCheckListCategory);
            }
            final String _tmpCheckListValue;
            if (_cursor.isNull(_cursorIndexOfCheckListValue)) {
              _tmpCheckListValue = null;
            } else {
              _tmpCheckListValue = _cursor.getString(_cursorIndexOfCheckListValue);
            }
            _result = new FeedbackTicketEntity(_tmpTicketId,_tmpIsPending,_tmpLike,_tmpComment,_tmpCheckListCategory,_tmpCheckListValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even when mapping throws, so
          // the query must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllPendingTask(final boolean isPending,
      Continuation<? super List<FeedbackTicketEntity>> $completion) {
    // The same SQL and row mapping appear in notifyAboutPendingTask, so a schema change must
    // update both.
    final String _sql = "SELECT * from feedback_ticket where isPending = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isPending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<FeedbackTicketEntity>>() {
      @Override
      public List<FeedbackTicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCheckListCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListCategory");
          final int _cursorIndexOfCheckListValue = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListValue");
          // The list is presized to the row count; no matches gives an empty list, never null.
          final List<FeedbackTicketEntity> _result = new ArrayList<FeedbackTicketEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in the order
          // SQLite returns them.
          while (_cursor.moveToNext()) {
            final FeedbackTicketEntity _item;
            final String _tmpTicketId;
            if (_cursor.isNull(_cursorIndexOfTicketId)) {
              _tmpTicketId = null;
            } else {
              _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            }
            final boolean _tmpIsPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPending);
            _tmpIsPending = _tmp != 0;
            final int _tmpLike;
            _tmpLike = _cursor.getInt(_cursorIndexOfLike);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpCheckListCategory;
            if (_cursor.isNull(_cursorIndexOfCheckListCategory)) {
              _tmpCheckListCategory = null;
            } else {
              _tmpCheckListCategory = _cursor.getString(_cursorIndexOfCheckListCategory);
            }
            final String _tmpCheckListValue;
            if (_cursor.isNull(_cursorIndexOfCheckListValue)) {
              _tmpCheckListValue = null;
            } else {
              _tmpCheckListValue = _cursor.getString(_cursorIndexOfCheckListValue);
            }
            _item = new FeedbackTicketEntity(_tmpTicketId,_tmpIsPending,_tmpLike,_tmpComment,_tmpCheckListCategory,_tmpCheckListValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<FeedbackTicketEntity>> notifyAboutPendingTask(final boolean isPending) {
    final String _sql = "SELECT * from feedback_ticket where isPending = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isPending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The callable re-runs each time Room invalidates feedback_ticket while the LiveData is
    // active; false means it does not run in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"feedback_ticket"}, false, new Callable<List<FeedbackTicketEntity>>() {
      @Override
      public List<FeedbackTicketEntity> call() throws Exception {
        // The same bound statement is reused on every re-run, so it is not released here, unlike
        // the suspend queries.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCheckListCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListCategory");
          final int _cursorIndexOfCheckListValue = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListValue");
          // Each re-run builds a new list, so observers receive a fresh list on every change
          // instead of an edited earlier one.
          final List<FeedbackTicketEntity> _result = new ArrayList<FeedbackTicketEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedbackTicketEntity _item;
            final String _tmpTicketId;
            if (_cursor.isNull(_cursorIndexOfTicketId)) {
              _tmpTicketId = null;
            } else {
              _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            }
            final boolean _tmpIsPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPending);
            _tmpIsPending = _tmp != 0;
            final int _tmpLike;
            _tmpLike = _cursor.getInt(_cursorIndexOfLike);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpCheckListCategory;
            if (_cursor.isNull(_cursorIndexOfCheckListCategory)) {
              _tmpCheckListCategory = null;
            } else {
              _tmpCheckListCategory = _cursor.getString(_cursorIndexOfCheckListCategory);
            }
            final String _tmpCheckListValue;
            if (_cursor.isNull(_cursorIndexOfCheckListValue)) {
              _tmpCheckListValue = null;
            } else {
              _tmpCheckListValue = _cursor.getString(_cursorIndexOfCheckListValue);
            }
            _item = new FeedbackTicketEntity(_tmpTicketId,_tmpIsPending,_tmpLike,_tmpComment,_tmpCheckListCategory,_tmpCheckListValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query stays in use as long as the callable can run, so it is released only when the
        // callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * Every column maps directly to a primitive or a String, so no type converters are registered.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

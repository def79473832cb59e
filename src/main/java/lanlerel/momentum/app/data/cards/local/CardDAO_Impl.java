/*
 * Gives Room-backed access to the card table: a list insert that overwrites conflicting rows, a
 * delete of every row, a transactional save, and a Flow that re-reads the whole table. The
 * constructor builds one insertion adapter and one shared delete statement, both tied to the same
 * database, and every method reuses them. insert and delete run as suspend calls through
 * CoroutinesRoom.execute, each inside its own transaction. saveCard wraps the parent class's
 * implementation in withTransaction, so its steps commit or roll back together.
 * notifyDataSetChange re-runs its SELECT and emits a fresh list each time the card table is
 * invalidated.
 */
package lanlerel.momentum.app.data.cards.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDAO_Impl extends CardDAO {
  // Database that every statement, transaction and flow query in this class runs against.
  private final RoomDatabase __db;

  // Turns each CardDb into one execution of the six-column insert below; it is created once and
  // reused for every insert call.
  private final EntityInsertionAdapter<CardDb> __insertionAdapterOfCardDb;

  // Pooled delete statement; each use must acquire it and then release it again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CardDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardDb = new EntityInsertionAdapter<CardDb>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key replace the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `card` (`cardId`,`pun`,`active`,`type`,`ruType`,`name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDb value) {
        // Placeholders are 1-based and follow the column order of the query. Each null getter
        // binds SQL NULL, so any of the six columns can hold NULL.
        if (value.getCardId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardId());
        }
        if (value.getPun() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPun());
        }
        if (value.getActive() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActive());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getRuType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRuType());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing this empties the whole card table.
        final String _query = "delete from card";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<CardDb> cardDb, final Continuation<? super Unit> continuation) {
    // Passing true runs the callable as a transactional write and suspends the caller until it
    // finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in under one transaction. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
        // batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCardDb.insert(cardDb);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveCard(final List<CardDb> cardDb, final Continuation<? super Unit> continuation) {
    // The parent's saveCard body runs inside withTransaction, so whatever it does through this DAO
    // commits as one unit or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CardDAO_Impl.super.saveCard(cardDb, __cont), continuation);
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins. It is released in finally after
        // endTransaction, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<CardDb>> notifyDataSetChange() {
    final String _sql = "SELECT * FROM card";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction for the read. Watching "card" makes every change to that table
    // re-run the callable and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"card"}, new Callable<List<CardDb>>() {
      @Override
      public List<CardDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and the lookup throws if a column
          // is missing.
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfPun = CursorUtil.getColumnIndexOrThrow(_cursor, "pun");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRuType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Capacity is preset to the row count, so the list never grows while it is filled.
          final List<CardDb> _result = new ArrayList<CardDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardDb _item;
            final String _tmpCardId;
            // Each column is checked for NULL before it is read, so a NULL cell becomes a null
            // field in the CardDb.
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpPun;
            if (_cursor.isNull(_cursorIndexOfPun)) {
              _tmpPun = null;
            } else {
              _tmpPun = _cursor.getString(_cursorIndexOfPun);
            }
            final String _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getString(_cursorIndexOfActive);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRuType;
            if (_cursor.isNull(_cursorIndexOfRuType)) {
              _tmpRuType = null;
            } else {
              _tmpRuType = _cursor.getString(_cursorIndexOfRuType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new CardDb(_tmpCardId,_tmpPun,_tmpActive,_tmpType,_tmpRuType,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to the pool only when the callable is finalized, because the
        // flow may re-run it many times.
        _statement.release();
      }
    });
  }

  // All six columns are plain strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

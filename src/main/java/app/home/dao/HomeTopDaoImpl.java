/*
 * Room data access for the home_data table, whose rows hold an integer id, nullable text content
 * and a boolean listData stored as an integer. saveTop writes one entity through the insertion
 * adapter inside a transaction, replacing any row with the same id. getTop reads a row back by id
 * and rebuilds a HomeTopLocalData from its columns, or returns null when nothing matches. All
 * statements are created on the single RoomDatabase passed to the constructor.
 */
package app.home.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brimetor.art.app.home.data.local.HomeTopLocalData;

import java.util.Collections;
import java.util.List;

public final class HomeTopDaoImpl implements HomeTopDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HomeTopLocalData> __insertionAdapterOfHomeTopLocalData;

  public final SharedSQLiteStatement __preparedStmtOfInsertStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteStatement;

  public final SharedSQLiteStatement __preparedStmtOfClearStatement;

  public HomeTopDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the insert SQL, and bind fills the three placeholders from one entity
    // each time insert is called.
    this.__insertionAdapterOfHomeTopLocalData = new EntityInsertionAdapter<HomeTopLocalData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `home_data` (`id`,`content`,`listData`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HomeTopLocalData entity) {
        // Bind positions 1 to 3 match the column order in the VALUES list of createQuery.
        statement.bindLong(1, entity.getId());
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getTop reads any
        // nonzero value back as true.
        final int _tmp = entity.getListData() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfInsertStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO home_data(id, content, listData) VALUES(?, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_data WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_data";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a SQLite integer or text value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveTop(HomeTopLocalData home) {
    // Throws if called while a suspending transaction is open on this thread, instead of blocking
    // inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeTopLocalData.insert(home);
      // Without marking success, endTransaction in the finally block would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HomeTopLocalData getTop(int id) {
    final String _sql = "SELECT * FROM home_data WHERE id=?";
    // Takes a pooled query with one argument slot; release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // No in-memory cursor copy is made and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter, and a
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfListData = CursorUtil.getColumnIndexOrThrow(_cursor, "listData");
      final HomeTopLocalData _result;
      // If several rows matched, only the first becomes the result.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpContent;
        // A NULL in content comes back as a Java null string.
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpListData;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfListData);
        _tmpListData = _tmp != 0;
        _result = new HomeTopLocalData(_tmpId,_tmpContent,_tmpListData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}

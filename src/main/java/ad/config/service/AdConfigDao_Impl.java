/*
 * Carries out the AdConfig data operations against a RoomDatabase through SQL statements and
 * cursor mapping. The constructor builds two reusable statement adapters, one that inserts or
 * replaces rows and one that deletes by id. Each write method runs one of these adapters inside
 * its own transaction. Both lookups bind their arguments into a pooled query and read at most one
 * row into an AdConfig, then close the cursor and release the query. Every method first asserts
 * that no suspending transaction is active.
 */
package ad.config.service;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import ads.model.AdConfig;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdConfigDao_Impl implements AdConfigDao {
  // Supplies the connection and transactions for every method here and for both adapters.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods.
  private final EntityInsertionAdapter<AdConfig> __insertionAdapterOfAdConfig;

  private final EntityDeletionOrUpdateAdapter<AdConfig> __deletionAdapterOfAdConfig;

  public AdConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdConfig = new EntityInsertionAdapter<AdConfig>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key. Any other id
        // targets that key, and the REPLACE clause deletes a conflicting row before inserting. For
        // example, id 0 adds a new row, while id 7 overwrites the row with id 7.
        return "INSERT OR REPLACE INTO `AdConfig` (`id`,`source`,`type`,`posId`,`limitCount`,`showCount`,`isOutside`,`index`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfig value) {
        // Bind positions must match the column order in the statement above. Reordering either
        // side would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSource());
        stmt.bindLong(3, value.getType());
        // posId is the only column bound as a string, and bindString does not accept null, so null
        // must be bound explicitly.
        if (value.getPosId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPosId());
        }
        stmt.bindLong(5, value.getLimitCount());
        stmt.bindLong(6, value.getShowCount());
        stmt.bindLong(7, value.getIsOutside());
        stmt.bindLong(8, value.getIndex());
      }
    };
    this.__deletionAdapterOfAdConfig = new EntityDeletionOrUpdateAdapter<AdConfig>(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary key alone, so the other fields of the passed object play no part.
        // An id with no row deletes nothing.
        return "DELETE FROM `AdConfig` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfig value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void deleteAdConfig(AdConfig adConfig) {
    // Without setTransactionSuccessful, the endTransaction in finally rolls back. So an exception
    // in handle leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAdConfig.handle(adConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AdConfig getAdConfig(int adType, int isOutside) {
    final String _sql = "SELECT * FROM AdConfig WHERE type = ? AND isOutside = ? ORDER BY `index` ASC LIMIT 1";
    // Takes a pooled query with two bind slots. It must go back to the pool, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, adType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isOutside);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before any row is read. A missing column throws
      // instead of yielding -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosId = CursorUtil.getColumnIndexOrThrow(_cursor, "posId");
      final int _cursorIndexOfLimitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "limitCount");
      final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "showCount");
      final int _cursorIndexOfIsOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutside");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final AdConfig _result;
      // Only the first row is read, and LIMIT 1 already caps the result at one.
      if(_cursor.moveToFirst()) {
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpPosId;
        _tmpPosId = _cursor.getString(_cursorIndexOfPosId);
        final int _tmpLimitCount;
        _tmpLimitCount = _cursor.getInt(_cursorIndexOfLimitCount);
        final int _tmpIsOutside;
        _tmpIsOutside = _cursor.getInt(_cursorIndexOfIsOutside);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        // The constructor takes index first and has no id or showCount, so those two are set
        // afterwards through setters.
        _result = new AdConfig(_tmpIndex,_tmpSource,_tmpType,_tmpPosId,_tmpLimitCount,_tmpIsOutside);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpShowCount;
        _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
        _result.setShowCount(_tmpShowCount);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both the normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAdConfigList(List<AdConfig> adConfigs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item is written in one transaction, so a failure partway rolls back the whole list.
      __insertionAdapterOfAdConfig.insert(adConfigs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateAdConfig(AdConfig adConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same replacing insert for one entity. A row with the same id is overwritten in full,
      // showCount included.
      __insertionAdapterOfAdConfig.insert(adConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AdConfig getAdConfig(int adType, int isOutside, int index) {
    final String _sql = "SELECT * FROM AdConfig WHERE type = ? AND isOutside = ? AND `index` >= ? ORDER BY `index` LIMIT 1";
    // Three bind slots, filled in the order type, isOutside, index to match the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, adType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isOutside);
    _argIndex = 3;
    // Rows with indexes 1, 4 and 6 and an index of 2 give the row at 4. An index of 7 gives null.
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosId = CursorUtil.getColumnIndexOrThrow(_cursor, "posId");
      final int _cursorIndexOfLimitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "limitCount");
      final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "showCount");
      final int _cursorIndexOfIsOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutside");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final AdConfig _result;
      if(_cursor.moveToFirst()) {
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpPosId;
        _tmpPosId = _cursor.getString(_cursorIndexOfPosId);
        final int _tmpLimitCount;
        _tmpLimitCount = _cursor.getInt(_cursorIndexOfLimitCount);
        final int _tmpIsOutside;
        _tmpIsOutside = _cursor.getInt(_cursorIndexOfIsOutside);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        // Same mapping as the two-argument lookup. id and showCount are applied after
        // construction.
        _result = new AdConfig(_tmpIndex,_tmpSource,_tmpType,_tmpPosId,_tmpLimitCount,_tmpIsOutside);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpShowCount;
        _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
        _result.setShowCount(_tmpShowCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

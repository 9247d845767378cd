/*
 * Implements SessionDao over Room. An adapter that replaces on conflict writes whole session rows,
 * and three shared prepared statements mark one device invalid, delete one device or delete every
 * device of an address. Three reads return either one row or a list of device ids. Every write
 * binds its arguments and then runs in its own transaction, which is committed only when
 * setTransactionSuccessful runs before endTransaction. The two device-id reads differ only in
 * their SQL and share queryIds for binding and reading the cursor. A null name is bound as SQL
 * NULL, which the = comparisons never match, so such calls affect or return nothing.
 */
package com.im.vt.crypt.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.im.vt.crypt.db.SessionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the sessions table, rows keyed by address name and device id. Writes run in their
 * own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
  // Shared by every method for its transactions and queries; each method first calls
  // assertNotSuspendingTransaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  // Each shared statement compiles its SQL once. Every acquire must be matched by a release in
  // finally so that the next call can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfSetInvalid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByNameAndDeviceId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public SessionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // REPLACE overwrites the row of the same address and device, which also clears invalid.
        return "INSERT OR REPLACE INTO `sessions` (`address_name`,`device_id`,`session`,`invalid`) VALUES (?,?,?,?)";
      }

      // Positions follow the column list: 1 address_name, 2 device_id, 3 session, 4 invalid.
      @Override
      public void bind(final SupportSQLiteStatement statement, final SessionEntity entity) {
        if (entity.getAddressName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddressName());
        }
        statement.bindLong(2, entity.getDeviceId());
        if (entity.getSessionRecord() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.getSessionRecord());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and queryByNameAndDeviceId
        // maps any nonzero value back to true.
        final int _tmp = entity.isInvalid() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfSetInvalid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sessions SET invalid = 1 WHERE address_name = ? AND device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNameAndDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sessions WHERE address_name = ? AND device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sessions WHERE address_name = ?";
        return _query;
      }
    };
  }

  // No type converters are needed, because the columns map to a String, an int, a byte array and a
  // boolean stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SessionEntity sessionEntity) {
    __db.assertNotSuspendingTransaction();
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEntity.insert(sessionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets only the flag to 1 and leaves the session blob in place. A later insert for the same
  // address and device writes the flag value carried by that entity.
  @Override
  public void setInvalid(final String name, final int deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInvalid.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    // The statement is bound before the transaction opens and released after endTransaction, so it
    // goes back to the shared slot even when the update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInvalid.release(_stmt);
    }
  }

  // Removes at most one row, because address name and device id form the table's key.
  @Override
  public void deleteByNameAndDeviceId(final String name, final int deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNameAndDeviceId.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByNameAndDeviceId.release(_stmt);
    }
  }

  // Removes the rows of every device of the address, flagged or not. If no row matches, nothing
  // happens and nothing is thrown.
  @Override
  public void deleteByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public SessionEntity queryByNameAndDeviceId(final String name, final int deviceId) {
    final String _sql = "SELECT * FROM sessions WHERE address_name = ? AND device_id = ?";
    // A pooled query with room for two arguments, returned to the pool by the release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSessionRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
      final int _cursorIndexOfInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid");
      final SessionEntity _result;
      // The key allows at most one match, so only the first row is read; with no match the method
      // returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpAddressName;
        if (_cursor.isNull(_cursorIndexOfAddressName)) {
          _tmpAddressName = null;
        } else {
          _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
        }
        final int _tmpDeviceId;
        _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        final byte[] _tmpSessionRecord;
        if (_cursor.isNull(_cursorIndexOfSessionRecord)) {
          _tmpSessionRecord = null;
        } else {
          _tmpSessionRecord = _cursor.getBlob(_cursorIndexOfSessionRecord);
        }
        final boolean _tmpInvalid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvalid);
        _tmpInvalid = _tmp != 0;
        _result = new SessionEntity(_tmpAddressName,_tmpDeviceId,_tmpSessionRecord,_tmpInvalid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Example: rows (x, 1, invalid 0) and (x, 2, invalid 1) give [1, 2] here and [1] from
  // queryValidDeviceIds.
  @Override
  public List<Integer> queryDeviceIds(final String name) {
    final String _sql = "SELECT device_id FROM sessions WHERE address_name = ?";
    return queryIds(_sql, name);
  }

  @Override
  public List<Integer> queryValidDeviceIds(final String name) {
    final String _sql = "SELECT device_id FROM sessions WHERE address_name = ? AND invalid = 0";
    return queryIds(_sql, name);
  }

  // Binds the one name argument to the given SQL and reads column 0 of each row into the list, in
  // cursor order. The SQL must therefore select exactly one column with a single placeholder.
  private List<Integer> queryIds(final String _sql, final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. No rows yield an empty list, never null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL device_id would be added as a null element, not skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, including when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements SenderKeyDao over SQLite through Room with an insert that replaces on conflict, a
 * delete and a single-row lookup, each keyed by group id, address name and device id. The two
 * writes bind their arguments onto a reusable insertion adapter or shared prepared statement. Each
 * write runs in its own transaction, which is committed only if setTransactionSuccessful is
 * reached before endTransaction. The lookup reads a cursor into at most one SenderKeyEntity. Null
 * strings are bound as SQL NULL, and NULL never satisfies an = comparison, so a null group id or
 * address name matches no row in the delete or the lookup.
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

import com.im.vt.crypt.db.SenderKeyEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the senderkey table, rows keyed by group id, address name and device id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SenderKeyDao_Impl implements SenderKeyDao {
  // Each method first calls assertNotSuspendingTransaction on this database, then uses it for
  // transactions and queries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert; its bind maps entity getters onto
  // the placeholders.
  private final EntityInsertionAdapter<SenderKeyEntity> __insertionAdapterOfSenderKeyEntity;

  // The delete SQL is compiled once. Each acquire must be paired with a release so that later
  // calls can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SenderKeyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSenderKeyEntity = new EntityInsertionAdapter<SenderKeyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on the table's key and inserts the new one, so a
        // second insert for the same sender leaves the latest record.
        return "INSERT OR REPLACE INTO `senderkey` (`group_id`,`address_name`,`device_id`,`senderkey`) VALUES (?,?,?,?)";
      }

      // Placeholder indexes start at 1 and follow the column list: 1 group_id, 2 address_name, 3
      // device_id, 4 senderkey.
      @Override
      public void bind(final SupportSQLiteStatement statement, final SenderKeyEntity entity) {
        if (entity.getGroupId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGroupId());
        }
        if (entity.getProtocolAddressName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProtocolAddressName());
        }
        // device_id is a primitive int, so it is always bound, widened to long, and never NULL.
        statement.bindLong(3, entity.getDeviceId());
        if (entity.getSenderRecord() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, entity.getSenderRecord());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM senderkey WHERE group_id = ? AND address_name = ? AND device_id = ?";
        return _query;
      }
    };
  }

  // Lists the type converters this DAO needs. There are none, because every column maps to a
  // String, int or byte array.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SenderKeyEntity senderKeyEntity) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the rowid that SQLite assigned to the written row.
      final long _result = __insertionAdapterOfSenderKeyEntity.insertAndReturnId(senderKeyEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String groupId, final String addressName, final int deviceId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens. The release in finally runs after
    // endTransaction, so the statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (addressName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, addressName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public SenderKeyEntity queryByGroupIdAndAddress(final String groupId, final String addressName, final int deviceId) {
    final String _sql = "SELECT * FROM senderkey WHERE group_id = ? AND address_name = ? AND device_id = ?";
    // Takes a pooled query with room for 3 arguments; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (addressName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addressName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so the table's column order does not matter; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfProtocolAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSenderRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "senderkey");
      final SenderKeyEntity _result;
      // Only the first row is read. With no matching row the method returns null, so callers must
      // handle a missing sender key.
      if (_cursor.moveToFirst()) {
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpProtocolAddressName;
        if (_cursor.isNull(_cursorIndexOfProtocolAddressName)) {
          _tmpProtocolAddressName = null;
        } else {
          _tmpProtocolAddressName = _cursor.getString(_cursorIndexOfProtocolAddressName);
        }
        final int _tmpDeviceId;
        _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        final byte[] _tmpSenderRecord;
        if (_cursor.isNull(_cursorIndexOfSenderRecord)) {
          _tmpSenderRecord = null;
        } else {
          _tmpSenderRecord = _cursor.getBlob(_cursorIndexOfSenderRecord);
        }
        _result = new SenderKeyEntity(_tmpGroupId,_tmpProtocolAddressName,_tmpDeviceId,_tmpSenderRecord);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool, and both happen even
      // if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Keeps trusted identity keys in the trusted_identities table; each row is looked up by an address
 * name plus a device id and carries the key as a blob. Insert and delete run in a transaction that
 * commits only when the statement completes. Count and lookup bind the same name and device pair
 * into one-shot queries and read the cursor inside try/finally, so the cursor and statement are
 * released even on failure. Inserts use INSERT OR IGNORE, unlike the OR REPLACE rule used for
 * signed pre-keys, so a conflicting insert leaves the existing row untouched.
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

import com.im.vt.crypt.db.TrustedKeyEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrustedKeyDao_Impl implements TrustedKeyDao {
  private final RoomDatabase __db;

  // Insert helper whose OR IGNORE rule drops a conflicting row without an error, so the caller
  // gets no sign of whether a row was actually written.
  private final EntityInsertionAdapter<TrustedKeyEntity> __insertionAdapterOfTrustedKeyEntity;

  // Shared compiled delete, acquired and released around each deleteByNameAndDeviceId call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNameAndDeviceId;

  public TrustedKeyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrustedKeyEntity = new EntityInsertionAdapter<TrustedKeyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `trusted_identities` (`address_name`,`device_id`,`identity_key`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TrustedKeyEntity entity) {
        // Parameters follow the column order name, device id, key; a null name or key is bound as
        // SQL NULL.
        if (entity.getAddressName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddressName());
        }
        statement.bindLong(2, entity.getDeviceId());
        if (entity.getIdentityKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.getIdentityKey());
        }
      }
    };
    this.__preparedStmtOfDeleteByNameAndDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trusted_identities WHERE address_name = ? AND device_id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int countByNameAndDeviceId(final String name, final int deviceId) {
    final String _sql = "SELECT COUNT(*) FROM trusted_identities WHERE address_name = ? AND device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name binds NULL, and in SQL "address_name = NULL" is never true, so a null name
    // counts 0 rows here even if rows with a NULL name exist.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The second placeholder carries the device id; placeholder indexes start at 1.
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Number of matching rows: for example, 1 when the pair is stored and 0 when it is not.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByNameAndDeviceId(final String name, final int deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNameAndDeviceId.acquire();
    int _argIndex = 1;
    // Same NULL rule as in the count: a null name matches no row, so nothing is deleted.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      // The number of rows removed is not reported; deleting an absent pair is a no-op.
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction in the finally block would roll the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByNameAndDeviceId.release(_stmt);
    }
  }

  @Override
  public void insert(final TrustedKeyEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the row conflicts with a table constraint it is skipped silently, and the transaction
      // still commits.
      __insertionAdapterOfTrustedKeyEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TrustedKeyEntity queryByNameAndDeviceId(final String name, final int deviceId) {
    final String _sql = "SELECT * FROM trusted_identities WHERE address_name = ? AND device_id = ?";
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name; a missing column throws rather than shifting the
      // mapping.
      final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_key");
      final TrustedKeyEntity _result;
      // Only the first matching row becomes the result; the result is null when none match, which
      // includes every call with a null name.
      if (_cursor.moveToFirst()) {
        final String _tmpAddressName;
        // Each nullable column is checked with isNull, so a stored NULL stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfAddressName)) {
          _tmpAddressName = null;
        } else {
          _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
        }
        final int _tmpDeviceId;
        _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        final byte[] _tmpIdentityKey;
        if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
          _tmpIdentityKey = null;
        } else {
          _tmpIdentityKey = _cursor.getBlob(_cursorIndexOfIdentityKey);
        }
        _result = new TrustedKeyEntity(_tmpAddressName,_tmpDeviceId,_tmpIdentityKey);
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

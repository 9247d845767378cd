/*
 * Implements LocalIdentityDao on a RoomDatabase for the local_identity table. One insertion
 * adapter, built once in the constructor, writes a row inside a transaction. The two reads each
 * acquire a pooled query, look only at the first cursor row, and close the cursor and release the
 * query in a finally block. Every method first asserts it is not running inside a suspending
 * transaction.
 */
package com.im.vt.crypt.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.im.vt.crypt.db.LocalIdentityEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LocalIdentityDao_Impl implements LocalIdentityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalIdentityEntity> __insertionAdapterOfLocalIdentityEntity;

  public LocalIdentityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalIdentityEntity = new EntityInsertionAdapter<LocalIdentityEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL when the entity id is 0; with OR REPLACE, a row whose key
        // conflicts is overwritten instead of raising an error.
        return "INSERT OR REPLACE INTO `local_identity` (`mId`,`reg_id`,`id_key_pair`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalIdentityEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRegistrationId());
        // bindBlob cannot take null, so a missing key pair is written as SQL NULL and read back as
        // null by query.
        if (value.getIdentityKeyPair() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getIdentityKeyPair());
        }
      }
    };
  }

  @Override
  public void setLocalIdentity(final LocalIdentityEntity identity) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; endTransaction in finally rolls it back unless
    // setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalIdentityEntity.insert(identity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalIdentityEntity query() {
    final String _sql = "SELECT * FROM local_identity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_id");
      final int _cursorIndexOfIdentityKeyPair = CursorUtil.getColumnIndexOrThrow(_cursor, "id_key_pair");
      final LocalIdentityEntity _result;
      // Only the first row is mapped, so any further rows are ignored; an empty table yields null
      // rather than an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpRegistrationId;
        _tmpRegistrationId = _cursor.getInt(_cursorIndexOfRegistrationId);
        final byte[] _tmpIdentityKeyPair;
        if (_cursor.isNull(_cursorIndexOfIdentityKeyPair)) {
          _tmpIdentityKeyPair = null;
        } else {
          _tmpIdentityKeyPair = _cursor.getBlob(_cursorIndexOfIdentityKeyPair);
        }
        _result = new LocalIdentityEntity(_tmpId,_tmpRegistrationId,_tmpIdentityKeyPair);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryRegistrationId() {
    final String _sql = "SELECT reg_id FROM local_identity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is reg_id, the only column selected.
        _result = _cursor.getInt(0);
      } else {
        // An empty table gives 0, which a caller cannot tell apart from a stored registration id
        // of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column here is an int or a blob.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

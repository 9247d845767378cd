/*
 * Stores and reads signed pre-key records in the signed_prekeys table through Room, keyed by an
 * integer id, with the record kept as a byte blob. Writes (insert, deleteById) run inside an
 * explicit transaction that commits only if the statement finishes without throwing. Reads build a
 * one-shot query, walk the cursor and copy each row into a SignedPreKeyEntity. Every method first
 * asserts it is not running inside a suspending transaction, and each acquired statement or cursor
 * is released in a finally block, so pooled resources come back even when a query fails.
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

import com.im.vt.crypt.db.SignedPreKeyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SignedPreKeyDao_Impl implements SignedPreKeyDao {
  // Database handle shared by the insertion adapter, the delete statement and every query; each
  // transaction begins and ends on it.
  private final RoomDatabase __db;

  // Reused insert helper; its SQL uses INSERT OR REPLACE, so inserting an id that already exists
  // overwrites the stored record instead of failing.
  private final EntityInsertionAdapter<SignedPreKeyEntity> __insertionAdapterOfSignedPreKeyEntity;

  // One compiled delete statement reused across calls; each acquire must be paired with a release,
  // which deleteById does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SignedPreKeyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignedPreKeyEntity = new EntityInsertionAdapter<SignedPreKeyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `signed_prekeys` (`id`,`signed_prekey`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SignedPreKeyEntity entity) {
        // Column 1 is the id and column 2 the blob; a null record is bound as SQL NULL instead of
        // being passed to bindBlob.
        statement.bindLong(1, entity.getId());
        if (entity.getSignedPreKeyRecord() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, entity.getSignedPreKeyRecord());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM signed_prekeys WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because both columns map straight to int and byte array, so no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteById(final int signedPreKeyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The shared statement is rebound on every call, so a value bound by an earlier call never
    // carries over.
    _stmt.bindLong(_argIndex, signedPreKeyId);
    __db.beginTransaction();
    try {
      // Deleting an id that is absent changes zero rows and raises no error.
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction is what makes the delete commit; if
      // executeUpdateDelete throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void insert(final SignedPreKeyEntity signedPreKeyEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For example, inserting id 5 twice leaves a single row holding the second blob, because of
      // the OR REPLACE conflict rule.
      __insertionAdapterOfSignedPreKeyEntity.insert(signedPreKeyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SignedPreKeyEntity> queryAll() {
    final String _sql = "SELECT * FROM signed_prekeys";
    // The 0 is the number of bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping stays correct whatever order SELECT *
      // returns them in; a missing column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSignedPreKeyRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "signed_prekey");
      // The cursor's row count sizes the list up front; an empty table yields an empty list, never
      // null.
      final List<SignedPreKeyEntity> _result = new ArrayList<SignedPreKeyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SignedPreKeyEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final byte[] _tmpSignedPreKeyRecord;
        // A NULL blob stays null in the entity instead of being read as an empty array.
        if (_cursor.isNull(_cursorIndexOfSignedPreKeyRecord)) {
          _tmpSignedPreKeyRecord = null;
        } else {
          _tmpSignedPreKeyRecord = _cursor.getBlob(_cursorIndexOfSignedPreKeyRecord);
        }
        _item = new SignedPreKeyEntity(_tmpId,_tmpSignedPreKeyRecord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SignedPreKeyEntity queryById(final int signedPreKeyId) {
    final String _sql = "SELECT * FROM signed_prekeys WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, signedPreKeyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSignedPreKeyRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "signed_prekey");
      final SignedPreKeyEntity _result;
      // Only the first row is read; any further rows with the same id would be ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final byte[] _tmpSignedPreKeyRecord;
        if (_cursor.isNull(_cursorIndexOfSignedPreKeyRecord)) {
          _tmpSignedPreKeyRecord = null;
        } else {
          _tmpSignedPreKeyRecord = _cursor.getBlob(_cursorIndexOfSignedPreKeyRecord);
        }
        _result = new SignedPreKeyEntity(_tmpId,_tmpSignedPreKeyRecord);
      } else {
        // Returns null when no row matches, so callers must check before use; queryCountById tests
        // existence without reading the blob.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryCountById(final int signedPreKeyId) {
    final String _sql = "SELECT COUNT(*) FROM signed_prekeys WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, signedPreKeyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) always yields exactly one row, so the fallback 0 only covers a cursor that
        // unexpectedly has none.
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
}

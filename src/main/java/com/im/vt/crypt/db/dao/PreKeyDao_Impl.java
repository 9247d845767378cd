/*
 * Implements PreKeyDao on a RoomDatabase for the prekeys table, whose rows pair an int prekey_id
 * with a serialized record blob. Writes go through an insertion adapter and a reusable delete
 * statement, both created once in the constructor, and each write runs in its own transaction.
 * Reads acquire a pooled RoomSQLiteQuery, bind arguments by 1-based index, map cursor rows to
 * PreKeyEntity, and close the cursor and release the query in finally. Every public method first
 * asserts it is not inside a suspending transaction.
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

import com.im.vt.crypt.db.PreKeyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PreKeyDao_Impl implements PreKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PreKeyEntity> __insertionAdapterOfPreKeyEntity;

  /**
   * Shared so that repeated deletes reuse one compiled statement; each acquire must be paired with
   * a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPreKeyId;

  public PreKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreKeyEntity = new EntityInsertionAdapter<PreKeyEntity>(__db) {
      @Override
      public String createQuery() {
        // Inserting a prekey_id that already exists overwrites its record instead of failing.
        return "INSERT OR REPLACE INTO `prekeys` (`prekey_id`,`prekey`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreKeyEntity value) {
        stmt.bindLong(1, value.getPreKeyId());
        // A null record is stored as SQL NULL, since bindBlob cannot take null.
        if (value.getPreKeyRecord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getPreKeyRecord());
        }
      }
    };
    this.__preparedStmtOfDeleteByPreKeyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM prekeys WHERE prekey_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPreKey(final PreKeyEntity preKeyEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreKeyEntity.insert(preKeyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPreKeyId(final int preKeyId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts; release in finally hands the statement back
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPreKeyId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, preKeyId);
    __db.beginTransaction();
    try {
      // Deleting an id that is not present changes no rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPreKeyId.release(_stmt);
    }
  }

  @Override
  public int countByPreKeyId(final int preKeyId) {
    // Counts matching rows without loading the record blob, so presence can be checked cheaply; no
    // match gives 0.
    final String _sql = "SELECT COUNT(prekey_id) FROM prekeys WHERE prekey_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, preKeyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
  public PreKeyEntity queryByPreKeyId(final int preKeyId) {
    final String _sql = "SELECT * FROM prekeys WHERE prekey_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, preKeyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "prekey_id");
      final int _cursorIndexOfPreKeyRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "prekey");
      final PreKeyEntity _result;
      // Only the first matching row is mapped; when nothing matches the result is null, not an
      // exception.
      if(_cursor.moveToFirst()) {
        final int _tmpPreKeyId;
        _tmpPreKeyId = _cursor.getInt(_cursorIndexOfPreKeyId);
        final byte[] _tmpPreKeyRecord;
        if (_cursor.isNull(_cursorIndexOfPreKeyRecord)) {
          _tmpPreKeyRecord = null;
        } else {
          _tmpPreKeyRecord = _cursor.getBlob(_cursorIndexOfPreKeyRecord);
        }
        _result = new PreKeyEntity(_tmpPreKeyId,_tmpPreKeyRecord);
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
  public List<PreKeyEntity> queryAll() {
    final String _sql = "SELECT * FROM prekeys";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "prekey_id");
      final int _cursorIndexOfPreKeyRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "prekey");
      // getCount sizes the list up front; an empty table returns an empty list, never null.
      final List<PreKeyEntity> _result = new ArrayList<PreKeyEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final PreKeyEntity _item;
        final int _tmpPreKeyId;
        _tmpPreKeyId = _cursor.getInt(_cursorIndexOfPreKeyId);
        final byte[] _tmpPreKeyRecord;
        if (_cursor.isNull(_cursorIndexOfPreKeyRecord)) {
          _tmpPreKeyRecord = null;
        } else {
          _tmpPreKeyRecord = _cursor.getBlob(_cursorIndexOfPreKeyRecord);
        }
        _item = new PreKeyEntity(_tmpPreKeyId,_tmpPreKeyRecord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This overload takes no argument and counts every pre-key in the table; for example, 3 stored
   * rows give 3, and an empty table gives 0.
   */
  @Override
  public int countByPreKeyId() {
    final String _sql = "SELECT COUNT(prekey_id) FROM prekeys";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * No type converters are needed because both columns are an int or a blob.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

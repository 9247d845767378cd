/*
 * Builds the SQLite open helper for the key database and hands out its DAOs. The version 2 open
 * callback creates the six key tables and the room_master_table row on a new file. It drops those
 * tables when the file is rebuilt instead of migrated, and after a migration it checks each
 * table's columns and keys against the shapes written here, so a mismatch stops the open. Create
 * and open events are passed on to any callbacks given to the builder. Each DAO is built on first
 * use and kept, and clearAllTables empties every table in one transaction.
 */
package com.im.vt.crypt.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.im.vt.crypt.db.dao.LocalIdentityDao;
import com.im.vt.crypt.db.dao.LocalIdentityDao_Impl;
import com.im.vt.crypt.db.dao.PreKeyDao;
import com.im.vt.crypt.db.dao.PreKeyDao_Impl;
import com.im.vt.crypt.db.dao.SenderKeyDao;
import com.im.vt.crypt.db.dao.SenderKeyDao_Impl;
import com.im.vt.crypt.db.dao.SessionDao;
import com.im.vt.crypt.db.dao.SessionDao_Impl;
import com.im.vt.crypt.db.dao.SignedPreKeyDao;
import com.im.vt.crypt.db.dao.SignedPreKeyDao_Impl;
import com.im.vt.crypt.db.dao.TrustedKeyDao;
import com.im.vt.crypt.db.dao.TrustedKeyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up by name (CryptoKeysDatabase + "_Impl"): creates
 * and checks the version 2 schema and hands out the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CryptoKeysDatabase_Impl extends CryptoKeysDatabase {
  // Stored in room_master_table; Room refuses to open a file whose schema hash differs.
  private static final String IDENTITY_HASH = "6f1c2b9a4e8d3c7b5a0f9e2d1c4b8a73";

  // volatile, so a thread on the unlocked fast path in a getter below sees a fully built DAO and
  // not a half-set reference; the same holds for the five fields that follow.
  private volatile TrustedKeyDao _trustedKeyDao;

  private volatile LocalIdentityDao _localIdentityDao;

  private volatile PreKeyDao _preKeyDao;

  private volatile SignedPreKeyDao _signedPreKeyDao;

  private volatile SessionDao _sessionDao;

  private volatile SenderKeyDao _senderKeyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed here is the SQLite user_version the helper writes on create and compares on
    // open; it must equal the @Database version, or a file at a lower version is sent through
    // migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a file with no tables yet; sessions is created directly in its version 2
        // shape with invalid NOT NULL DEFAULT 0, so a new install needs no migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_identity` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reg_id` INTEGER NOT NULL, `id_key_pair` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trusted_identities` (`address_name` TEXT NOT NULL, `device_id` INTEGER NOT NULL, `identity_key` BLOB, PRIMARY KEY(`address_name`, `device_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prekeys` (`prekey_id` INTEGER NOT NULL, `prekey` BLOB, PRIMARY KEY(`prekey_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `signed_prekeys` (`id` INTEGER NOT NULL, `signed_prekey` BLOB, PRIMARY KEY(`id`))");
        // address_name and device_id together form the key, so each device of a name has at most
        // one session row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`address_name` TEXT NOT NULL, `device_id` INTEGER NOT NULL, `session` BLOB, `invalid` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`address_name`, `device_id`))");
        // One row per group, sender name and sender device.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `senderkey` (`group_id` TEXT NOT NULL, `address_name` TEXT NOT NULL, `device_id` INTEGER NOT NULL, `senderkey` BLOB, PRIMARY KEY(`group_id`, `address_name`, `device_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps a single hash row however often this
        // runs; the hash is read back when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Used when Room may rebuild the file instead of migrating it. It drops the six key tables,
      // losing every key and session, and only then notifies callbacks; room_master_table is left
      // in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `local_identity`");
        _db.execSQL("DROP TABLE IF EXISTS `trusted_identities`");
        _db.execSQL("DROP TABLE IF EXISTS `prekeys`");
        _db.execSQL("DROP TABLE IF EXISTS `signed_prekeys`");
        _db.execSQL("DROP TABLE IF EXISTS `sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `senderkey`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks that a migrated file matches this schema. Tables are checked in a fixed order and
      // the first mismatch is returned; Room then fails the open, with the table, entity, expected
      // and found shapes in the message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLocalIdentity = new HashMap<String, TableInfo.Column>(3);
        // TableInfo.Column arguments are name, affinity, NOT NULL flag, position in the primary
        // key (0 means not part of it) and default value; mId is key position 1 and not null,
        // while id_key_pair may be null.
        _columnsLocalIdentity.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIdentity.put("reg_id", new TableInfo.Column("reg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIdentity.put("id_key_pair", new TableInfo.Column("id_key_pair", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        RoomOpenHelper.ValidationResult _result = check(_db, "local_identity", LocalIdentityEntity.class, _columnsLocalIdentity);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsTrustedIdentities = new HashMap<String, TableInfo.Column>(3);
        _columnsTrustedIdentities.put("address_name", new TableInfo.Column("address_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // device_id at key position 2 after address_name at 1 matches PRIMARY KEY(address_name,
        // device_id); a table that declares the key in the other order fails the check.
        _columnsTrustedIdentities.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrustedIdentities.put("identity_key", new TableInfo.Column("identity_key", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = check(_db, "trusted_identities", TrustedKeyEntity.class, _columnsTrustedIdentities);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsPrekeys = new HashMap<String, TableInfo.Column>(2);
        _columnsPrekeys.put("prekey_id", new TableInfo.Column("prekey_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrekeys.put("prekey", new TableInfo.Column("prekey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = check(_db, "prekeys", PreKeyEntity.class, _columnsPrekeys);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsSignedPrekeys = new HashMap<String, TableInfo.Column>(2);
        _columnsSignedPrekeys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignedPrekeys.put("signed_prekey", new TableInfo.Column("signed_prekey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = check(_db, "signed_prekeys", SignedPreKeyEntity.class, _columnsSignedPrekeys);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(4);
        _columnsSessions.put("address_name", new TableInfo.Column("address_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("session", new TableInfo.Column("session", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default '0' must match the table: a version 1 file upgraded by adding invalid
        // without DEFAULT 0, or with NULL allowed, fails validation here.
        _columnsSessions.put("invalid", new TableInfo.Column("invalid", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _result = check(_db, "sessions", SessionEntity.class, _columnsSessions);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsSenderkey = new HashMap<String, TableInfo.Column>(4);
        _columnsSenderkey.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSenderkey.put("address_name", new TableInfo.Column("address_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSenderkey.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSenderkey.put("senderkey", new TableInfo.Column("senderkey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last table's result is returned as it is, whether valid or not.
        return check(_db, "senderkey", SenderKeyEntity.class, _columnsSenderkey);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the expected TableInfo with no foreign keys or indices and reads the actual one from
  // the file with TableInfo.read; equality covers table name, columns, foreign keys and indices. A
  // valid result carries no message.
  private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase _db, String _table, Class<?> _entity,
      HashMap<String, TableInfo.Column> _columns) {
    final TableInfo _info = new TableInfo(_table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, _table);
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, _table + "(" + _entity.getName() + ").\n"
          + " Expected:\n" + _info + "\n"
          + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Room watches these six tables for writes, so observers of queries on them hear of changes;
  // there are no FTS shadow tables or views to map.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_identity","trusted_identities","prekeys","signed_prekeys","sessions","senderkey");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs run in one transaction, so a failure partway through leaves every table as
      // it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `local_identity`");
      _db.execSQL("DELETE FROM `trusted_identities`");
      _db.execSQL("DELETE FROM `prekeys`");
      _db.execSQL("DELETE FROM `signed_prekeys`");
      _db.execSQL("DELETE FROM `sessions`");
      _db.execSQL("DELETE FROM `senderkey`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the changes into the main file and
      // VACUUM then shrinks it; VACUUM cannot run inside a transaction, so it is skipped while an
      // outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // that every one of them was given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrustedKeyDao.class, TrustedKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalIdentityDao.class, LocalIdentityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreKeyDao.class, PreKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SignedPreKeyDao.class, SignedPreKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SenderKeyDao.class, SenderKeyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared; this set and the list below are empty, so upgrades depend
    // on migrations passed to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public TrustedKeyDao getTrustedKeyDao() {
    // Double-checked: the unlocked read serves later calls, and the second check inside
    // synchronized(this) ensures one DAO is built even when threads race on the first call. All
    // six getters lock the same object.
    if (_trustedKeyDao != null) {
      return _trustedKeyDao;
    } else {
      synchronized(this) {
        if(_trustedKeyDao == null) {
          _trustedKeyDao = new TrustedKeyDao_Impl(this);
        }
        return _trustedKeyDao;
      }
    }
  }

  @Override
  public LocalIdentityDao getLocalIdentityDao() {
    if (_localIdentityDao != null) {
      return _localIdentityDao;
    } else {
      synchronized(this) {
        if(_localIdentityDao == null) {
          _localIdentityDao = new LocalIdentityDao_Impl(this);
        }
        return _localIdentityDao;
      }
    }
  }

  @Override
  public PreKeyDao getPreKeyDao() {
    if (_preKeyDao != null) {
      return _preKeyDao;
    } else {
      synchronized(this) {
        if(_preKeyDao == null) {
          _preKeyDao = new PreKeyDao_Impl(this);
        }
        return _preKeyDao;
      }
    }
  }

  @Override
  public SignedPreKeyDao getSignedPreKeyDao() {
    if (_signedPreKeyDao != null) {
      return _signedPreKeyDao;
    } else {
      synchronized(this) {
        if(_signedPreKeyDao == null) {
          _signedPreKeyDao = new SignedPreKeyDao_Impl(this);
        }
        return _signedPreKeyDao;
      }
    }
  }

  @Override
  public SessionDao getSessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public SenderKeyDao getSenderDao() {
    if (_senderKeyDao != null) {
      return _senderKeyDao;
    } else {
      synchronized(this) {
        if(_senderKeyDao == null) {
          _senderKeyDao = new SenderKeyDao_Impl(this);
        }
        return _senderKeyDao;
      }
    }
  }
}

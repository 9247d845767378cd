/*
 * Declares a Room database over six key tables at schema version 2, with one DAO getter per table.
 * Room supplies the concrete class. exportSchema is false, so no schema file is written.
 */
package com.im.vt.crypt.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.im.vt.crypt.db.dao.LocalIdentityDao;
import com.im.vt.crypt.db.dao.PreKeyDao;
import com.im.vt.crypt.db.dao.SenderKeyDao;
import com.im.vt.crypt.db.dao.SessionDao;
import com.im.vt.crypt.db.dao.SignedPreKeyDao;
import com.im.vt.crypt.db.dao.TrustedKeyDao;

/**
 * 加密密钥数据库: one file per user. Version 2 added sessions.invalid (migration in SignalHelper).
 */
@Database(entities = {LocalIdentityEntity.class, TrustedKeyEntity.class, PreKeyEntity.class,
        SignedPreKeyEntity.class, SessionEntity.class, SenderKeyEntity.class}, version = 2, exportSchema = false)
public abstract class CryptoKeysDatabase extends RoomDatabase {

    public abstract TrustedKeyDao getTrustedKeyDao();

    public abstract LocalIdentityDao getLocalIdentityDao();

    public abstract PreKeyDao getPreKeyDao();

    public abstract SignedPreKeyDao getSignedPreKeyDao();

    public abstract SessionDao getSessionDao();

    // Returns the DAO for the senderkey table; the getter name stays shorter than the DAO type.
    public abstract SenderKeyDao getSenderDao();
}

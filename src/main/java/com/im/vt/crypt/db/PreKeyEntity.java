/*
 * Room row for the prekeys table that holds one serialized one-time pre-key record under its
 * integer id.
 */
package com.im.vt.crypt.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一次性预共享密钥, one row per pre-key id.
 */
@Entity(tableName = "prekeys")
public class PreKeyEntity {

    /**
     * This is the primary key, so a second row with the same id conflicts, and
     * PreKeyDao.insertPreKey resolves that by replacing the row.
     */
    @PrimaryKey
    @ColumnInfo(name = "prekey_id")
    private int mPreKeyId;

    // The serialized PreKeyRecord.
    @ColumnInfo(name = "prekey")
    private byte[] mPreKeyRecord;

    public PreKeyEntity(int preKeyId, byte[] preKeyRecord) {
        mPreKeyId = preKeyId;
        mPreKeyRecord = preKeyRecord;
    }

    public int getPreKeyId() {
        return mPreKeyId;
    }

    public byte[] getPreKeyRecord() {
        return mPreKeyRecord;
    }
}

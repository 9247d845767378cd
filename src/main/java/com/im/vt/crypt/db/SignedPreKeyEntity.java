/*
 * Room row for the signed_prekeys table that holds one serialized signed pre-key record under its
 * id; LocalSignedPreKeyStore writes it and parses it back.
 */
package com.im.vt.crypt.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 签名预共享密钥, one row per signed pre-key id.
 */
@Entity(tableName = "signed_prekeys")
public class SignedPreKeyEntity {

    /**
     * This is the primary key, so SignedPreKeyDao.insert overwrites any row with the same id.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int mId;

    // The serialized SignedPreKeyRecord.
    @ColumnInfo(name = "signed_prekey")
    private byte[] mSignedPreKeyRecord;

    public SignedPreKeyEntity(int id, byte[] signedPreKeyRecord) {
        mId = id;
        mSignedPreKeyRecord = signedPreKeyRecord;
    }

    public int getId() {
        return mId;
    }

    public byte[] getSignedPreKeyRecord() {
        return mSignedPreKeyRecord;
    }
}

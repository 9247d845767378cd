/*
 * Maps the local_identity table: an id, the registration id and the serialized identity key pair,
 * set once in the constructor and read back through getters.
 */
package com.im.vt.crypt.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本设备的身份密钥对和注册id, one row.
 */
@Entity(tableName = "local_identity")
public class LocalIdentityEntity {

    /**
     * With autoGenerate, an id of 0 lets SQLite assign one; LocalIdentityKeyStore always passes 1.
     */
    @PrimaryKey(autoGenerate = true)
    private int mId;

    @ColumnInfo(name = "reg_id")
    private int mRegistrationId;

    // The serialized IdentityKeyPair: public key then private key.
    @ColumnInfo(name = "id_key_pair")
    private byte[] mIdentityKeyPair;

    public LocalIdentityEntity(int id, int registrationId, byte[] identityKeyPair) {
        mId = id;
        mRegistrationId = registrationId;
        mIdentityKeyPair = identityKeyPair;
    }

    public int getId() {
        return mId;
    }

    public int getRegistrationId() {
        return mRegistrationId;
    }

    public byte[] getIdentityKeyPair() {
        return mIdentityKeyPair;
    }
}

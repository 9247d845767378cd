/*
 * Room row for the trusted_identities table, with one serialized identity key for each pair of
 * address name and device id.
 */
package com.im.vt.crypt.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 对方设备的身份公钥, one row per address name and device id.
 */
@Entity(tableName = "trusted_identities", primaryKeys = { "address_name", "device_id" })
public class TrustedKeyEntity {

    // This is half of the composite key; Room requires object-typed primary-key columns to be
    // non-null.
    @NonNull
    @ColumnInfo(name = "address_name")
    private String mAddressName;

    // The same address with another device id is a separate row, so each device's key is tracked
    // on its own.
    @ColumnInfo(name = "device_id")
    private int mDeviceId;

    // The serialized IdentityKey.
    @ColumnInfo(name = "identity_key")
    private byte[] mIdentityKey;

    public TrustedKeyEntity(@NonNull String addressName, int deviceId, byte[] identityKey) {
        mAddressName = addressName;
        mDeviceId = deviceId;
        mIdentityKey = identityKey;
    }

    @NonNull
    public String getAddressName() {
        return mAddressName;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public byte[] getIdentityKey() {
        return mIdentityKey;
    }
}

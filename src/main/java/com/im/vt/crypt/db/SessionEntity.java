package com.im.vt.crypt.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 保存单聊设备的session会话记录信息, one row per address name and device id.
 */
@Entity(tableName = "sessions", primaryKeys = { "address_name", "device_id" })
public class SessionEntity {

    @NonNull
    @ColumnInfo(name = "address_name")
    private String mAddressName;

    @ColumnInfo(name = "device_id")
    private int mDeviceId;

    // The serialized SessionRecord.
    @ColumnInfo(name = "session")
    private byte[] mSessionRecord;

    // Set when the server no longer lists the device (added in version 2). The record stays so late
    // messages from that device still decrypt, but nothing is sent to it.
    @ColumnInfo(name = "invalid", defaultValue = "0")
    private boolean mInvalid;

    public SessionEntity(@NonNull String addressName, int deviceId, byte[] sessionRecord, boolean invalid) {
        mAddressName = addressName;
        mDeviceId = deviceId;
        mSessionRecord = sessionRecord;
        mInvalid = invalid;
    }

    @NonNull
    public String getAddressName() {
        return mAddressName;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public byte[] getSessionRecord() {
        return mSessionRecord;
    }

    public boolean isInvalid() {
        return mInvalid;
    }
}

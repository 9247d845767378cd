/*
 * Room entity for one row of the senderkey table: a serialized record blob keyed by group id,
 * address name and device id together, with getters and no setters.
 */
package com.im.vt.crypt.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 保存多群设备的session会话记录信息
 */
@Entity(tableName = "senderkey", primaryKeys = { "group_id", "address_name", "device_id" })
public class SenderKeyEntity {

    // Part of the composite primary key, so the same address and device can hold one separate
    // record per group.
    @ColumnInfo(name = "group_id")
    @NonNull
    private String mGroupId;

    @NonNull
    @ColumnInfo(name = "address_name")
    private String mProtocolAddressName;

    // Third key column; it is a primitive int, so it can never be null, while the record blob may
    // be.
    @ColumnInfo(name = "device_id")
    private int mDeviceId;

    @ColumnInfo(name = "senderkey")
    private byte[] mSenderRecord;

    public SenderKeyEntity(@NonNull String groupId, @NonNull String protocolAddressName, int deviceId, byte[] senderRecord) {
        mGroupId = groupId;
        mProtocolAddressName = protocolAddressName;
        mDeviceId = deviceId;
        mSenderRecord = senderRecord;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    @NonNull
    public String getProtocolAddressName() {
        return mProtocolAddressName;
    }

    public byte[] getSenderRecord() {
        return mSenderRecord;
    }
}

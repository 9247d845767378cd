/*
 * Loading never returns null: a missing row, a null blob or bytes that fail to parse all give a
 * new empty SenderKeyRecord.
 */
package com.im.vt.crypt.db;

import com.common.util.log.LogUtil;
import com.im.vt.crypt.db.dao.SenderKeyDao;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.groups.SenderKeyName;
import com.im.vt.lib.groups.state.SenderKeyRecord;
import com.im.vt.lib.groups.state.SenderKeyStore;

import java.io.IOException;

/**
 * Group sender keys in the senderkey table, by group id, sender name and sender device.
 */
public class LocalSenderKeyStore implements SenderKeyStore {

    private final SenderKeyDao mSenderKeyDao;

    public LocalSenderKeyStore(SenderKeyDao senderKeyDao) {
        mSenderKeyDao = senderKeyDao;
    }

    @Override
    public void storeSenderKey(SenderKeyName senderKeyName, SenderKeyRecord record) {
        VtProtocolAddress sender = senderKeyName.getSender();
        // The key is the group id plus the sender's name and device id, so each device of a sender
        // in a group has its own record.
        mSenderKeyDao.insert(new SenderKeyEntity(senderKeyName.getGroupId(), sender.getName(), sender.getDeviceId(), record.serialize()));
    }

    @Override
    public SenderKeyRecord loadSenderKey(SenderKeyName senderKeyName) {
        VtProtocolAddress sender = senderKeyName.getSender();
        SenderKeyEntity entity = mSenderKeyDao.queryByGroupIdAndAddress(senderKeyName.getGroupId(), sender.getName(), sender.getDeviceId());
        // A missing row and a row with a null blob are treated alike, as an empty record.
        if (entity == null || entity.getSenderRecord() == null) {
            return new SenderKeyRecord();
        }
        try {
            return new SenderKeyRecord(entity.getSenderRecord());
        } catch (IOException e) {
            // An unreadable record counts as no key, so the app asks for the key again.
            LogUtil.e(e);
            return new SenderKeyRecord();
        }
    }

    /**
     * Takes the three key parts directly instead of a SenderKeyName; uid fills the same name part
     * that sender.getName() fills when storing.
     */
    public void deleteSenderKey(String groupId, String uid, int deviceId) {
        mSenderKeyDao.deleteById(groupId, uid, deviceId);
    }
}

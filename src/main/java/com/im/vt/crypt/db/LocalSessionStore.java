package com.im.vt.crypt.db;

import com.common.util.log.LogUtil;
import com.im.vt.crypt.db.dao.SessionDao;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.state.SessionRecord;
import com.im.vt.lib.state.SessionStore;

import java.io.IOException;
import java.util.List;

/**
 * Sessions in the sessions table. An invalid row (device no longer listed by the server) still
 * loads, so its late messages decrypt, but it counts as no session for sending.
 */
public class LocalSessionStore implements SessionStore {

    private final SessionDao mSessionDao;

    public LocalSessionStore(SessionDao sessionDao) {
        mSessionDao = sessionDao;
    }

    @Override
    public SessionRecord loadSession(VtProtocolAddress address) {
        return toRecord(mSessionDao.queryByNameAndDeviceId(address.getName(), address.getDeviceId()));
    }

    private static SessionRecord toRecord(SessionEntity entity) {
        if (entity == null || entity.getSessionRecord() == null) {
            return new SessionRecord();
        }
        try {
            return new SessionRecord(entity.getSessionRecord());
        } catch (IOException e) {
            // An unreadable record is treated as no session; the next pre-key exchange replaces it.
            LogUtil.e(e);
            return new SessionRecord();
        }
    }

    @Override
    public List<Integer> getSubDeviceSessions(String name) {
        return mSessionDao.queryDeviceIds(name);
    }

    public List<Integer> getValidSubDeviceSessions(String name) {
        return mSessionDao.queryValidDeviceIds(name);
    }

    /**
     * Storing a session makes the row valid again.
     */
    @Override
    public void storeSession(VtProtocolAddress address, SessionRecord record) {
        mSessionDao.insert(new SessionEntity(address.getName(), address.getDeviceId(), record.serialize(), false));
    }

    @Override
    public boolean containsSession(VtProtocolAddress address) {
        SessionEntity entity = mSessionDao.queryByNameAndDeviceId(address.getName(), address.getDeviceId());
        return entity != null && !entity.isInvalid() && toRecord(entity).getSessionState().hasSenderChain();
    }

    @Override
    public void deleteSession(VtProtocolAddress address) {
        mSessionDao.deleteByNameAndDeviceId(address.getName(), address.getDeviceId());
    }

    /**
     * Marks the sessions of these devices invalid; the records stay.
     */
    public void deleteSession(String name, List<Integer> deviceIds) {
        for (Integer deviceId : deviceIds) {
            mSessionDao.setInvalid(name, deviceId);
        }
    }

    @Override
    public void deleteAllSessions(String name) {
        mSessionDao.deleteByName(name);
    }
}

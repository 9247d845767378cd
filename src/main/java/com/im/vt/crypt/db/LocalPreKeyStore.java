/*
 * Keeps one-time pre-key records in the prekeys table by id, serializing them on store and parsing
 * them on load. A missing row, a null blob and bytes that fail to parse all reach the caller as
 * InvalidKeyIdException, so the caller sees a single failure type.
 */
package com.im.vt.crypt.db;

import com.im.vt.crypt.db.dao.PreKeyDao;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.state.PreKeyRecord;
import com.im.vt.lib.state.PreKeyStore;

import java.io.IOException;

public class LocalPreKeyStore implements PreKeyStore {

    private final PreKeyDao mPreKeyDao;

    public LocalPreKeyStore(PreKeyDao preKeyDao) {
        mPreKeyDao = preKeyDao;
    }

    @Override
    public PreKeyRecord loadPreKey(int preKeyId) throws InvalidKeyIdException {
        PreKeyEntity entity = mPreKeyDao.queryByPreKeyId(preKeyId);
        if (entity == null || entity.getPreKeyRecord() == null) {
            throw new InvalidKeyIdException("No such prekeyrecord! " + preKeyId);
        }
        // The parse error is wrapped, not rethrown as IOException, to fit the interface's throws
        // clause.
        try {
            return new PreKeyRecord(entity.getPreKeyRecord());
        } catch (IOException e) {
            throw new InvalidKeyIdException(e);
        }
    }

    @Override
    public void storePreKey(int preKeyId, PreKeyRecord record) {
        mPreKeyDao.insertPreKey(new PreKeyEntity(preKeyId, record.serialize()));
    }

    @Override
    public void removePreKey(int preKeyId) {
        mPreKeyDao.deleteByPreKeyId(preKeyId);
    }
}

/*
 * Adapts the signed pre-key store interface to a Room DAO: each record is kept as serialized bytes
 * under its id and parsed back into a SignedPreKeyRecord on load.
 */
package com.im.vt.crypt.db;

import com.im.vt.crypt.db.dao.SignedPreKeyDao;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.state.SignedPreKeyRecord;
import com.im.vt.lib.state.SignedPreKeyStore;

import java.io.IOException;

public class LocalSignedPreKeyStore implements SignedPreKeyStore {

    private final SignedPreKeyDao mSignedPreKeyDao;

    public LocalSignedPreKeyStore(SignedPreKeyDao signedPreKeyDao) {
        mSignedPreKeyDao = signedPreKeyDao;
    }

    /**
     * A missing row and a row with null bytes both throw InvalidKeyIdException, so this never
     * returns null; a parse IOException is wrapped in the same exception type.
     */
    @Override
    public SignedPreKeyRecord loadSignedPreKey(int signedPreKeyId) throws InvalidKeyIdException {
        SignedPreKeyEntity entity = mSignedPreKeyDao.queryById(signedPreKeyId);
        if (entity == null || entity.getSignedPreKeyRecord() == null) {
            throw new InvalidKeyIdException("No such signedprekeyrecord! " + signedPreKeyId);
        }
        try {
            return new SignedPreKeyRecord(entity.getSignedPreKeyRecord());
        } catch (IOException e) {
            throw new InvalidKeyIdException(e);
        }
    }

    /**
     * SignedPreKeyDao.insert replaces on conflict, so storing the same id twice keeps only the
     * later record.
     */
    @Override
    public void storeSignedPreKey(int signedPreKeyId, SignedPreKeyRecord record) {
        mSignedPreKeyDao.insert(new SignedPreKeyEntity(signedPreKeyId, record.serialize()));
    }
}

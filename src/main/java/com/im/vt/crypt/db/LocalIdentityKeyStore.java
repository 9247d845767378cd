package com.im.vt.crypt.db;

import com.common.util.log.LogUtil;
import com.im.vt.crypt.db.dao.LocalIdentityDao;
import com.im.vt.crypt.db.dao.TrustedKeyDao;
import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.IdentityKeyPair;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.state.IdentityKeyStore;

import java.util.Arrays;

/**
 * Our identity from local_identity and the remote identity keys from trusted_identities.
 */
public class LocalIdentityKeyStore implements IdentityKeyStore {

    // The identity is kept in one row with this id; storing it again replaces that row.
    private static final int LOCAL_IDENTITY_ID = 1;

    private final TrustedKeyDao mTrustedKeyDao;
    private final LocalIdentityDao mLocalIdentityDao;

    public LocalIdentityKeyStore(TrustedKeyDao trustedKeyDao, LocalIdentityDao localIdentityDao) {
        mTrustedKeyDao = trustedKeyDao;
        mLocalIdentityDao = localIdentityDao;
    }

    public void setLocalIdentity(IdentityKeyPair identityKeyPair, int registrationId) {
        mLocalIdentityDao.setLocalIdentity(new LocalIdentityEntity(LOCAL_IDENTITY_ID, registrationId, identityKeyPair.serialize()));
    }

    /**
     * Throws IllegalStateException while no identity is stored (before the pre-key bundle init).
     */
    @Override
    public IdentityKeyPair getIdentityKeyPair() {
        LocalIdentityEntity entity = mLocalIdentityDao.query();
        if (entity == null) {
            throw new IllegalStateException("No local identity");
        }
        try {
            return new IdentityKeyPair(entity.getIdentityKeyPair());
        } catch (InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getLocalRegistrationId() {
        return mLocalIdentityDao.queryRegistrationId();
    }

    /**
     * Stores the key of a new address; a changed key replaces the old row and returns true.
     */
    @Override
    public boolean saveIdentity(VtProtocolAddress address, IdentityKey identityKey) {
        TrustedKeyEntity existing = mTrustedKeyDao.queryByNameAndDeviceId(address.getName(), address.getDeviceId());
        byte[] key = identityKey.serialize();
        if (existing != null && Arrays.equals(existing.getIdentityKey(), key)) {
            return false;
        }
        if (existing != null) {
            LogUtil.d("saveIdentity: identity key changed for " + address);
            mTrustedKeyDao.deleteByNameAndDeviceId(address.getName(), address.getDeviceId());
        }
        mTrustedKeyDao.insert(new TrustedKeyEntity(address.getName(), address.getDeviceId(), key));
        return existing != null;
    }

    /**
     * Every key is accepted, a changed one too (a reinstalled device has a new identity). Users
     * compare identities through the safety code (/user/getIdentityKey), not through this store.
     */
    @Override
    public boolean isTrustedIdentity(VtProtocolAddress address, IdentityKey identityKey, Direction direction) {
        return true;
    }
}

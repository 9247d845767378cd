/*
 * Implements BmProtocolStore by passing each call unchanged to one of the identity, pre-key,
 * signed pre-key or session stores. It keeps no state of its own besides those references, so
 * results and exceptions come straight from the store behind each call. The sender key store is
 * not part of the interface and is only handed out through getSenderKey. getIdentityKeyPair throws
 * IllegalStateException until setLocalIdentity has stored an identity.
 */
package com.im.vt.crypt.db;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.IdentityKeyPair;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.state.BmProtocolStore;
import com.im.vt.lib.state.PreKeyRecord;
import com.im.vt.lib.state.SessionRecord;
import com.im.vt.lib.state.SignedPreKeyRecord;

import java.util.List;

/**
 * The protocol store over the key database: each part goes to its own store, and the group
 * sender keys ride along for SignalHelper.
 */
public class LocalSignalProtocolStore implements BmProtocolStore {

    private final LocalIdentityKeyStore mIdentityKeyStore;
    private final LocalPreKeyStore mPreKeyStore;
    private final LocalSignedPreKeyStore mSignedPreKeyStore;
    private final LocalSessionStore mSessionStore;
    private final LocalSenderKeyStore mSenderKeyStore;

    public LocalSignalProtocolStore(LocalIdentityKeyStore identityKeyStore, LocalPreKeyStore preKeyStore,
                                    LocalSignedPreKeyStore signedPreKeyStore, LocalSessionStore sessionStore,
                                    LocalSenderKeyStore senderKeyStore) {
        mIdentityKeyStore = identityKeyStore;
        mPreKeyStore = preKeyStore;
        mSignedPreKeyStore = signedPreKeyStore;
        mSessionStore = sessionStore;
        mSenderKeyStore = senderKeyStore;
    }

    public LocalSenderKeyStore getSenderKey() {
        return mSenderKeyStore;
    }

    public void setLocalIdentity(IdentityKeyPair identityKeyPair, int registrationId) {
        mIdentityKeyStore.setLocalIdentity(identityKeyPair, registrationId);
    }

    @Override
    public IdentityKeyPair getIdentityKeyPair() {
        return mIdentityKeyStore.getIdentityKeyPair();
    }

    @Override
    public int getLocalRegistrationId() {
        return mIdentityKeyStore.getLocalRegistrationId();
    }

    @Override
    public boolean saveIdentity(VtProtocolAddress address, IdentityKey identityKey) {
        // Returns true only when a different key was already stored and is now replaced. For
        // example, a first save returns false, saving the same key again returns false, and saving
        // a new key afterwards returns true.
        return mIdentityKeyStore.saveIdentity(address, identityKey);
    }

    @Override
    public boolean isTrustedIdentity(VtProtocolAddress address, IdentityKey identityKey, Direction direction) {
        // Always true, whatever the key or direction.
        return mIdentityKeyStore.isTrustedIdentity(address, identityKey, direction);
    }

    @Override
    public PreKeyRecord loadPreKey(int preKeyId) throws InvalidKeyIdException {
        return mPreKeyStore.loadPreKey(preKeyId);
    }

    @Override
    public void storePreKey(int preKeyId, PreKeyRecord record) {
        mPreKeyStore.storePreKey(preKeyId, record);
    }

    @Override
    public void removePreKey(int preKeyId) {
        mPreKeyStore.removePreKey(preKeyId);
    }

    @Override
    public SignedPreKeyRecord loadSignedPreKey(int signedPreKeyId) throws InvalidKeyIdException {
        return mSignedPreKeyStore.loadSignedPreKey(signedPreKeyId);
    }

    @Override
    public void storeSignedPreKey(int signedPreKeyId, SignedPreKeyRecord record) {
        mSignedPreKeyStore.storeSignedPreKey(signedPreKeyId, record);
    }

    @Override
    public SessionRecord loadSession(VtProtocolAddress address) {
        // Never null: a missing or unreadable row gives a new SessionRecord, and a row marked
        // invalid still loads.
        return mSessionStore.loadSession(address);
    }

    @Override
    public List<Integer> getSubDeviceSessions(String name) {
        // Includes devices whose sessions are marked invalid, unlike getValidSubDeviceSessions.
        return mSessionStore.getSubDeviceSessions(name);
    }

    /**
     * Devices with a session that the server still lists.
     */
    public List<Integer> getValidSubDeviceSessions(String name) {
        return mSessionStore.getValidSubDeviceSessions(name);
    }

    @Override
    public void storeSession(VtProtocolAddress address, SessionRecord record) {
        // Writes the row with invalid set to false, so a flagged device becomes valid again.
        mSessionStore.storeSession(address, record);
    }

    @Override
    public boolean containsSession(VtProtocolAddress address) {
        // False for an invalid row or a record without a sender chain, even though loadSession
        // still returns such a record.
        return mSessionStore.containsSession(address);
    }

    @Override
    public void deleteSession(VtProtocolAddress address) {
        // Removes the row outright, unlike the overload below, which only flags rows.
        mSessionStore.deleteSession(address);
    }

    /**
     * Marks the sessions of devices the server no longer lists invalid; see LocalSessionStore.
     */
    public void deleteSession(String name, List<Integer> deviceIds) {
        mSessionStore.deleteSession(name, deviceIds);
    }

    @Override
    public void deleteAllSessions(String name) {
        // Removes the rows of every device of the name, whether valid or invalid.
        mSessionStore.deleteAllSessions(name);
    }
}

package com.im.vt.lib.state;

/**
 * Everything SessionBuilder and SessionCipher read and write: identity, pre-keys, signed pre-keys
 * and sessions.
 */
public interface BmProtocolStore extends IdentityKeyStore, PreKeyStore, SessionStore, SignedPreKeyStore {
}

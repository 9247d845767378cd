/*
 * Stores and loads signed pre-key records by id; loading may throw InvalidKeyIdException.
 */
package com.im.vt.lib.state;

import com.im.vt.lib.InvalidKeyIdException;

public interface SignedPreKeyStore {

  SignedPreKeyRecord loadSignedPreKey(int signedPreKeyId) throws InvalidKeyIdException;

  void storeSignedPreKey(int signedPreKeyId, SignedPreKeyRecord record);
}

/*
 * Loads, stores and removes one-time pre-key records by their id.
 */
package com.im.vt.lib.state;

import com.im.vt.lib.InvalidKeyIdException;

public interface PreKeyStore {

  PreKeyRecord loadPreKey(int preKeyId) throws InvalidKeyIdException;

  void storePreKey(int preKeyId, PreKeyRecord record);

  void removePreKey(int preKeyId);
}

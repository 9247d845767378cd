package com.im.vt.lib.state;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.IdentityKeyPair;
import com.im.vt.lib.VtProtocolAddress;

/**
 * The local identity and the identity keys seen for remote addresses.
 */
public interface IdentityKeyStore {

  enum Direction {
    SENDING, RECEIVING
  }

  IdentityKeyPair getIdentityKeyPair();

  int getLocalRegistrationId();

  /**
   * Returns true when a different key was stored for this address before and got replaced.
   */
  boolean saveIdentity(VtProtocolAddress address, IdentityKey identityKey);

  boolean isTrustedIdentity(VtProtocolAddress address, IdentityKey identityKey, Direction direction);
}

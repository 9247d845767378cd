/*
 * Carries a remote device's published keys and ids as a read-only value. The signed pre-key comes
 * with its signature bytes and the identity key. The one-time pre-key may be null.
 */
package com.im.vt.lib.state;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.ecc.ECPublicKey;

/**
 * The keys a remote device published: what SessionBuilder needs to start a session with it.
 * preKey may be null when the server had no one-time pre-key left; preKeyId is then ignored.
 */
public class PreKeyBundle {

  private final int registrationId;
  private final int deviceId;
  /**
   * Meaningful only when preKeyPublic is not null.
   */
  private final int preKeyId;
  private final ECPublicKey preKeyPublic;
  private final int signedPreKeyId;
  private final ECPublicKey signedPreKeyPublic;
  /**
   * Stored as given; this class does not check it against the identity key.
   */
  private final byte[] signedPreKeySignature;
  private final IdentityKey identityKey;

  public PreKeyBundle(int registrationId, int deviceId, int preKeyId, ECPublicKey preKeyPublic,
                      int signedPreKeyId, ECPublicKey signedPreKeyPublic, byte[] signedPreKeySignature,
                      IdentityKey identityKey) {
    this.registrationId = registrationId;
    this.deviceId = deviceId;
    this.preKeyId = preKeyId;
    this.preKeyPublic = preKeyPublic;
    this.signedPreKeyId = signedPreKeyId;
    this.signedPreKeyPublic = signedPreKeyPublic;
    this.signedPreKeySignature = signedPreKeySignature;
    this.identityKey = identityKey;
  }

  public int getRegistrationId() {
    return registrationId;
  }

  public int getDeviceId() {
    return deviceId;
  }

  public int getPreKeyId() {
    return preKeyId;
  }

  /**
   * Null when the bundle has no one-time pre-key.
   */
  public ECPublicKey getPreKey() {
    return preKeyPublic;
  }

  public int getSignedPreKeyId() {
    return signedPreKeyId;
  }

  public ECPublicKey getSignedPreKey() {
    return signedPreKeyPublic;
  }

  public byte[] getSignedPreKeySignature() {
    return signedPreKeySignature;
  }

  public IdentityKey getIdentityKey() {
    return identityKey;
  }
}

package com.im.vt.lib.util;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.IdentityKeyPair;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECKeyPair;
import com.im.vt.lib.state.PreKeyRecord;
import com.im.vt.lib.state.SignedPreKeyRecord;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the keys a device publishes: identity, registration id, one-time and signed pre-keys.
 */
public class KeyHelper {

  /** Pre-key ids stay within three bytes. */
  private static final int MEDIUM_MAX_VALUE = 0xFFFFFF;

  private static final SecureRandom RANDOM = new SecureRandom();

  public static IdentityKeyPair generateIdentityKeyPair() {
    ECKeyPair keyPair = Curve.generateKeyPair();
    return new IdentityKeyPair(new IdentityKey(keyPair.getPublicKey()), keyPair.getPrivateKey());
  }

  /**
   * 1 to 16380, or 1 to Integer.MAX_VALUE - 1 in the extended range.
   */
  public static int generateRegistrationId(boolean extendedRange) {
    return extendedRange ? RANDOM.nextInt(Integer.MAX_VALUE - 1) + 1 : RANDOM.nextInt(16380) + 1;
  }

  /**
   * count pre-keys with consecutive ids from start, wrapping back to 1 after 0xFFFFFE.
   */
  public static List<PreKeyRecord> generatePreKeys(int start, int count) {
    List<PreKeyRecord> results = new ArrayList<>(count);
    for (int i = 0; i < count; i++) {
      results.add(new PreKeyRecord(((start - 1 + i) % (MEDIUM_MAX_VALUE - 1)) + 1, Curve.generateKeyPair()));
    }
    return results;
  }

  public static SignedPreKeyRecord generateSignedPreKey(IdentityKeyPair identityKeyPair, int signedPreKeyId)
      throws InvalidKeyException {
    ECKeyPair keyPair = Curve.generateKeyPair();
    byte[] signature = Curve.calculateSignature(identityKeyPair.getPrivateKey(), keyPair.getPublicKey().serialize());
    return new SignedPreKeyRecord(signedPreKeyId, System.currentTimeMillis(), keyPair, signature);
  }
}

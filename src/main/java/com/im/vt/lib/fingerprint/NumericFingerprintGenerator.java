package com.im.vt.lib.fingerprint;

import com.im.vt.lib.IdentityKey;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Safety numbers from both users' stable identifiers and the identity keys of all their devices:
 * per side, SHA-512 iterated over (version, keys, identifier), then shown as digits.
 */
public class NumericFingerprintGenerator {

  private static final int FINGERPRINT_VERSION = 0;

  private final int iterations;

  /**
   * More iterations make guessing a matching key slower; the app uses 1400.
   */
  public NumericFingerprintGenerator(int iterations) {
    this.iterations = iterations;
  }

  /**
   * version is the fingerprint format the caller asks for; only the displayable form is made.
   */
  public Fingerprint createFor(int version, byte[] localStableIdentifier, List<IdentityKey> localIdentityKeys,
                               byte[] remoteStableIdentifier, List<IdentityKey> remoteIdentityKeys) {
    byte[] localFingerprint = getFingerprint(localStableIdentifier, localIdentityKeys);
    byte[] remoteFingerprint = getFingerprint(remoteStableIdentifier, remoteIdentityKeys);
    return new Fingerprint(new DisplayableFingerprint(localFingerprint, remoteFingerprint));
  }

  private byte[] getFingerprint(byte[] stableIdentifier, List<IdentityKey> identityKeys) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-512");
      byte[] publicKey = getLogicalKeyBytes(identityKeys);
      ByteArrayOutputStream start = new ByteArrayOutputStream();
      start.write(FINGERPRINT_VERSION >> 8);
      start.write(FINGERPRINT_VERSION);
      start.write(publicKey, 0, publicKey.length);
      start.write(stableIdentifier, 0, stableIdentifier.length);
      byte[] hash = start.toByteArray();
      for (int i = 0; i < iterations; i++) {
        digest.update(hash);
        hash = digest.digest(publicKey);
      }
      return hash;
    } catch (NoSuchAlgorithmException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * The serialized keys in ascending unsigned byte order, so the device order does not matter.
   */
  private static byte[] getLogicalKeyBytes(List<IdentityKey> identityKeys) {
    List<byte[]> keys = new ArrayList<>();
    for (IdentityKey key : identityKeys) {
      keys.add(key.serialize());
    }
    Collections.sort(keys, (left, right) -> {
      for (int i = 0; i < left.length && i < right.length; i++) {
        int difference = (left[i] & 0xFF) - (right[i] & 0xFF);
        if (difference != 0) return difference;
      }
      return left.length - right.length;
    });
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (byte[] key : keys) {
      out.write(key, 0, key.length);
    }
    return out.toByteArray();
  }
}

package com.im.vt.lib.ecc;

import java.util.Arrays;

/**
 * A Curve25519 public key. Its serialized form is the type byte 0x05 followed by the 32 key bytes.
 */
public class ECPublicKey {

  private final byte[] publicKey;

  ECPublicKey(byte[] publicKey) {
    this.publicKey = publicKey;
  }

  public byte[] serialize() {
    byte[] out = new byte[publicKey.length + 1];
    out[0] = (byte) Curve.DJB_TYPE;
    System.arraycopy(publicKey, 0, out, 1, publicKey.length);
    return out;
  }

  /**
   * The 32 raw key bytes, without the type byte.
   */
  public byte[] getPublicKey() {
    return publicKey;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ECPublicKey && Arrays.equals(publicKey, ((ECPublicKey) other).publicKey);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(publicKey);
  }
}

package com.im.vt.lib.ecc;

/**
 * A Curve25519 private key, 32 bytes, serialized as is.
 */
public class ECPrivateKey {

  private final byte[] privateKey;

  ECPrivateKey(byte[] privateKey) {
    this.privateKey = privateKey;
  }

  public byte[] serialize() {
    return privateKey;
  }
}

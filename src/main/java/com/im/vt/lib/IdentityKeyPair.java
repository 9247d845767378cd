package com.im.vt.lib;

import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECPrivateKey;
import com.im.vt.lib.util.ByteUtil;

import java.util.Arrays;

/**
 * The local identity: public identity key and its private key. Serialized as the 33 public key
 * bytes followed by the 32 private key bytes.
 */
public class IdentityKeyPair {

  private final IdentityKey publicKey;
  private final ECPrivateKey privateKey;

  public IdentityKeyPair(IdentityKey publicKey, ECPrivateKey privateKey) {
    this.publicKey = publicKey;
    this.privateKey = privateKey;
  }

  public IdentityKeyPair(byte[] serialized) throws InvalidKeyException {
    if (serialized == null || serialized.length != 65) {
      throw new InvalidKeyException("Bad identity key pair");
    }
    this.publicKey = new IdentityKey(serialized, 0);
    this.privateKey = Curve.decodePrivatePoint(Arrays.copyOfRange(serialized, 33, 65));
  }

  public IdentityKey getPublicKey() {
    return publicKey;
  }

  public ECPrivateKey getPrivateKey() {
    return privateKey;
  }

  public byte[] serialize() {
    return ByteUtil.combine(publicKey.serialize(), privateKey.serialize());
  }
}

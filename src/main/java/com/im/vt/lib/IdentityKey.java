/*
 * Wraps an elliptic-curve public key as a client identity, with equality and hashing delegated to
 * that key so instances built from equal keys match. The byte-array constructor decodes the key
 * through Curve.decodePoint starting at offset, and getFingerprint hex-encodes the same bytes that
 * serialize returns.
 */
package com.im.vt.lib;

import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.util.Hex;

/**
 * The public identity of a local or remote client.
 *
 */
public class IdentityKey{

  private final ECPublicKey publicKey;

  public IdentityKey(ECPublicKey publicKey) {
    this.publicKey = publicKey;
  }



  public boolean equals(Object other) {
    if (other == null)                return false;
    if (!(other instanceof IdentityKey)) return false;

    return publicKey.equals(((IdentityKey)other).getPublicKey());
  }

  public String getFingerprint() {
    return Hex.toString(publicKey.serialize());
  }


  public int hashCode() {
    return publicKey.hashCode();
  }

  public ECPublicKey getPublicKey() {
    return publicKey;
  }


  public IdentityKey(byte[] value, int offset) throws InvalidKeyException {
    this.publicKey = Curve.decodePoint(value, offset);
  }

  public byte[] serialize() {
    return publicKey.serialize();
  }

}

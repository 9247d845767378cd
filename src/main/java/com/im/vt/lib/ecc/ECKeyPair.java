/*
 * Pairs a public and a private curve key, as Curve.generateKeyPair returns them and as a group
 * signing key is stored.
 */
package com.im.vt.lib.ecc;

public class ECKeyPair {

  private final ECPublicKey publicKey;
  private final ECPrivateKey privateKey;

  public ECKeyPair(ECPublicKey publicKey, ECPrivateKey privateKey) {
    this.publicKey = publicKey;
    this.privateKey = privateKey;
  }

  public ECPublicKey getPublicKey() {
    return publicKey;
  }

  public ECPrivateKey getPrivateKey() {
    return privateKey;
  }
}

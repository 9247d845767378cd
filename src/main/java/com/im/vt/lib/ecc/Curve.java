/*
 * Wraps one shared curve instance for key generation, agreement and signing, and checks inputs
 * before each library call. decodePoint reads the type-prefixed format that ECPublicKey.serialize
 * writes. Private keys are taken as 32 raw bytes. Agreement and signing pass the raw key bytes
 * without the type byte.
 */
package com.im.vt.lib.ecc;

import com.im.vt.lib.InvalidKeyException;

import org.whispersystems.curve25519.Curve25519;
import org.whispersystems.curve25519.Curve25519KeyPair;

import java.util.Arrays;

/**
 * Curve25519 key generation, agreement (X25519) and XEdDSA signatures through curve25519-java.
 * BEST uses the native provider where its library is loaded and the pure Java one otherwise.
 */
public class Curve {

  /**
   * The type byte that starts a serialized public key.
   */
  public static final int DJB_TYPE = 0x05;

  private static final Curve25519 CURVE = Curve25519.getInstance(Curve25519.BEST);

  public static ECKeyPair generateKeyPair() {
    Curve25519KeyPair keyPair = CURVE.generateKeyPair();
    return new ECKeyPair(new ECPublicKey(keyPair.getPublicKey()), new ECPrivateKey(keyPair.getPrivateKey()));
  }

  /**
   * Reads a type byte and 32 key bytes starting at offset. Bytes after the key are ignored.
   */
  public static ECPublicKey decodePoint(byte[] bytes, int offset) throws InvalidKeyException {
    // An empty array, or an offset at or past the end, is rejected here before any byte is read.
    if (bytes == null || bytes.length - offset < 1) {
      throw new InvalidKeyException("No key type identifier");
    }
    int type = bytes[offset] & 0xFF;
    if (type != DJB_TYPE) {
      throw new InvalidKeyException("Bad key type: " + type);
    }
    // Example: offset 2 into a 40 byte array leaves 38 bytes, which is enough; the key is then
    // bytes 3 through 34.
    if (bytes.length - offset < 33) {
      throw new InvalidKeyException("Bad key length: " + bytes.length);
    }
    return new ECPublicKey(Arrays.copyOfRange(bytes, offset + 1, offset + 33));
  }

  public static ECPrivateKey decodePrivatePoint(byte[] bytes) throws InvalidKeyException {
    // Must be exactly 32 bytes; the array is kept as given.
    if (bytes == null || bytes.length != 32) {
      throw new InvalidKeyException("Bad private key");
    }
    return new ECPrivateKey(bytes);
  }

  public static byte[] calculateAgreement(ECPublicKey publicKey, ECPrivateKey privateKey) throws InvalidKeyException {
    if (publicKey == null || privateKey == null) {
      throw new InvalidKeyException("Missing key for agreement");
    }
    return CURVE.calculateAgreement(publicKey.getPublicKey(), privateKey.serialize());
  }

  public static byte[] calculateSignature(ECPrivateKey signingKey, byte[] message) throws InvalidKeyException {
    if (signingKey == null || message == null) {
      throw new InvalidKeyException("Missing key or message to sign");
    }
    return CURVE.calculateSignature(signingKey.serialize(), message);
  }

  public static boolean verifySignature(ECPublicKey signingKey, byte[] message, byte[] signature) throws InvalidKeyException {
    if (signingKey == null || message == null) {
      throw new InvalidKeyException("Missing key or message to verify");
    }
    // A null or wrong-length signature returns false without reaching the library; only a missing
    // key or message throws.
    return signature != null && signature.length == 64
        && CURVE.verifySignature(signingKey.getPublicKey(), message, signature);
  }
}

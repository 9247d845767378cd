/*
 * Builds, parses and verifies signed group messages. Building encodes key id, iteration and
 * ciphertext after a version byte and appends a signature made with the sender's private key over
 * those bytes. Parsing decodes the fields only; the signature is checked separately by
 * verifySignature with the sender's public key.
 */
package com.im.vt.lib.protocol;

import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.LegacyMessageException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECPrivateKey;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.util.ByteUtil;

import java.util.Map;

/**
 * A group message: version byte, body (key id 1, iteration 2, ciphertext 3) and a 64 byte
 * signature of the sender's signing key over both.
 */
public class SenderKeyMessage implements CiphertextMessage {

  private static final int SIGNATURE_LENGTH = 64;

  private final int keyId;
  private final int iteration;
  private final byte[] ciphertext;
  private final byte[] serialized;

  public SenderKeyMessage(byte[] serialized) throws InvalidMessageException, LegacyMessageException {
    // The minimum is 65 bytes: one version byte plus the 64 byte signature.
    Proto.checkVersion(serialized, 1 + SIGNATURE_LENGTH);
    // Protobuf fields lie between the version byte and the trailing signature, so a 100 byte
    // message gives fields at offset 1 with length 35.
    Map<Integer, Object> fields = Proto.read(serialized, 1, serialized.length - 1 - SIGNATURE_LENGTH);
    this.keyId = Proto.requireInt(fields, 1);
    this.iteration = Proto.requireInt(fields, 2);
    this.ciphertext = Proto.requireBytes(fields, 3);
    this.serialized = serialized;
  }

  public SenderKeyMessage(int keyId, int iteration, byte[] ciphertext, ECPrivateKey signatureKey) {
    byte[] body = ByteUtil.combine(new byte[] {Proto.versionByte(CURRENT_VERSION)},
        Proto.write(1, keyId, 2, iteration, 3, ciphertext));
    try {
      this.serialized = ByteUtil.combine(body, Curve.calculateSignature(signatureKey, body));
    } catch (InvalidKeyException e) {
      // A signing failure becomes an unchecked AssertionError, so this constructor declares no
      // exception.
      throw new AssertionError(e);
    }
    this.keyId = keyId;
    this.iteration = iteration;
    this.ciphertext = ciphertext;
  }

  public int getKeyId() {
    return keyId;
  }

  public int getIteration() {
    return iteration;
  }

  public byte[] getCipherText() {
    return ciphertext;
  }

  public void verifySignature(ECPublicKey signatureKey) throws InvalidMessageException {
    try {
      // Splits at length minus 64: the first part is the version byte and body, the second the
      // signature.
      byte[][] parts = ByteUtil.split(serialized, serialized.length - SIGNATURE_LENGTH, SIGNATURE_LENGTH);
      if (!Curve.verifySignature(signatureKey, parts[0], parts[1])) {
        throw new InvalidMessageException("Invalid signature!");
      }
    } catch (InvalidKeyException e) {
      throw new InvalidMessageException(e);
    }
  }

  @Override
  public byte[] serialize() {
    return serialized;
  }

  @Override
  public int getType() {
    return SENDERKEY_TYPE;
  }
}

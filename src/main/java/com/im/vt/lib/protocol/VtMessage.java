/*
 * Builds, parses and authenticates messages of an established session. Building encodes ratchet
 * key, counter, previous counter and ciphertext after a version byte and appends a MAC from
 * getMac. Parsing reads the ratchet key, counter and ciphertext and keeps the whole byte array.
 * verifyMac uses that array to recompute the MAC over the same bytes from the given MAC key and
 * both identity keys.
 */
package com.im.vt.lib.protocol;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.LegacyMessageException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.util.ByteUtil;
import com.im.vt.lib.util.CipherUtil;

import java.security.MessageDigest;
import java.util.Map;

/**
 * A message of an established session: version byte, body (ratchet key 1, counter 2, previous
 * counter 3, ciphertext 4) and an 8 byte MAC over both identities and everything before it.
 */
public class VtMessage implements CiphertextMessage {

  private static final int MAC_LENGTH = 8;

  private final int messageVersion;
  private final ECPublicKey senderRatchetKey;
  private final int counter;
  private final byte[] ciphertext;
  private final byte[] serialized;

  public VtMessage(byte[] serialized) throws InvalidMessageException, LegacyMessageException {
    // At least 9 bytes are needed: the version byte plus the 8 byte MAC.
    this.messageVersion = Proto.checkVersion(serialized, 1 + MAC_LENGTH);
    // Body fields exclude both the version byte and the trailing MAC.
    Map<Integer, Object> fields = Proto.read(serialized, 1, serialized.length - 1 - MAC_LENGTH);
    try {
      this.senderRatchetKey = Curve.decodePoint(Proto.requireBytes(fields, 1), 0);
    } catch (InvalidKeyException e) {
      throw new InvalidMessageException(e);
    }
    this.counter = Proto.requireInt(fields, 2);
    this.ciphertext = Proto.requireBytes(fields, 4);
    this.serialized = serialized;
  }

  public VtMessage(int messageVersion, byte[] macKey, ECPublicKey senderRatchetKey, int counter,
                   int previousCounter, byte[] ciphertext, IdentityKey senderIdentityKey,
                   IdentityKey receiverIdentityKey) {
    byte[] version = {Proto.versionByte(messageVersion)};
    byte[] message = Proto.write(1, senderRatchetKey.serialize(), 2, counter, 3, previousCounter, 4, ciphertext);
    byte[] body = ByteUtil.combine(version, message);
    // The MAC covers the version byte too, since body includes it.
    this.serialized = ByteUtil.combine(body, getMac(senderIdentityKey, receiverIdentityKey, macKey, body));
    this.messageVersion = messageVersion;
    this.senderRatchetKey = senderRatchetKey;
    this.counter = counter;
    this.ciphertext = ciphertext;
  }

  public ECPublicKey getSenderRatchetKey() {
    return senderRatchetKey;
  }

  public int getMessageVersion() {
    return messageVersion;
  }

  public int getCounter() {
    return counter;
  }

  public byte[] getBody() {
    return ciphertext;
  }

  public void verifyMac(IdentityKey senderIdentityKey, IdentityKey receiverIdentityKey, byte[] macKey)
      throws InvalidMessageException {
    // The first part is everything before the last 8 bytes; the second is the received MAC.
    byte[][] parts = ByteUtil.split(serialized, serialized.length - MAC_LENGTH, MAC_LENGTH);
    byte[] ourMac = getMac(senderIdentityKey, receiverIdentityKey, macKey, parts[0]);
    // MessageDigest.isEqual takes the same time no matter where the bytes differ.
    if (!MessageDigest.isEqual(ourMac, parts[1])) {
      throw new InvalidMessageException("Bad Mac!");
    }
  }

  private static byte[] getMac(IdentityKey senderIdentityKey, IdentityKey receiverIdentityKey, byte[] macKey, byte[] body) {
    // Identity order matters: sender then receiver, so both sides must pass the keys in the same
    // roles to get equal MACs.
    byte[] mac = CipherUtil.hmacSha256(macKey, senderIdentityKey.serialize(), receiverIdentityKey.serialize(), body);
    // Only the first 8 of the 32 HMAC-SHA256 bytes are kept.
    return ByteUtil.split(mac, MAC_LENGTH)[0];
  }

  @Override
  public byte[] serialize() {
    return serialized;
  }

  @Override
  public int getType() {
    return WHISPER_TYPE;
  }
}

/*
 * Builds and parses the pre-key message that wraps a VtMessage with the keys a receiver needs to
 * start a session. The parsing constructor reads the version nibble, decodes the protobuf fields
 * through Proto and parses the inner message. The building constructor encodes the fields and puts
 * a version byte in front. Both keep the serialized bytes, which serialize returns unchanged.
 */
package com.im.vt.lib.protocol;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.InvalidVersionException;
import com.im.vt.lib.LegacyMessageException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.util.ByteUtil;

import java.util.Map;

/**
 * The first messages of a session, until the other side answers: they carry what the receiver
 * needs to build the session (pre-key id 1, base key 2, identity key 3, message 4, registration
 * id 5, signed pre-key id 6) around an ordinary VtMessage.
 */
public class PreKeyVtMessage implements CiphertextMessage {

  private final int version;
  private final int registrationId;
  private final int preKeyId;
  private final int signedPreKeyId;
  private final ECPublicKey baseKey;
  private final IdentityKey identityKey;
  private final VtMessage message;
  private final byte[] serialized;

  public PreKeyVtMessage(byte[] serialized) throws InvalidMessageException, InvalidVersionException {
    if (serialized == null || serialized.length < 1) {
      throw new InvalidMessageException("Message too short");
    }
    // The high nibble of the first byte is the version, so a first byte of 0x33 gives 3.
    this.version = (serialized[0] & 0xFF) >> 4;
    if (version != CURRENT_VERSION) {
      throw new InvalidVersionException("Unknown version: " + version);
    }
    // Fields start after the version byte, hence offset 1 and a length one less than the array.
    Map<Integer, Object> fields = Proto.read(serialized, 1, serialized.length - 1);
    Object registration = fields.get(5);
    Object preKey = fields.get(1);
    // A missing or non-varint registration id reads as 0 and a missing pre-key id as -1, which
    // lines up with the building constructor leaving out field 1 when the id is below 0.
    this.registrationId = registration instanceof Integer ? (Integer) registration : 0;
    this.preKeyId = preKey instanceof Integer ? (Integer) preKey : -1;
    // The signed pre-key id is required, and a missing one throws InvalidMessageException.
    this.signedPreKeyId = Proto.requireInt(fields, 6);
    try {
      this.baseKey = Curve.decodePoint(Proto.requireBytes(fields, 2), 0);
      this.identityKey = new IdentityKey(Proto.requireBytes(fields, 3), 0);
      this.message = new VtMessage(Proto.requireBytes(fields, 4));
    } catch (InvalidKeyException | LegacyMessageException e) {
      throw new InvalidMessageException(e);
    }
    this.serialized = serialized;
  }

  /**
   * A preKeyId below 0 means no one-time pre-key was used and the field is left out.
   */
  public PreKeyVtMessage(int messageVersion, int registrationId, int preKeyId, int signedPreKeyId,
                         ECPublicKey baseKey, IdentityKey identityKey, VtMessage message) {
    this.version = messageVersion;
    this.registrationId = registrationId;
    this.preKeyId = preKeyId;
    this.signedPreKeyId = signedPreKeyId;
    this.baseKey = baseKey;
    this.identityKey = identityKey;
    this.message = message;
    // Field 1 gets null when preKeyId is negative, and Proto.write skips null values, so no field
    // 1 is written.
    byte[] body = Proto.write(6, signedPreKeyId, 2, baseKey.serialize(), 3, identityKey.serialize(),
        4, message.serialize(), 5, registrationId, 1, preKeyId >= 0 ? preKeyId : null);
    // The version byte goes in front of the body, with messageVersion in its high nibble.
    this.serialized = ByteUtil.combine(new byte[] {Proto.versionByte(messageVersion)}, body);
  }

  public int getMessageVersion() {
    return version;
  }

  public IdentityKey getIdentityKey() {
    return identityKey;
  }

  public int getRegistrationId() {
    return registrationId;
  }

  /**
   * -1 when no one-time pre-key was used.
   */
  public int getPreKeyId() {
    return preKeyId;
  }

  public int getSignedPreKeyId() {
    return signedPreKeyId;
  }

  public ECPublicKey getBaseKey() {
    return baseKey;
  }

  public VtMessage getVtMessage() {
    return message;
  }

  @Override
  public byte[] serialize() {
    return serialized;
  }

  @Override
  public int getType() {
    return PREKEY_TYPE;
  }
}

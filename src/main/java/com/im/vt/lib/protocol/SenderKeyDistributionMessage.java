/*
 * Builds and parses the message that hands a group sender chain to other members. Building encodes
 * id, iteration, chain key and public signing key after a version byte. Parsing checks that byte
 * with Proto.checkVersion and requires all four fields. Both constructors keep the serialized
 * bytes for serialize.
 */
package com.im.vt.lib.protocol;

import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.LegacyMessageException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.util.ByteUtil;

import java.util.Map;

/**
 * Hands a sender's group chain to the other members: key id 1, iteration 2, chain key 3 and the
 * public signing key 4, after a version byte.
 */
public class SenderKeyDistributionMessage implements CiphertextMessage {

  private final int id;
  private final int iteration;
  private final byte[] chainKey;
  private final ECPublicKey signatureKey;
  private final byte[] serialized;

  public SenderKeyDistributionMessage(int id, int iteration, byte[] chainKey, ECPublicKey signatureKey) {
    this.id = id;
    this.iteration = iteration;
    this.chainKey = chainKey;
    this.signatureKey = signatureKey;
    this.serialized = ByteUtil.combine(new byte[] {Proto.versionByte(CURRENT_VERSION)},
        Proto.write(1, id, 2, iteration, 3, chainKey, 4, signatureKey.serialize()));
  }

  public SenderKeyDistributionMessage(byte[] serialized) throws LegacyMessageException, InvalidMessageException {
    // At least the version byte is needed; an older version throws LegacyMessageException and a
    // newer one InvalidMessageException.
    Proto.checkVersion(serialized, 1);
    Map<Integer, Object> fields = Proto.read(serialized, 1, serialized.length - 1);
    this.id = Proto.requireInt(fields, 1);
    this.iteration = Proto.requireInt(fields, 2);
    this.chainKey = Proto.requireBytes(fields, 3);
    try {
      // A signing key that fails to decode is reported as an invalid message.
      this.signatureKey = Curve.decodePoint(Proto.requireBytes(fields, 4), 0);
    } catch (InvalidKeyException e) {
      throw new InvalidMessageException(e);
    }
    this.serialized = serialized;
  }

  public int getId() {
    return id;
  }

  public int getIteration() {
    return iteration;
  }

  public byte[] getChainKey() {
    return chainKey;
  }

  public ECPublicKey getSignatureKey() {
    return signatureKey;
  }

  @Override
  public byte[] serialize() {
    return serialized;
  }

  @Override
  public int getType() {
    return SENDERKEY_DISTRIBUTION_TYPE;
  }
}

/*
 * Holds the state of one sender key and moves it to and from a byte stream. The chain key is
 * replaced as the chain advances. Keys of skipped messages go into a list ordered by insertion:
 * addSenderMessageKey appends to it and drops the oldest past the cap, and removeSenderMessageKey
 * searches it by iteration. write and read use the same field order: key id, chain iteration,
 * chain seed, public key, private key or null, key count, then iteration and seed for each key.
 */
package com.im.vt.lib.groups.state;

import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECPrivateKey;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.groups.ratchet.SenderChainKey;
import com.im.vt.lib.groups.ratchet.SenderMessageKey;
import com.im.vt.lib.util.ByteUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * One sender key: its id, the current chain step, the signing key (private part only for our own)
 * and the keys of skipped messages, at most 2000.
 */
public class SenderKeyState {

  /**
   * Cap on kept skipped keys: adding the 2001st key drops the oldest one.
   */
  private static final int MAX_MESSAGE_KEYS = 2000;

  private final int keyId;
  private SenderChainKey chainKey;
  private final ECPublicKey signingKeyPublic;
  private final ECPrivateKey signingKeyPrivate;
  /**
   * Oldest first, since add appends at the end, so removeFirst drops the key that has been kept
   * longest.
   */
  private final LinkedList<SenderMessageKey> messageKeys = new LinkedList<>();

  SenderKeyState(int keyId, SenderChainKey chainKey, ECPublicKey signingKeyPublic, ECPrivateKey signingKeyPrivate) {
    this.keyId = keyId;
    this.chainKey = chainKey;
    this.signingKeyPublic = signingKeyPublic;
    this.signingKeyPrivate = signingKeyPrivate;
  }

  public int getKeyId() {
    return keyId;
  }

  public SenderChainKey getSenderChainKey() {
    return chainKey;
  }

  public void setSenderChainKey(SenderChainKey chainKey) {
    this.chainKey = chainKey;
  }

  public ECPublicKey getSigningKeyPublic() {
    return signingKeyPublic;
  }

  public ECPrivateKey getSigningKeyPrivate() {
    return signingKeyPrivate;
  }

  public void addSenderMessageKey(SenderMessageKey messageKey) {
    messageKeys.add(messageKey);
    // Each call adds one key, so removing one key keeps the size at or below 2000.
    if (messageKeys.size() > MAX_MESSAGE_KEYS) {
      messageKeys.removeFirst();
    }
  }

  /**
   * Takes out and returns the kept key for this iteration, or null.
   */
  public SenderMessageKey removeSenderMessageKey(int iteration) {
    // Linear scan where the first key with a matching iteration is removed and returned, so a
    // second call for the same iteration returns null unless that key was added again.
    Iterator<SenderMessageKey> iterator = messageKeys.iterator();
    while (iterator.hasNext()) {
      SenderMessageKey key = iterator.next();
      if (key.getIteration() == iteration) {
        iterator.remove();
        return key;
      }
    }
    return null;
  }

  void write(DataOutputStream out) throws IOException {
    out.writeInt(keyId);
    out.writeInt(chainKey.getIteration());
    ByteUtil.writeBytes(out, chainKey.getSeed());
    ByteUtil.writeBytes(out, signingKeyPublic.serialize());
    // A state without a private key writes null here, and read maps a null read back to a null
    // private key.
    ByteUtil.writeBytes(out, signingKeyPrivate == null ? null : signingKeyPrivate.serialize());
    out.writeInt(messageKeys.size());
    for (SenderMessageKey key : messageKeys) {
      out.writeInt(key.getIteration());
      ByteUtil.writeBytes(out, key.getSeed());
    }
  }

  static SenderKeyState read(DataInputStream in) throws IOException {
    try {
      int keyId = in.readInt();
      // Iteration is read before seed, matching the order write used.
      SenderChainKey chainKey = new SenderChainKey(in.readInt(), ByteUtil.readBytes(in));
      ECPublicKey signingKeyPublic = Curve.decodePoint(ByteUtil.readBytes(in), 0);
      byte[] privateKey = ByteUtil.readBytes(in);
      SenderKeyState state = new SenderKeyState(keyId, chainKey, signingKeyPublic,
          privateKey == null ? null : Curve.decodePrivatePoint(privateKey));
      // The count stored by write drives the loop, and a count of 0 reads no keys; keys are
      // appended straight to the list in stored order.
      for (int i = in.readInt(); i > 0; i--) {
        int iteration = in.readInt();
        state.messageKeys.add(new SenderMessageKey(iteration, ByteUtil.readBytes(in)));
      }
      return state;
    } catch (InvalidKeyException e) {
      throw new IOException(e);
    }
  }
}

package com.im.vt.lib.groups;

import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.SessionCipher;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.groups.state.SenderKeyRecord;
import com.im.vt.lib.groups.state.SenderKeyState;
import com.im.vt.lib.groups.state.SenderKeyStore;
import com.im.vt.lib.protocol.SenderKeyDistributionMessage;

import java.security.SecureRandom;

/**
 * Creates our sender key for a group and takes in other members' keys. The distribution message
 * itself travels inside a pairwise encrypted message.
 */
public class GroupSessionBuilder {

  private final SenderKeyStore senderKeyStore;

  public GroupSessionBuilder(SenderKeyStore senderKeyStore) {
    this.senderKeyStore = senderKeyStore;
  }

  public void process(SenderKeyName senderKeyName, SenderKeyDistributionMessage message) {
    synchronized (SessionCipher.SESSION_LOCK) {
      SenderKeyRecord record = senderKeyStore.loadSenderKey(senderKeyName);
      record.addSenderKeyState(message.getId(), message.getIteration(), message.getChainKey(), message.getSignatureKey());
      senderKeyStore.storeSenderKey(senderKeyName, record);
    }
  }

  /**
   * Makes our key for the group the first time, and returns the message that hands its current
   * step to the other members.
   */
  public SenderKeyDistributionMessage create(SenderKeyName senderKeyName) {
    synchronized (SessionCipher.SESSION_LOCK) {
      try {
        SenderKeyRecord record = senderKeyStore.loadSenderKey(senderKeyName);
        if (record.isEmpty()) {
          SecureRandom random = new SecureRandom();
          byte[] chainKey = new byte[32];
          random.nextBytes(chainKey);
          record.setSenderKeyState(random.nextInt(Integer.MAX_VALUE), 0, chainKey, Curve.generateKeyPair());
          senderKeyStore.storeSenderKey(senderKeyName, record);
        }
        SenderKeyState state = record.getSenderKeyState();
        return new SenderKeyDistributionMessage(state.getKeyId(), state.getSenderChainKey().getIteration(),
            state.getSenderChainKey().getSeed(), state.getSigningKeyPublic());
      } catch (InvalidKeyIdException e) {
        throw new AssertionError(e);
      }
    }
  }
}

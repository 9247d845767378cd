/*
 * encrypt takes the newest state in our own record, derives the key at the chain's current step,
 * signs the message and advances the chain. decrypt picks the state named by the message's key id,
 * verifies the signature, then walks to or looks up the key for the message's iteration. Both run
 * under the lock shared with the pairwise cipher and the session builder, so a record's load,
 * change and store never interleave.
 */
package com.im.vt.lib.groups;

import com.im.vt.lib.DuplicateMessageException;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.LegacyMessageException;
import com.im.vt.lib.NoSessionException;
import com.im.vt.lib.SessionCipher;
import com.im.vt.lib.groups.ratchet.SenderChainKey;
import com.im.vt.lib.groups.ratchet.SenderMessageKey;
import com.im.vt.lib.groups.state.SenderKeyRecord;
import com.im.vt.lib.groups.state.SenderKeyState;
import com.im.vt.lib.groups.state.SenderKeyStore;
import com.im.vt.lib.protocol.SenderKeyMessage;
import com.im.vt.lib.util.CipherUtil;

import java.security.GeneralSecurityException;

/**
 * Encrypts our group messages with our sender key, and decrypts a member's with the key that
 * member distributed. Bodies are AES-256-CBC, each message signed by the sender.
 */
public class GroupCipher {

  /**
   * The largest gap allowed between the chain's step and a message's iteration; it bounds how many
   * skipped keys one message can make us derive and keep.
   */
  private static final int MAX_FUTURE_MESSAGES = 2000;

  private final SenderKeyStore senderKeyStore;
  private final SenderKeyName senderKeyId;

  public GroupCipher(SenderKeyStore senderKeyStore, SenderKeyName senderKeyId) {
    this.senderKeyStore = senderKeyStore;
    this.senderKeyId = senderKeyId;
  }

  /**
   * Returns a serialized SenderKeyMessage.
   */
  public byte[] encrypt(byte[] paddedPlaintext) throws NoSessionException {
    synchronized (SessionCipher.SESSION_LOCK) {
      try {
        SenderKeyRecord record = senderKeyStore.loadSenderKey(senderKeyId);
        SenderKeyState state = record.getSenderKeyState();
        // Only a state made by setSenderKeyState has a private signing key; states from other
        // members' distribution messages have null, so only our own key can encrypt.
        if (state.getSigningKeyPrivate() == null) {
          throw new NoSessionException("No own sender key for: " + senderKeyId.getGroupId());
        }
        SenderMessageKey senderKey = state.getSenderChainKey().getSenderMessageKey();
        byte[] ciphertext = CipherUtil.aesCbc(true, senderKey.getCipherKey(), senderKey.getIv(), paddedPlaintext);
        SenderKeyMessage message = new SenderKeyMessage(state.getKeyId(), senderKey.getIteration(), ciphertext,
            state.getSigningKeyPrivate());
        // The chain advances and is stored before returning, so the next encrypt uses a new
        // iteration and key.
        state.setSenderChainKey(state.getSenderChainKey().getNext());
        senderKeyStore.storeSenderKey(senderKeyId, record);
        return message.serialize();
      } catch (InvalidKeyIdException e) {
        throw new NoSessionException(e);
      } catch (GeneralSecurityException e) {
        throw new AssertionError(e);
      }
    }
  }

  public byte[] decrypt(byte[] senderKeyMessageBytes)
      throws LegacyMessageException, DuplicateMessageException, InvalidMessageException, NoSessionException {
    synchronized (SessionCipher.SESSION_LOCK) {
      SenderKeyRecord record = senderKeyStore.loadSenderKey(senderKeyId);
      if (record.isEmpty()) {
        throw new NoSessionException("No sender key for: " + senderKeyId.getGroupId() + "::" + senderKeyId.getSender());
      }
      SenderKeyMessage message = new SenderKeyMessage(senderKeyMessageBytes);
      SenderKeyState state;
      try {
        state = record.getSenderKeyState(message.getKeyId());
      } catch (InvalidKeyIdException e) {
        throw new InvalidMessageException(e);
      }
      // Runs before any chain step is taken or any key is derived.
      message.verifySignature(state.getSigningKeyPublic());
      SenderMessageKey senderKey = getSenderKey(state, message.getIteration());
      byte[] plaintext;
      try {
        plaintext = CipherUtil.aesCbc(false, senderKey.getCipherKey(), senderKey.getIv(), message.getCipherText());
      } catch (GeneralSecurityException e) {
        throw new InvalidMessageException(e);
      }
      // Changes made by getSenderKey live only in the loaded record, so a failed decrypt above
      // leaves the stored record unchanged.
      senderKeyStore.storeSenderKey(senderKeyId, record);
      return plaintext;
    }
  }

  private SenderMessageKey getSenderKey(SenderKeyState state, int iteration)
      throws DuplicateMessageException, InvalidMessageException {
    SenderChainKey chainKey = state.getSenderChainKey();
    // Example: with the chain at 9, a message at 6 takes kept key 6; a second message at 6 finds
    // none and counts as a duplicate.
    if (chainKey.getIteration() > iteration) {
      SenderMessageKey kept = state.removeSenderMessageKey(iteration);
      if (kept != null) return kept;
      throw new DuplicateMessageException("Received message with old counter: " + chainKey.getIteration() + " , " + iteration);
    }
    if (iteration - chainKey.getIteration() > MAX_FUTURE_MESSAGES) {
      throw new InvalidMessageException("Over " + MAX_FUTURE_MESSAGES + " messages in the future!");
    }
    // Example: with the chain at 5, a message at 8 keeps keys 5, 6 and 7 for late messages, moves
    // the chain to 9 and returns key 8.
    while (chainKey.getIteration() < iteration) {
      state.addSenderMessageKey(chainKey.getSenderMessageKey());
      chainKey = chainKey.getNext();
    }
    state.setSenderChainKey(chainKey.getNext());
    return chainKey.getSenderMessageKey();
  }
}

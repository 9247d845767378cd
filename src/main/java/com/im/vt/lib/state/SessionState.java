/*
 * Holds the state of one session and turns it into and back from a byte layout. Ratchet code reads
 * and replaces the root key, the sending chain and the receiving chains through the accessors.
 * Receiving chains are found by their remote ratchet public key, and each chain keeps the keys of
 * messages that arrived out of order until removeMessageKeys takes them out. write and read must
 * walk the fields in the same order, since the layout has no field tags, only fixed-width numbers,
 * flags and length-prefixed blocks.
 */
package com.im.vt.lib.state;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECKeyPair;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.ratchet.ChainKey;
import com.im.vt.lib.ratchet.MessageKeys;
import com.im.vt.lib.util.ByteUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * One double-ratchet session with a remote device: identities, root key, our sending chain, the
 * last receiving chains with the keys of skipped messages, and the pre-key data that goes with our
 * messages until the other side answers.
 */
public class SessionState {

  /**
   * Once a sixth chain is added, the oldest one is dropped, along with any skipped-message keys it
   * still held.
   */
  private static final int MAX_RECEIVER_CHAINS = 5;
  /**
   * Applies per receiving chain: storing a 2001st key drops the oldest stored one, so that
   * message's keys are gone.
   */
  private static final int MAX_MESSAGE_KEYS = 2000;

  private int sessionVersion;
  private IdentityKey localIdentityKey;
  private IdentityKey remoteIdentityKey;
  private byte[] rootKey;
  private int previousCounter;
  private ECKeyPair senderRatchetKey;
  private ChainKey senderChainKey;
  /**
   * Ordered oldest first: addReceiverChain appends at the end and trims from the front.
   */
  private final LinkedList<ReceiverChain> receiverChains = new LinkedList<>();
  private boolean pendingPreKey;
  /**
   * -1 marks a pre-key message without a one-time pre-key; it is also the value after read when no
   * pre-key message was pending, because the id is written only while pendingPreKey is set.
   */
  private int pendingPreKeyId = -1;
  private int pendingSignedPreKeyId;
  private ECPublicKey pendingBaseKey;
  private int remoteRegistrationId;
  private int localRegistrationId;
  /**
   * Compared by array content when SessionRecord.hasSessionState looks for a kept session with a
   * given base key.
   */
  private byte[] aliceBaseKey;

  /**
   * One receiving chain: the ratchet key that identifies it is fixed, while its chain key can be
   * replaced through setReceiverChainKey.
   */
  private static class ReceiverChain {
    final ECPublicKey ratchetKey;
    ChainKey chainKey;
    final LinkedList<MessageKeys> messageKeys = new LinkedList<>();

    ReceiverChain(ECPublicKey ratchetKey, ChainKey chainKey) {
      this.ratchetKey = ratchetKey;
      this.chainKey = chainKey;
    }
  }

  public SessionState() {
  }

  /**
   * A deep copy, so a failed decryption attempt leaves the original untouched.
   */
  public SessionState(SessionState copy) {
    // Identity keys, the root key array, the sender key pair and chain key, the pending base key
    // and the base key array are shared with copy, not duplicated.
    this.sessionVersion = copy.sessionVersion;
    this.localIdentityKey = copy.localIdentityKey;
    this.remoteIdentityKey = copy.remoteIdentityKey;
    this.rootKey = copy.rootKey;
    this.previousCounter = copy.previousCounter;
    this.senderRatchetKey = copy.senderRatchetKey;
    this.senderChainKey = copy.senderChainKey;
    // Each chain and its message-key list are rebuilt, so adding or removing chains or message
    // keys on this copy leaves copy's lists unchanged; the MessageKeys objects themselves are
    // shared.
    for (ReceiverChain chain : copy.receiverChains) {
      ReceiverChain clone = new ReceiverChain(chain.ratchetKey, chain.chainKey);
      clone.messageKeys.addAll(chain.messageKeys);
      this.receiverChains.add(clone);
    }
    this.pendingPreKey = copy.pendingPreKey;
    this.pendingPreKeyId = copy.pendingPreKeyId;
    this.pendingSignedPreKeyId = copy.pendingSignedPreKeyId;
    this.pendingBaseKey = copy.pendingBaseKey;
    this.remoteRegistrationId = copy.remoteRegistrationId;
    this.localRegistrationId = copy.localRegistrationId;
    this.aliceBaseKey = copy.aliceBaseKey;
  }

  public int getSessionVersion() {
    return sessionVersion;
  }

  public void setSessionVersion(int sessionVersion) {
    this.sessionVersion = sessionVersion;
  }

  public IdentityKey getLocalIdentityKey() {
    return localIdentityKey;
  }

  public void setLocalIdentityKey(IdentityKey localIdentityKey) {
    this.localIdentityKey = localIdentityKey;
  }

  public IdentityKey getRemoteIdentityKey() {
    return remoteIdentityKey;
  }

  public void setRemoteIdentityKey(IdentityKey remoteIdentityKey) {
    this.remoteIdentityKey = remoteIdentityKey;
  }

  public byte[] getRootKey() {
    return rootKey;
  }

  public void setRootKey(byte[] rootKey) {
    this.rootKey = rootKey;
  }

  public int getPreviousCounter() {
    return previousCounter;
  }

  public void setPreviousCounter(int previousCounter) {
    this.previousCounter = previousCounter;
  }

  /**
   * The sending chain counts as present by its chain key alone; write uses the same test to decide
   * whether to store the ratchet key pair.
   */
  public boolean hasSenderChain() {
    return senderChainKey != null;
  }

  public ECKeyPair getSenderRatchetKeyPair() {
    return senderRatchetKey;
  }

  /**
   * Needs a sending chain set first; otherwise senderRatchetKey is null and this throws
   * NullPointerException.
   */
  public ECPublicKey getSenderRatchetKey() {
    return senderRatchetKey.getPublicKey();
  }

  public ChainKey getSenderChainKey() {
    return senderChainKey;
  }

  public void setSenderChain(ECKeyPair senderRatchetKey, ChainKey chainKey) {
    this.senderRatchetKey = senderRatchetKey;
    this.senderChainKey = chainKey;
  }

  public void setSenderChainKey(ChainKey chainKey) {
    this.senderChainKey = chainKey;
  }

  /**
   * Linear search by key equality over at most five chains; returns null when no chain has this
   * key.
   */
  private ReceiverChain findReceiverChain(ECPublicKey ratchetKey) {
    for (ReceiverChain chain : receiverChains) {
      if (chain.ratchetKey.equals(ratchetKey)) return chain;
    }
    return null;
  }

  public boolean hasReceiverChain(ECPublicKey ratchetKey) {
    return findReceiverChain(ratchetKey) != null;
  }

  public ChainKey getReceiverChainKey(ECPublicKey ratchetKey) {
    ReceiverChain chain = findReceiverChain(ratchetKey);
    return chain == null ? null : chain.chainKey;
  }

  /**
   * Only the newest five receiving chains are kept.
   */
  public void addReceiverChain(ECPublicKey ratchetKey, ChainKey chainKey) {
    // Example: with chains A to E kept, adding F appends it and removes A, leaving B to F.
    receiverChains.add(new ReceiverChain(ratchetKey, chainKey));
    if (receiverChains.size() > MAX_RECEIVER_CHAINS) {
      receiverChains.removeFirst();
    }
  }

  public void setReceiverChainKey(ECPublicKey ratchetKey, ChainKey chainKey) {
    // The chain must already exist: an unknown ratchet key makes findReceiverChain return null and
    // this line throw NullPointerException.
    findReceiverChain(ratchetKey).chainKey = chainKey;
  }

  /**
   * Keeps the keys of a skipped message, at most 2000 per chain (the oldest go first).
   */
  public void setMessageKeys(ECPublicKey ratchetKey, MessageKeys keys) {
    // Same precondition as setReceiverChainKey: a chain for ratchetKey must already exist.
    ReceiverChain chain = findReceiverChain(ratchetKey);
    // Keys are appended in arrival order, so removeFirst below drops the oldest.
    chain.messageKeys.add(keys);
    if (chain.messageKeys.size() > MAX_MESSAGE_KEYS) {
      chain.messageKeys.removeFirst();
    }
  }

  /**
   * Takes out and returns the stored keys for this counter, or null when there are none.
   */
  public MessageKeys removeMessageKeys(ECPublicKey ratchetKey, int counter) {
    ReceiverChain chain = findReceiverChain(ratchetKey);
    // An unknown ratchet key just gives null here, unlike in setMessageKeys.
    if (chain == null) return null;
    // Takes the first stored entry with this counter; removing it means the same keys are handed
    // back only once.
    Iterator<MessageKeys> iterator = chain.messageKeys.iterator();
    while (iterator.hasNext()) {
      MessageKeys keys = iterator.next();
      if (keys.getCounter() == counter) {
        iterator.remove();
        return keys;
      }
    }
    return null;
  }

  /**
   * Sets the flag read by hasUnacknowledgedPreKeyMessage and keeps the ids and base key that go
   * with it until clearUnacknowledgedPreKeyMessage.
   */
  public void setUnacknowledgedPreKeyMessage(int preKeyId, int signedPreKeyId, ECPublicKey baseKey) {
    this.pendingPreKey = true;
    this.pendingPreKeyId = preKeyId;
    this.pendingSignedPreKeyId = signedPreKeyId;
    this.pendingBaseKey = baseKey;
  }

  public boolean hasUnacknowledgedPreKeyMessage() {
    return pendingPreKey;
  }

  /**
   * -1 when the pre-key message carries no one-time pre-key.
   */
  public int getPendingPreKeyId() {
    return pendingPreKeyId;
  }

  public int getPendingSignedPreKeyId() {
    return pendingSignedPreKeyId;
  }

  public ECPublicKey getPendingBaseKey() {
    return pendingBaseKey;
  }

  /**
   * The ids are left as they were; only the flag and base key are reset, and write then stores
   * neither id.
   */
  public void clearUnacknowledgedPreKeyMessage() {
    this.pendingPreKey = false;
    this.pendingBaseKey = null;
  }

  public void setRemoteRegistrationId(int remoteRegistrationId) {
    this.remoteRegistrationId = remoteRegistrationId;
  }

  public int getLocalRegistrationId() {
    return localRegistrationId;
  }

  public void setLocalRegistrationId(int localRegistrationId) {
    this.localRegistrationId = localRegistrationId;
  }

  public byte[] getAliceBaseKey() {
    return aliceBaseKey;
  }

  public void setAliceBaseKey(byte[] aliceBaseKey) {
    this.aliceBaseKey = aliceBaseKey;
  }

  /**
   * Layout: version, two identity keys, root key, previous counter, optional sending chain,
   * receiving chains with their message keys, optional pending pre-key data, the two registration
   * ids and the base key.
   */
  void write(DataOutputStream out) throws IOException {
    out.writeInt(sessionVersion);
    // An absent identity key goes out as length -1, so read turns it back into null.
    ByteUtil.writeBytes(out, localIdentityKey == null ? null : localIdentityKey.serialize());
    ByteUtil.writeBytes(out, remoteIdentityKey == null ? null : remoteIdentityKey.serialize());
    ByteUtil.writeBytes(out, rootKey);
    out.writeInt(previousCounter);
    // The flag tells read whether the block follows; with senderChainKey set, senderRatchetKey
    // must be set too, or the next line throws NullPointerException.
    out.writeBoolean(senderChainKey != null);
    if (senderChainKey != null) {
      ByteUtil.writeBytes(out, senderRatchetKey.getPublicKey().serialize());
      // A key pair without a private key is written with a null private block.
      ByteUtil.writeBytes(out, senderRatchetKey.getPrivateKey() == null ? null : senderRatchetKey.getPrivateKey().serialize());
      writeChainKey(out, senderChainKey);
    }
    out.writeInt(receiverChains.size());
    for (ReceiverChain chain : receiverChains) {
      ByteUtil.writeBytes(out, chain.ratchetKey.serialize());
      writeChainKey(out, chain.chainKey);
      // Count first, then for each key its counter followed by cipher key, MAC key and IV.
      out.writeInt(chain.messageKeys.size());
      for (MessageKeys keys : chain.messageKeys) {
        out.writeInt(keys.getCounter());
        ByteUtil.writeBytes(out, keys.getCipherKey());
        ByteUtil.writeBytes(out, keys.getMacKey());
        ByteUtil.writeBytes(out, keys.getIv());
      }
    }
    out.writeBoolean(pendingPreKey);
    if (pendingPreKey) {
      out.writeInt(pendingPreKeyId);
      out.writeInt(pendingSignedPreKeyId);
      // pendingBaseKey must be non-null whenever the flag is set.
      ByteUtil.writeBytes(out, pendingBaseKey.serialize());
    }
    out.writeInt(remoteRegistrationId);
    out.writeInt(localRegistrationId);
    ByteUtil.writeBytes(out, aliceBaseKey);
  }

  /**
   * Builds the state in the order write used; a key that fails to decode surfaces as IOException,
   * as does a block length larger than the bytes left, which ByteUtil.readBytes rejects.
   */
  static SessionState read(DataInputStream in) throws IOException {
    try {
      SessionState state = new SessionState();
      state.sessionVersion = in.readInt();
      byte[] local = ByteUtil.readBytes(in);
      byte[] remote = ByteUtil.readBytes(in);
      // Identity keys are parsed from offset 0 of their block; a length -1 block gives null.
      state.localIdentityKey = local == null ? null : new IdentityKey(local, 0);
      state.remoteIdentityKey = remote == null ? null : new IdentityKey(remote, 0);
      state.rootKey = ByteUtil.readBytes(in);
      state.previousCounter = in.readInt();
      if (in.readBoolean()) {
        ECPublicKey publicKey = Curve.decodePoint(ByteUtil.readBytes(in), 0);
        byte[] privateKey = ByteUtil.readBytes(in);
        // A null private block leaves the pair without a private key, matching what write stored.
        state.senderRatchetKey = new ECKeyPair(publicKey, privateKey == null ? null : Curve.decodePrivatePoint(privateKey));
        state.senderChainKey = readChainKey(in);
      }
      for (int i = in.readInt(); i > 0; i--) {
        // Arguments are evaluated left to right, so the ratchet key block is read before the chain
        // key, as write stored them.
        ReceiverChain chain = new ReceiverChain(Curve.decodePoint(ByteUtil.readBytes(in), 0), readChainKey(in));
        for (int j = in.readInt(); j > 0; j--) {
          int counter = in.readInt();
          // The three reads run left to right, giving cipher key, MAC key and IV in write's order;
          // the counter is read first because it comes first in the layout.
          chain.messageKeys.add(new MessageKeys(ByteUtil.readBytes(in), ByteUtil.readBytes(in), ByteUtil.readBytes(in), counter));
        }
        state.receiverChains.add(chain);
      }
      // Without the flag the ids keep their defaults: -1 for the pre-key id and 0 for the signed
      // one.
      state.pendingPreKey = in.readBoolean();
      if (state.pendingPreKey) {
        state.pendingPreKeyId = in.readInt();
        state.pendingSignedPreKeyId = in.readInt();
        state.pendingBaseKey = Curve.decodePoint(ByteUtil.readBytes(in), 0);
      }
      state.remoteRegistrationId = in.readInt();
      state.localRegistrationId = in.readInt();
      state.aliceBaseKey = ByteUtil.readBytes(in);
      return state;
    } catch (InvalidKeyException e) {
      throw new IOException(e);
    }
  }

  /**
   * Index before key bytes; readChainKey reads them in that order and hands them to ChainKey as
   * key first, index second.
   */
  private static void writeChainKey(DataOutputStream out, ChainKey chainKey) throws IOException {
    out.writeInt(chainKey.getIndex());
    ByteUtil.writeBytes(out, chainKey.getKey());
  }

  private static ChainKey readChainKey(DataInputStream in) throws IOException {
    int index = in.readInt();
    return new ChainKey(ByteUtil.readBytes(in), index);
  }
}

/*
 * Keeps one sender's key states for a group, newest first. Other members' keys pile up through
 * addSenderKeyState, and the oldest beyond five are dropped, while our own key replaces
 * everything. The serialized form is a format int, a count, then each state in list order, which
 * the byte constructor reads back in the same order.
 */
package com.im.vt.lib.groups.state;

import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.ecc.ECKeyPair;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.groups.ratchet.SenderChainKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * The sender keys of one sender in one group, newest first, at most five.
 */
public class SenderKeyRecord {

  private static final int MAX_STATES = 5;
  private static final int FORMAT = 1;

  private final LinkedList<SenderKeyState> senderKeyStates = new LinkedList<>();

  public SenderKeyRecord() {
  }

  public SenderKeyRecord(byte[] serialized) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(serialized));
    // Any format other than 1 is rejected; a count of zero or less gives an empty record.
    if (in.readInt() != FORMAT) throw new IOException("Unknown sender key record format");
    for (int i = in.readInt(); i > 0; i--) {
      senderKeyStates.add(SenderKeyState.read(in));
    }
  }

  public boolean isEmpty() {
    return senderKeyStates.isEmpty();
  }

  public SenderKeyState getSenderKeyState() throws InvalidKeyIdException {
    if (senderKeyStates.isEmpty()) throw new InvalidKeyIdException("No key state in record!");
    // The newest state, which is the only one in our own record.
    return senderKeyStates.getFirst();
  }

  public SenderKeyState getSenderKeyState(int keyId) throws InvalidKeyIdException {
    // Searches newest first, so when two states share an id the newer one wins.
    for (SenderKeyState state : senderKeyStates) {
      if (state.getKeyId() == keyId) return state;
    }
    throw new InvalidKeyIdException("No keys for: " + keyId);
  }

  /**
   * Adds another member's key, received in a distribution message.
   */
  public void addSenderKeyState(int id, int iteration, byte[] chainKey, ECPublicKey signatureKey) {
    // With a null private key, this state can verify and decrypt but never encrypt.
    senderKeyStates.addFirst(new SenderKeyState(id, new SenderChainKey(iteration, chainKey), signatureKey, null));
    // Example: a sixth key goes in first and the oldest of the five is removed.
    while (senderKeyStates.size() > MAX_STATES) {
      senderKeyStates.removeLast();
    }
  }

  /**
   * Replaces everything with our own new key.
   */
  public void setSenderKeyState(int id, int iteration, byte[] chainKey, ECKeyPair signatureKey) {
    // Clearing drops any states received earlier and leaves only the new own key.
    senderKeyStates.clear();
    senderKeyStates.add(new SenderKeyState(id, new SenderChainKey(iteration, chainKey),
        signatureKey.getPublicKey(), signatureKey.getPrivateKey()));
  }

  public byte[] serialize() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(FORMAT);
      out.writeInt(senderKeyStates.size());
      for (SenderKeyState state : senderKeyStates) {
        state.write(out);
      }
      return bytes.toByteArray();
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}

/*
 * Encrypts and decrypts messages for one remote device with the double ratchet, holding
 * SESSION_LOCK for each whole load, change and store of the session record. encrypt derives keys
 * from the sending chain, wraps the message as a pre-key message until the peer answers, then
 * advances the chain. Both decrypt forms try the current session state and then the archived ones
 * on copies, and keep only the copy that worked. A new ratchet key from the peer turns the
 * ratchet, and out-of-order counters use stored skipped keys.
 */
package com.im.vt.lib;

import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECKeyPair;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.protocol.CiphertextMessage;
import com.im.vt.lib.protocol.PreKeyVtMessage;
import com.im.vt.lib.protocol.VtMessage;
import com.im.vt.lib.ratchet.ChainKey;
import com.im.vt.lib.ratchet.MessageKeys;
import com.im.vt.lib.ratchet.RatchetingSession;
import com.im.vt.lib.state.BmProtocolStore;
import com.im.vt.lib.state.IdentityKeyStore;
import com.im.vt.lib.state.SessionRecord;
import com.im.vt.lib.state.SessionState;
import com.im.vt.lib.util.CipherUtil;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Encrypts to and decrypts from one remote address with the double ratchet (AES-256-CBC bodies,
 * HMAC-SHA256 MACs). Every call loads the session from the store and writes it back.
 */
public class SessionCipher {

  /** Guards every load-change-store of sessions and sender keys. */
  public static final Object SESSION_LOCK = new Object();

  /**
   * Largest counter gap accepted in one message, bounding how many skipped keys are derived and
   * stored at once.
   */
  private static final int MAX_FUTURE_MESSAGES = 2000;

  private final BmProtocolStore store;
  private final VtProtocolAddress remoteAddress;

  public SessionCipher(BmProtocolStore store, VtProtocolAddress remoteAddress) {
    this.store = store;
    this.remoteAddress = remoteAddress;
  }

  /**
   * Returns a PreKeyVtMessage while the other side has not answered yet, else a VtMessage.
   * Throws IllegalStateException when there is no session with the address.
   */
  public CiphertextMessage encrypt(byte[] paddedMessage) throws UntrustedIdentityException {
    // The whole load, change and store runs under the lock, so two calls cannot both use the same
    // chain index.
    synchronized (SESSION_LOCK) {
      SessionRecord record = store.loadSession(remoteAddress);
      SessionState state = record.getSessionState();
      if (!state.hasSenderChain()) {
        throw new IllegalStateException("No session for " + remoteAddress);
      }
      ChainKey chainKey = state.getSenderChainKey();
      MessageKeys messageKeys = chainKey.getMessageKeys();
      byte[] ciphertext;
      try {
        ciphertext = CipherUtil.aesCbc(true, messageKeys.getCipherKey(), messageKeys.getIv(), paddedMessage);
      } catch (GeneralSecurityException e) {
        // A cipher failure becomes an unchecked error, so encrypt declares no crypto exceptions.
        throw new AssertionError(e);
      }
      VtMessage message = new VtMessage(state.getSessionVersion(), messageKeys.getMacKey(), state.getSenderRatchetKey(),
          chainKey.getIndex(), state.getPreviousCounter(), ciphertext, state.getLocalIdentityKey(), state.getRemoteIdentityKey());
      CiphertextMessage result = message;
      // Stays set until any message from the peer decrypts under this state; decrypt(SessionState)
      // clears it.
      if (state.hasUnacknowledgedPreKeyMessage()) {
        result = new PreKeyVtMessage(state.getSessionVersion(), state.getLocalRegistrationId(), state.getPendingPreKeyId(),
            state.getPendingSignedPreKeyId(), state.getPendingBaseKey(), state.getLocalIdentityKey(), message);
      }
      state.setSenderChainKey(chainKey.getNextChainKey());

      // The trust check comes after the chain advance but before storeSession. If it throws, the
      // changed record is never stored and the advance is lost with it.
      if (!store.isTrustedIdentity(remoteAddress, state.getRemoteIdentityKey(), IdentityKeyStore.Direction.SENDING)) {
        throw new UntrustedIdentityException(remoteAddress.getName(), state.getRemoteIdentityKey());
      }
      store.saveIdentity(remoteAddress, state.getRemoteIdentityKey());
      store.storeSession(remoteAddress, record);
      return result;
    }
  }

  /**
   * Builds the session the message starts (unless it exists already), decrypts, stores the session
   * and removes the one-time pre-key the message used.
   */
  public byte[] decrypt(PreKeyVtMessage ciphertext) throws DuplicateMessageException, LegacyMessageException,
      InvalidMessageException, InvalidKeyIdException, InvalidKeyException, UntrustedIdentityException {
    synchronized (SESSION_LOCK) {
      SessionRecord record = store.loadSession(remoteAddress);
      // process builds the receiving session into record without storing it. It returns -1 when
      // there is no one-time pre-key or the session already exists, so a repeated pre-key message
      // removes nothing.
      int unsignedPreKeyId = new SessionBuilder(store, remoteAddress).process(record, ciphertext);
      byte[] plaintext = decrypt(record, ciphertext.getVtMessage());
      // The session is stored and the pre-key removed only after decryption succeeded. A failed
      // decrypt throws first and leaves both untouched.
      store.storeSession(remoteAddress, record);
      if (unsignedPreKeyId >= 0) {
        store.removePreKey(unsignedPreKeyId);
      }
      return plaintext;
    }
  }

  public byte[] decrypt(VtMessage ciphertext) throws InvalidMessageException, DuplicateMessageException,
      LegacyMessageException, NoSessionException, UntrustedIdentityException {
    synchronized (SESSION_LOCK) {
      SessionRecord record = store.loadSession(remoteAddress);
      // A fresh record that still has archived states is not rejected, so those states get tried.
      if (record.isFresh() && record.getPreviousSessionStates().isEmpty()) {
        throw new NoSessionException("No session for: " + remoteAddress);
      }
      byte[] plaintext = decrypt(record, ciphertext);
      // Taken after decrypting, so it is the identity of whichever state worked and is now
      // current.
      IdentityKey remoteIdentity = record.getSessionState().getRemoteIdentityKey();
      if (!store.isTrustedIdentity(remoteAddress, remoteIdentity, IdentityKeyStore.Direction.RECEIVING)) {
        throw new UntrustedIdentityException(remoteAddress.getName(), remoteIdentity);
      }
      store.saveIdentity(remoteAddress, remoteIdentity);
      store.storeSession(remoteAddress, record);
      return plaintext;
    }
  }

  /**
   * Tries the current session, then the earlier ones; the one that works becomes current.
   */
  private byte[] decrypt(SessionRecord record, VtMessage ciphertext)
      throws DuplicateMessageException, LegacyMessageException, InvalidMessageException {
    // Gathers each state's failure for the final exception when none works.
    List<Exception> exceptions = new ArrayList<>();
    // Decrypting changes chains and stored keys, so it runs on a copy. Only a copy that succeeds
    // replaces the record's state, and a failed MAC leaves the record as it was.
    SessionState current = new SessionState(record.getSessionState());
    try {
      byte[] plaintext = decrypt(current, ciphertext);
      record.setState(current);
      return plaintext;
    } catch (InvalidMessageException e) {
      exceptions.add(e);
    }
    Iterator<SessionState> previous = record.getPreviousSessionStates().iterator();
    while (previous.hasNext()) {
      SessionState promoted = new SessionState(previous.next());
      try {
        byte[] plaintext = decrypt(promoted, ciphertext);
        // The working archived state is removed from the archive list and made current through
        // promoteState.
        previous.remove();
        record.promoteState(promoted);
        return plaintext;
      } catch (InvalidMessageException e) {
        exceptions.add(e);
      }
    }
    throw new InvalidMessageException("No valid sessions.", exceptions);
  }

  /**
   * The ratchet and message keys are derived before the MAC check. This relies on the caller
   * passing a copy it throws away on failure.
   */
  private byte[] decrypt(SessionState state, VtMessage ciphertext)
      throws InvalidMessageException, DuplicateMessageException {
    if (!state.hasSenderChain()) {
      throw new InvalidMessageException("Uninitialized session!");
    }
    if (ciphertext.getMessageVersion() != state.getSessionVersion()) {
      throw new InvalidMessageException("Message version " + ciphertext.getMessageVersion()
          + ", but session version " + state.getSessionVersion());
    }
    ECPublicKey theirEphemeral = ciphertext.getSenderRatchetKey();
    ChainKey chainKey = getOrCreateChainKey(state, theirEphemeral);
    MessageKeys messageKeys = getOrCreateMessageKeys(state, theirEphemeral, chainKey, ciphertext.getCounter());
    ciphertext.verifyMac(state.getRemoteIdentityKey(), state.getLocalIdentityKey(), messageKeys.getMacKey());
    byte[] plaintext;
    try {
      plaintext = CipherUtil.aesCbc(false, messageKeys.getCipherKey(), messageKeys.getIv(), ciphertext.getBody());
    } catch (GeneralSecurityException e) {
      throw new InvalidMessageException(e);
    }
    // A message from the peer under this state proves it got our pre-key message, so encrypt stops
    // wrapping.
    state.clearUnacknowledgedPreKeyMessage();
    return plaintext;
  }

  /**
   * A new ratchet key from the other side turns the ratchet: a receiving chain for it and a new
   * sending chain with a new key of ours.
   */
  private ChainKey getOrCreateChainKey(SessionState state, ECPublicKey theirEphemeral) throws InvalidMessageException {
    if (state.hasReceiverChain(theirEphemeral)) {
      return state.getReceiverChainKey(theirEphemeral);
    }
    try {
      // createChain results are used as index 0 for the next root key and index 1 for the new
      // chain key. The receiving chain comes from the old root with our current ratchet pair. The
      // sending chain comes from that result with a fresh pair.
      byte[][] receiverChain = RatchetingSession.createChain(state.getRootKey(), theirEphemeral, state.getSenderRatchetKeyPair());
      ECKeyPair ourNewEphemeral = Curve.generateKeyPair();
      byte[][] senderChain = RatchetingSession.createChain(receiverChain[0], theirEphemeral, ourNewEphemeral);
      ChainKey receiverChainKey = new ChainKey(receiverChain[1], 0);
      state.setRootKey(senderChain[0]);
      state.addReceiverChain(theirEphemeral, receiverChainKey);
      // Records the last index used on the old sending chain. For example, a sender chain at index
      // 5 gives 4, and index 0 gives 0.
      state.setPreviousCounter(Math.max(state.getSenderChainKey().getIndex() - 1, 0));
      state.setSenderChain(ourNewEphemeral, new ChainKey(senderChain[1], 0));
      return receiverChainKey;
    } catch (InvalidKeyException e) {
      throw new InvalidMessageException(e);
    }
  }

  private MessageKeys getOrCreateMessageKeys(SessionState state, ECPublicKey theirEphemeral, ChainKey chainKey, int counter)
      throws InvalidMessageException, DuplicateMessageException {
    // A counter below the chain index can only use a key saved when it was skipped.
    // removeMessageKeys takes the key out, so the same message a second time is a duplicate.
    if (chainKey.getIndex() > counter) {
      MessageKeys stored = state.removeMessageKeys(theirEphemeral, counter);
      if (stored != null) return stored;
      throw new DuplicateMessageException("Received message with old counter: " + chainKey.getIndex() + " , " + counter);
    }
    // For example, a chain index of 10 accepts counters up to 2010 and rejects 2011.
    if (counter - chainKey.getIndex() > MAX_FUTURE_MESSAGES) {
      throw new InvalidMessageException("Over " + MAX_FUTURE_MESSAGES + " messages into the future!");
    }
    // Example: chain index 3, counter 6. Keys for 3, 4 and 5 are stored, and the loop stops at 6.
    // The chain is saved at index 7, and the keys for 6 are returned.
    while (chainKey.getIndex() < counter) {
      state.setMessageKeys(theirEphemeral, chainKey.getMessageKeys());
      chainKey = chainKey.getNextChainKey();
    }
    state.setReceiverChainKey(theirEphemeral, chainKey.getNextChainKey());
    return chainKey.getMessageKeys();
  }
}

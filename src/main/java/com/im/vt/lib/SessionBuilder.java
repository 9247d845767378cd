package com.im.vt.lib;

import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECKeyPair;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.protocol.PreKeyVtMessage;
import com.im.vt.lib.ratchet.RatchetingSession;
import com.im.vt.lib.state.BmProtocolStore;
import com.im.vt.lib.state.IdentityKeyStore;
import com.im.vt.lib.state.PreKeyBundle;
import com.im.vt.lib.state.SessionRecord;
import com.im.vt.lib.state.SessionState;

/**
 * Starts sessions with one remote address: from its published pre-key bundle (we send first), or
 * from a pre-key message it sent us. An existing session is archived, not lost.
 */
public class SessionBuilder {

  private final BmProtocolStore store;
  private final VtProtocolAddress remoteAddress;

  public SessionBuilder(BmProtocolStore store, VtProtocolAddress remoteAddress) {
    this.store = store;
    this.remoteAddress = remoteAddress;
  }

  /**
   * Builds the receiving side into record (not stored here). Returns the one-time pre-key id the
   * message used, for removal after decryption, or -1 when there is none or the message's session
   * already exists.
   */
  int process(SessionRecord record, PreKeyVtMessage message)
      throws InvalidKeyIdException, InvalidKeyException, UntrustedIdentityException {
    IdentityKey theirIdentityKey = message.getIdentityKey();
    if (!store.isTrustedIdentity(remoteAddress, theirIdentityKey, IdentityKeyStore.Direction.RECEIVING)) {
      throw new UntrustedIdentityException(remoteAddress.getName(), theirIdentityKey);
    }
    if (record.hasSessionState(message.getMessageVersion(), message.getBaseKey().serialize())) {
      return -1;
    }
    ECKeyPair ourSignedPreKey = store.loadSignedPreKey(message.getSignedPreKeyId()).getKeyPair();
    ECKeyPair ourOneTimePreKey = message.getPreKeyId() >= 0 ? store.loadPreKey(message.getPreKeyId()).getKeyPair() : null;

    if (!record.isFresh()) record.archiveCurrentState();
    SessionState state = record.getSessionState();
    RatchetingSession.initializeAsBob(state, store.getIdentityKeyPair(), ourSignedPreKey, ourOneTimePreKey,
        theirIdentityKey, message.getBaseKey());
    state.setLocalRegistrationId(store.getLocalRegistrationId());
    state.setRemoteRegistrationId(message.getRegistrationId());
    state.setAliceBaseKey(message.getBaseKey().serialize());

    store.saveIdentity(remoteAddress, theirIdentityKey);
    return message.getPreKeyId();
  }

  /**
   * Starts a session from the remote device's bundle and stores it. Our next messages to it are
   * pre-key messages until it answers.
   */
  public void process(PreKeyBundle preKey) throws InvalidKeyException, UntrustedIdentityException {
    synchronized (SessionCipher.SESSION_LOCK) {
      if (!store.isTrustedIdentity(remoteAddress, preKey.getIdentityKey(), IdentityKeyStore.Direction.SENDING)) {
        throw new UntrustedIdentityException(remoteAddress.getName(), preKey.getIdentityKey());
      }
      if (preKey.getSignedPreKey() == null) {
        throw new InvalidKeyException("No signed prekey!");
      }
      if (!Curve.verifySignature(preKey.getIdentityKey().getPublicKey(), preKey.getSignedPreKey().serialize(),
          preKey.getSignedPreKeySignature())) {
        throw new InvalidKeyException("Invalid signature on device key!");
      }

      SessionRecord record = store.loadSession(remoteAddress);
      ECKeyPair ourBaseKey = Curve.generateKeyPair();
      ECPublicKey theirOneTimePreKey = preKey.getPreKey();

      if (!record.isFresh()) record.archiveCurrentState();
      SessionState state = record.getSessionState();
      RatchetingSession.initializeAsAlice(state, store.getIdentityKeyPair(), ourBaseKey, preKey.getIdentityKey(),
          preKey.getSignedPreKey(), theirOneTimePreKey);
      state.setUnacknowledgedPreKeyMessage(theirOneTimePreKey != null ? preKey.getPreKeyId() : -1,
          preKey.getSignedPreKeyId(), ourBaseKey.getPublicKey());
      state.setLocalRegistrationId(store.getLocalRegistrationId());
      state.setRemoteRegistrationId(preKey.getRegistrationId());
      state.setAliceBaseKey(ourBaseKey.getPublicKey().serialize());

      store.saveIdentity(remoteAddress, preKey.getIdentityKey());
      store.storeSession(remoteAddress, record);
    }
  }
}

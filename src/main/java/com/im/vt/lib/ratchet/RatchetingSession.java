/*
 * Sets up a SessionState from an X3DH key agreement and performs root key steps. Each side joins a
 * fixed prefix and three or four Diffie-Hellman results into one secret, derives 64 bytes with
 * HKDF, and takes the first 32 as root key and the last 32 as a chain key. Alice then runs
 * createChain once with a fresh ratchet key to get her sending chain, while Bob sends on the
 * derived chain directly. In both paths start records the session version and both identities.
 */
package com.im.vt.lib.ratchet;

import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.IdentityKeyPair;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECKeyPair;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.state.SessionState;
import com.im.vt.lib.util.ByteUtil;
import com.im.vt.lib.util.CipherUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The X3DH key agreement that starts a session (version 3), and the root key step of the double
 * ratchet. Alice is the side that used the other's pre-key bundle, Bob the side that received the
 * first pre-key message.
 */
public class RatchetingSession {

  private static final byte[] TEXT_INFO = "WhisperText".getBytes(StandardCharsets.UTF_8);
  private static final byte[] RATCHET_INFO = "WhisperRatchet".getBytes(StandardCharsets.UTF_8);

  public static void initializeAsAlice(SessionState state, IdentityKeyPair ourIdentityKey, ECKeyPair ourBaseKey,
                                       IdentityKey theirIdentityKey, ECPublicKey theirSignedPreKey,
                                       ECPublicKey theirOneTimePreKey) throws InvalidKeyException {
    // The agreements must mirror initializeAsBob: each line here matches the one in the same
    // position there, so both sides produce the same bytes.
    ByteArrayOutputStream secrets = discontinuity();
    write(secrets, Curve.calculateAgreement(theirSignedPreKey, ourIdentityKey.getPrivateKey()));
    write(secrets, Curve.calculateAgreement(theirIdentityKey.getPublicKey(), ourBaseKey.getPrivateKey()));
    write(secrets, Curve.calculateAgreement(theirSignedPreKey, ourBaseKey.getPrivateKey()));
    // The fourth agreement is added only when a one-time pre-key was used; Bob then needs the
    // matching private key, or the two secrets differ.
    if (theirOneTimePreKey != null) {
      write(secrets, Curve.calculateAgreement(theirOneTimePreKey, ourBaseKey.getPrivateKey()));
    }
    byte[][] derived = ByteUtil.split(CipherUtil.hkdf(secrets.toByteArray(), null, TEXT_INFO, 64), 32, 32);

    ECKeyPair sendingRatchetKey = Curve.generateKeyPair();
    // Alice's first ratchet step uses derived[0] as the root key; its two outputs become the new
    // root key and her sending chain.
    byte[][] sendingChain = createChain(derived[0], theirSignedPreKey, sendingRatchetKey);

    start(state, ourIdentityKey, theirIdentityKey);
    // Bob's sender chain starts from the same derived[1] bytes under his signed pre-key, so this
    // receiving chain matches it.
    state.addReceiverChain(theirSignedPreKey, new ChainKey(derived[1], 0));
    state.setSenderChain(sendingRatchetKey, new ChainKey(sendingChain[1], 0));
    state.setRootKey(sendingChain[0]);
  }

  public static void initializeAsBob(SessionState state, IdentityKeyPair ourIdentityKey, ECKeyPair ourSignedPreKey,
                                     ECKeyPair ourOneTimePreKey, IdentityKey theirIdentityKey,
                                     ECPublicKey theirBaseKey) throws InvalidKeyException {
    ByteArrayOutputStream secrets = discontinuity();
    write(secrets, Curve.calculateAgreement(theirIdentityKey.getPublicKey(), ourSignedPreKey.getPrivateKey()));
    write(secrets, Curve.calculateAgreement(theirBaseKey, ourIdentityKey.getPrivateKey()));
    write(secrets, Curve.calculateAgreement(theirBaseKey, ourSignedPreKey.getPrivateKey()));
    if (ourOneTimePreKey != null) {
      write(secrets, Curve.calculateAgreement(theirBaseKey, ourOneTimePreKey.getPrivateKey()));
    }
    byte[][] derived = ByteUtil.split(CipherUtil.hkdf(secrets.toByteArray(), null, TEXT_INFO, 64), 32, 32);

    start(state, ourIdentityKey, theirIdentityKey);
    // Bob's signed pre-key serves as his first ratchet key, the same key Alice registered her
    // receiving chain under.
    state.setSenderChain(ourSignedPreKey, new ChainKey(derived[1], 0));
    state.setRootKey(derived[0]);
  }

  /**
   * One root key step: returns the new root key and the new chain key, 32 bytes each.
   */
  public static byte[][] createChain(byte[] rootKey, ECPublicKey theirRatchetKey, ECKeyPair ourRatchetKey)
      throws InvalidKeyException {
    byte[] sharedSecret = Curve.calculateAgreement(theirRatchetKey, ourRatchetKey.getPrivateKey());
    // The old root key is the HKDF salt; the 64 output bytes split into the new root key, then the
    // chain key.
    return ByteUtil.split(CipherUtil.hkdf(sharedSecret, rootKey, RATCHET_INFO, 64), 32, 32);
  }

  private static void start(SessionState state, IdentityKeyPair ourIdentityKey, IdentityKey theirIdentityKey) {
    state.setSessionVersion(3);
    state.setLocalIdentityKey(ourIdentityKey.getPublicKey());
    state.setRemoteIdentityKey(theirIdentityKey);
  }

  private static ByteArrayOutputStream discontinuity() {
    ByteArrayOutputStream secrets = new ByteArrayOutputStream();
    // 32 bytes of 0xFF start the secret input on both sides.
    byte[] bytes = new byte[32];
    Arrays.fill(bytes, (byte) 0xFF);
    write(secrets, bytes);
    return secrets;
  }

  private static void write(ByteArrayOutputStream out, byte[] bytes) {
    out.write(bytes, 0, bytes.length);
  }
}

/*
 * Derives the IV and cipher key of one group message from the seed that SenderChainKey produced
 * for its iteration.
 */
package com.im.vt.lib.groups.ratchet;

import com.im.vt.lib.util.ByteUtil;
import com.im.vt.lib.util.CipherUtil;

import java.nio.charset.StandardCharsets;

/**
 * The AES key and IV of one group message, derived from the chain's seed at that iteration.
 */
public class SenderMessageKey {

  private static final byte[] INFO = "WhisperGroup".getBytes(StandardCharsets.UTF_8);

  private final int iteration;
  private final byte[] iv;
  private final byte[] cipherKey;
  private final byte[] seed;

  public SenderMessageKey(int iteration, byte[] seed) {
    // Takes 48 HKDF bytes with no salt and the fixed info, split into a 16 byte IV and a 32 byte
    // AES-256 key.
    byte[][] parts = ByteUtil.split(CipherUtil.hkdf(seed, null, INFO, 48), 16, 32);
    this.iteration = iteration;
    this.seed = seed;
    this.iv = parts[0];
    this.cipherKey = parts[1];
  }

  public int getIteration() {
    return iteration;
  }

  public byte[] getIv() {
    return iv;
  }

  public byte[] getCipherKey() {
    return cipherKey;
  }

  public byte[] getSeed() {
    return seed;
  }
}

package com.im.vt.lib.groups.ratchet;

import com.im.vt.lib.util.CipherUtil;

/**
 * One step of a sender's group chain: HMAC with 0x01 seeds the message key, with 0x02 the next
 * step.
 */
public class SenderChainKey {

  private static final byte[] MESSAGE_KEY_SEED = {0x01};
  private static final byte[] CHAIN_KEY_SEED = {0x02};

  private final int iteration;
  private final byte[] chainKey;

  public SenderChainKey(int iteration, byte[] chainKey) {
    this.iteration = iteration;
    this.chainKey = chainKey;
  }

  public int getIteration() {
    return iteration;
  }

  public byte[] getSeed() {
    return chainKey;
  }

  public SenderMessageKey getSenderMessageKey() {
    return new SenderMessageKey(iteration, CipherUtil.hmacSha256(chainKey, MESSAGE_KEY_SEED));
  }

  public SenderChainKey getNext() {
    return new SenderChainKey(iteration + 1, CipherUtil.hmacSha256(chainKey, CHAIN_KEY_SEED));
  }
}

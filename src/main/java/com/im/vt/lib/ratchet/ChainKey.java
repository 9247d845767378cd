package com.im.vt.lib.ratchet;

import com.im.vt.lib.util.ByteUtil;
import com.im.vt.lib.util.CipherUtil;

import java.nio.charset.StandardCharsets;

/**
 * One step of a sending or receiving chain. HMAC with 0x01 gives the message key seed, HMAC with
 * 0x02 the next chain key.
 */
public class ChainKey {

  private static final byte[] MESSAGE_KEY_SEED = {0x01};
  private static final byte[] CHAIN_KEY_SEED = {0x02};
  private static final byte[] MESSAGE_KEYS_INFO = "WhisperMessageKeys".getBytes(StandardCharsets.UTF_8);

  private final byte[] key;
  private final int index;

  public ChainKey(byte[] key, int index) {
    this.key = key;
    this.index = index;
  }

  public byte[] getKey() {
    return key;
  }

  public int getIndex() {
    return index;
  }

  public ChainKey getNextChainKey() {
    return new ChainKey(CipherUtil.hmacSha256(key, CHAIN_KEY_SEED), index + 1);
  }

  public MessageKeys getMessageKeys() {
    byte[] secrets = CipherUtil.hkdf(CipherUtil.hmacSha256(key, MESSAGE_KEY_SEED), null, MESSAGE_KEYS_INFO, 80);
    byte[][] parts = ByteUtil.split(secrets, 32, 32, 16);
    return new MessageKeys(parts[0], parts[1], parts[2], index);
  }
}

package com.im.vt.lib.ratchet;

/**
 * The AES key, MAC key and IV of one message, with the chain index they were derived at.
 */
public class MessageKeys {

  private final byte[] cipherKey;
  private final byte[] macKey;
  private final byte[] iv;
  private final int counter;

  public MessageKeys(byte[] cipherKey, byte[] macKey, byte[] iv, int counter) {
    this.cipherKey = cipherKey;
    this.macKey = macKey;
    this.iv = iv;
    this.counter = counter;
  }

  public byte[] getCipherKey() {
    return cipherKey;
  }

  public byte[] getMacKey() {
    return macKey;
  }

  public byte[] getIv() {
    return iv;
  }

  public int getCounter() {
    return counter;
  }
}

package com.im.vt.lib;

/**
 * Receives the plaintext of a decrypted message.
 */
public interface DecryptionCallback {
    /**
     * Receives the raw decrypted bytes. No text encoding is implied.
     */
    void handlePlaintext(byte[] plaintext);
}

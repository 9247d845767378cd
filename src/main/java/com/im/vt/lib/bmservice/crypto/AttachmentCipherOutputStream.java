package com.im.vt.lib.bmservice.crypto;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts an attachment as IV (16 bytes), AES-256-CBC ciphertext and HMAC-SHA256 (32 bytes) over
 * IV and ciphertext. The 64 byte key is the AES key followed by the MAC key.
 */
public class AttachmentCipherOutputStream extends DigestingOutputStream {

  private final Cipher cipher;
  private final Mac mac;
  private boolean finished;

  public AttachmentCipherOutputStream(byte[] combinedKeyMaterial, OutputStream outputStream) throws IOException {
    super(outputStream);
    try {
      byte[] aesKey = new byte[32];
      byte[] macKey = new byte[32];
      System.arraycopy(combinedKeyMaterial, 0, aesKey, 0, 32);
      System.arraycopy(combinedKeyMaterial, 32, macKey, 0, 32);
      this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      this.cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
          new IvParameterSpec(Util.getSecretBytes(16)));
      this.mac = Mac.getInstance("HmacSHA256");
      this.mac.init(new SecretKeySpec(macKey, "HmacSHA256"));
      byte[] iv = cipher.getIV();
      mac.update(iv);
      super.write(iv, 0, iv.length);
    } catch (GeneralSecurityException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    byte[] ciphertext = cipher.update(buffer, offset, length);
    if (ciphertext != null) {
      mac.update(ciphertext);
      super.write(ciphertext, 0, ciphertext.length);
    }
  }

  @Override
  public void write(int b) throws IOException {
    write(new byte[] {(byte) b}, 0, 1);
  }

  /**
   * Writes the last block and the MAC, then ends the digest. Call after the plaintext; later
   * calls only flush the stream below.
   */
  @Override
  public void flush() throws IOException {
    if (finished) {
      out.flush();
      return;
    }
    finished = true;
    try {
      byte[] ciphertext = cipher.doFinal();
      mac.update(ciphertext);
      byte[] auth = mac.doFinal();
      super.write(ciphertext, 0, ciphertext.length);
      super.write(auth, 0, auth.length);
      super.flush();
    } catch (GeneralSecurityException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * IV, padded ciphertext (always at least one more byte, up to a full block) and MAC.
   */
  public static long getCiphertextLength(long plaintextLength) {
    return 16 + (plaintextLength / 16 + 1) * 16 + 32;
  }
}

package com.im.vt.lib.util;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256, HKDF (RFC 5869, counter from 1) and AES-256-CBC with PKCS#5 padding, the three
 * primitives the sessions and sender keys are built on.
 */
public class CipherUtil {

  public static byte[] hmacSha256(byte[] key, byte[]... parts) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, "HmacSHA256"));
      for (byte[] part : parts) {
        mac.update(part);
      }
      return mac.doFinal();
    } catch (GeneralSecurityException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * A null salt means 32 zero bytes.
   */
  public static byte[] hkdf(byte[] inputKeyMaterial, byte[] salt, byte[] info, int outputLength) {
    byte[] prk = hmacSha256(salt == null ? new byte[32] : salt, inputKeyMaterial);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] block = new byte[0];
    for (int i = 1; out.size() < outputLength; i++) {
      block = hmacSha256(prk, block, info, new byte[] {(byte) i});
      out.write(block, 0, Math.min(block.length, outputLength - out.size()));
    }
    return out.toByteArray();
  }

  /**
   * Throws on a wrong key or bad padding when decrypting; callers turn that into their own error.
   */
  public static byte[] aesCbc(boolean encrypt, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    return cipher.doFinal(data);
  }
}

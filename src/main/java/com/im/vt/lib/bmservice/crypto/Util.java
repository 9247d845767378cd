/*
 * Makes random secret bytes with SecureRandom, and copies one stream into another before closing
 * both.
 */
package com.im.vt.lib.bmservice.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

public class Util {

  public static byte[] getSecretBytes(int size) {
    byte[] secret = new byte[size];
    new SecureRandom().nextBytes(secret);
    return secret;
  }

  /**
   * Copies everything, then closes both streams.
   */
  public static void copy(InputStream in, OutputStream out) throws IOException {
    try {
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    } finally {
      in.close();
      // The finally block closes both streams even when reading or writing throws, so callers must
      // not use either stream afterwards.
      out.close();
    }
  }
}

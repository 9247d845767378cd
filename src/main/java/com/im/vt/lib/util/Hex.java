/*
 * Turns bytes into lowercase hex text, two digits per byte.
 */
package com.im.vt.lib.util;

/**
 * Lowercase hex text of byte arrays.
 */
public class Hex {

  private static final char[] DIGITS = "0123456789abcdef".toCharArray();

  public static String toString(byte[] bytes) {
    StringBuilder buf = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // Masking with 0x0f drops sign extension; byte 0xA5 gives 'a' then '5'.
      buf.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
    }
    return buf.toString();
  }
}

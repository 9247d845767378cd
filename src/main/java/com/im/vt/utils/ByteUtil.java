/*
 * Hex encoding of byte arrays.
 */
package com.im.vt.utils;

/** Byte array helpers. */
public class ByteUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Lower-case hex, two characters per byte. */
    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift drops the sign bits, so byte -1 gives "ff" instead of a
            // negative index.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }
}

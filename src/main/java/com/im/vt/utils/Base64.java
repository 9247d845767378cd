package com.im.vt.utils;

/**
 * Base64 text for byte payloads (QR code keys, stored push messages). Encoding has no line
 * breaks; decoding accepts the standard alphabet with or without padding and line breaks.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    /**
     * @throws IllegalArgumentException for text that is not Base64
     */
    public static byte[] decode(String s) {
        if (s == null) {
            throw new IllegalArgumentException("null input");
        }
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}

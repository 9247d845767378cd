package com.im.vt.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Byte array helpers shared by the protocol classes, plus the length-prefixed blocks the local
 * records are stored with.
 */
public class ByteUtil {

  public static byte[] combine(byte[]... elements) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (byte[] element : elements) {
      out.write(element, 0, element.length);
    }
    return out.toByteArray();
  }

  /**
   * Cuts input into consecutive pieces of the given lengths, starting at offset 0.
   */
  public static byte[][] split(byte[] input, int... lengths) {
    byte[][] parts = new byte[lengths.length][];
    int offset = 0;
    for (int i = 0; i < lengths.length; i++) {
      parts[i] = new byte[lengths[i]];
      System.arraycopy(input, offset, parts[i], 0, lengths[i]);
      offset += lengths[i];
    }
    return parts;
  }

  /**
   * Big-endian value of the five bytes at offset.
   */
  public static long byteArray5ToLong(byte[] bytes, int offset) {
    long value = 0;
    for (int i = 0; i < 5; i++) {
      value = (value << 8) | (bytes[offset + i] & 0xFFL);
    }
    return value;
  }

  /**
   * Writes a length and the bytes. null is written as length -1 and read back as null.
   */
  public static void writeBytes(DataOutputStream out, byte[] value) throws IOException {
    if (value == null) {
      out.writeInt(-1);
    } else {
      out.writeInt(value.length);
      out.write(value);
    }
  }

  public static byte[] readBytes(DataInputStream in) throws IOException {
    int length = in.readInt();
    if (length < 0) return null;
    if (length > in.available()) throw new IOException("Bad length: " + length);
    byte[] value = new byte[length];
    in.readFully(value);
    return value;
  }
}

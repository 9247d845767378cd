package com.im.vt.lib.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.LegacyMessageException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The protobuf wire encoding of the message bodies: integers as varints, byte arrays as
 * length-delimited fields, each after a version byte whose high nibble is the message version.
 */
final class Proto {

  private Proto() {
  }

  /**
   * Pairs of field number and value (Integer or byte[]); null values are left out.
   */
  static byte[] write(Object... fields) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(bytes);
      for (int i = 0; i < fields.length; i += 2) {
        int number = (Integer) fields[i];
        Object value = fields[i + 1];
        if (value instanceof Integer) {
          out.writeUInt32(number, (Integer) value);
        } else if (value != null) {
          out.writeByteArray(number, (byte[]) value);
        }
      }
      out.flush();
      return bytes.toByteArray();
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Field number to value: Integer for varints, byte[] for length-delimited fields. Other wire
   * types are skipped.
   */
  static Map<Integer, Object> read(byte[] bytes, int offset, int length) throws InvalidMessageException {
    try {
      Map<Integer, Object> fields = new HashMap<>();
      CodedInputStream in = CodedInputStream.newInstance(bytes, offset, length);
      int tag;
      while ((tag = in.readTag()) != 0) {
        int type = WireFormat.getTagWireType(tag);
        if (type == WireFormat.WIRETYPE_VARINT) {
          fields.put(WireFormat.getTagFieldNumber(tag), in.readUInt32());
        } else if (type == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
          fields.put(WireFormat.getTagFieldNumber(tag), in.readByteArray());
        } else {
          in.skipField(tag);
        }
      }
      return fields;
    } catch (IOException e) {
      throw new InvalidMessageException(e);
    }
  }

  static byte versionByte(int version) {
    return (byte) ((version << 4 | CiphertextMessage.CURRENT_VERSION) & 0xFF);
  }

  /**
   * Checks the version byte: older versions are legacy, newer ones unknown.
   */
  static int checkVersion(byte[] serialized, int minLength) throws InvalidMessageException, LegacyMessageException {
    if (serialized == null || serialized.length < minLength) {
      throw new InvalidMessageException("Message too short");
    }
    int version = (serialized[0] & 0xFF) >> 4;
    if (version < CiphertextMessage.CURRENT_VERSION) {
      throw new LegacyMessageException("Legacy message: " + version);
    }
    if (version > CiphertextMessage.CURRENT_VERSION) {
      throw new InvalidMessageException("Unknown version: " + version);
    }
    return version;
  }

  static byte[] requireBytes(Map<Integer, Object> fields, int number) throws InvalidMessageException {
    Object value = fields.get(number);
    if (!(value instanceof byte[])) throw new InvalidMessageException("Incomplete message.");
    return (byte[]) value;
  }

  static int requireInt(Map<Integer, Object> fields, int number) throws InvalidMessageException {
    Object value = fields.get(number);
    if (!(value instanceof Integer)) throw new InvalidMessageException("Incomplete message.");
    return (Integer) value;
  }
}

/*
 * Holds a one-time pre-key's id and key pair and converts them to and from bytes. serialize writes
 * the id, then the public key and the private key through ByteUtil.writeBytes. The byte
 * constructor reads them back in the same order.
 */
package com.im.vt.lib.state;

import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECKeyPair;
import com.im.vt.lib.util.ByteUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A one-time pre-key: its id and key pair. Stored as id, public key and private key.
 */
public class PreKeyRecord {

  private final int id;
  private final ECKeyPair keyPair;

  public PreKeyRecord(int id, ECKeyPair keyPair) {
    this.id = id;
    this.keyPair = keyPair;
  }

  public PreKeyRecord(byte[] serialized) throws IOException {
    try {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(serialized));
      this.id = in.readInt();
      // The public key is read before the private key because Java evaluates arguments left to
      // right, which follows the written order.
      this.keyPair = new ECKeyPair(Curve.decodePoint(ByteUtil.readBytes(in), 0),
          Curve.decodePrivatePoint(ByteUtil.readBytes(in)));
    } catch (InvalidKeyException e) {
      // Key decode failures become IOException, like stream errors.
      throw new IOException(e);
    }
  }

  public int getId() {
    return id;
  }

  public ECKeyPair getKeyPair() {
    return keyPair;
  }

  public byte[] serialize() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(id);
      ByteUtil.writeBytes(out, keyPair.getPublicKey().serialize());
      ByteUtil.writeBytes(out, keyPair.getPrivateKey().serialize());
      return bytes.toByteArray();
    } catch (IOException e) {
      // Writes to a ByteArrayOutputStream do not throw, so this is not expected.
      throw new AssertionError(e);
    }
  }
}

/*
 * Holds a signed pre-key in final fields and converts it to and from a byte layout of id,
 * timestamp, public key, private key and signature. The byte constructor reads exactly what
 * serialize writes, in the same order.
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
 * A signed pre-key: id, creation time, key pair and the identity key's signature over the
 * serialized public key.
 */
public class SignedPreKeyRecord {

  private final int id;
  private final long timestamp;
  private final ECKeyPair keyPair;
  private final byte[] signature;

  public SignedPreKeyRecord(int id, long timestamp, ECKeyPair keyPair, byte[] signature) {
    this.id = id;
    this.timestamp = timestamp;
    this.keyPair = keyPair;
    this.signature = signature;
  }

  public SignedPreKeyRecord(byte[] serialized) throws IOException {
    try {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(serialized));
      this.id = in.readInt();
      this.timestamp = in.readLong();
      // A key that fails to decode is rethrown as IOException, so callers get one error type for a
      // bad record.
      this.keyPair = new ECKeyPair(Curve.decodePoint(ByteUtil.readBytes(in), 0),
          Curve.decodePrivatePoint(ByteUtil.readBytes(in)));
      // A block written with length -1 is read back as a null signature.
      this.signature = ByteUtil.readBytes(in);
    } catch (InvalidKeyException e) {
      throw new IOException(e);
    }
  }

  public int getId() {
    return id;
  }

  public ECKeyPair getKeyPair() {
    return keyPair;
  }

  public byte[] getSignature() {
    return signature;
  }

  public byte[] serialize() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(id);
      out.writeLong(timestamp);
      ByteUtil.writeBytes(out, keyPair.getPublicKey().serialize());
      // The pair must hold a private key, since its serialize result is used without a null check.
      ByteUtil.writeBytes(out, keyPair.getPrivateKey().serialize());
      ByteUtil.writeBytes(out, signature);
      return bytes.toByteArray();
    } catch (IOException e) {
      // Writing to an in-memory stream is not expected to fail, so an IOException is treated as an
      // impossible case.
      throw new AssertionError(e);
    }
  }
}

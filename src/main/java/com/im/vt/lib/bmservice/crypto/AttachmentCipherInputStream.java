/*
 * Decrypts attachment files laid out as a 16-byte IV, the AES-CBC ciphertext, then a 32-byte
 * HMAC-SHA256. createForAttachment checks the key and the file length, reads the whole file once
 * to check its MAC and SHA-256 digest, and then opens it again for decryption. read serves
 * plaintext from a buffer that fill refills one chunk of up to 4096 ciphertext bytes at a time.
 * The sender's length, when given, is applied by LimitedInputStream.
 */
package com.im.vt.lib.bmservice.crypto;

import com.im.vt.lib.InvalidMessageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads an attachment written by AttachmentCipherOutputStream. The MAC and the SHA-256 digest of
 * the whole file are checked before any plaintext is given out.
 */
public class AttachmentCipherInputStream extends FilterInputStream {

  /**
   * AES block size, which is also the IV length at the start of the file.
   */
  private static final int BLOCK_SIZE = 16;
  private static final int MAC_SIZE = 32;

  /**
   * Carries CBC state across fill calls, so chunks must be decrypted in file order.
   */
  private final Cipher cipher;
  private long ciphertextRemaining;
  private byte[] plaintext = new byte[0];
  private int plaintextOffset;
  private boolean done;

  /**
   * plaintextLength is the length the sender gave; 0 or more than the content means read to the
   * end.
   */
  public static InputStream createForAttachment(File file, long plaintextLength, byte[] combinedKeyMaterial, byte[] digest)
      throws InvalidMessageException, IOException {
    // Bytes 0 to 31 are the AES key and bytes 32 to 63 the HMAC key.
    if (combinedKeyMaterial == null || combinedKeyMaterial.length != 64) {
      throw new InvalidMessageException("Bad attachment key");
    }
    if (digest == null || digest.length == 0) {
      throw new InvalidMessageException("Missing digest!");
    }
    // A file of 48 bytes or fewer cannot hold an IV, a MAC and any ciphertext.
    if (file.length() <= BLOCK_SIZE + MAC_SIZE) {
      throw new InvalidMessageException("Message shorter than crypto overhead!");
    }
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(combinedKeyMaterial, 32, 32, "HmacSHA256"));
      try (InputStream in = new FileInputStream(file)) {
        verifyMac(in, file.length(), mac, digest);
      }
      // This second stream is owned by the returned stream and closed when it is closed.
      InputStream in = new FileInputStream(file);
      byte[] iv = new byte[BLOCK_SIZE];
      readFully(in, iv);
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(combinedKeyMaterial, 0, 32, "AES"), new IvParameterSpec(iv));
      // Decryption stops before the MAC trailer. For example, a 1000-byte file has 1000 - 16 - 32
      // = 952 ciphertext bytes.
      InputStream stream = new AttachmentCipherInputStream(in, cipher, file.length() - BLOCK_SIZE - MAC_SIZE);
      return plaintextLength > 0 ? new LimitedInputStream(stream, plaintextLength) : stream;
    } catch (GeneralSecurityException e) {
      throw new InvalidMessageException(e);
    }
  }

  private AttachmentCipherInputStream(InputStream in, Cipher cipher, long ciphertextLength) {
    super(in);
    this.cipher = cipher;
    this.ciphertextRemaining = ciphertextLength;
  }

  @Override
  public int read() throws IOException {
    byte[] one = new byte[1];
    int read = read(one, 0, 1);
    // Masking keeps byte 0xFF as 255 so it is not mistaken for -1, end of stream.
    return read == -1 ? -1 : one[0] & 0xFF;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    // A chunk may give no plaintext, since the cipher holds back partial blocks. The loop keeps
    // filling until bytes arrive or doFinal has run.
    while (plaintextOffset >= plaintext.length) {
      if (done) return -1;
      fill();
    }
    int count = Math.min(length, plaintext.length - plaintextOffset);
    System.arraycopy(plaintext, plaintextOffset, buffer, offset, count);
    plaintextOffset += count;
    return count;
  }

  private void fill() throws IOException {
    try {
      if (ciphertextRemaining <= 0) {
        // With all ciphertext fed in, doFinal releases the last block and strips the PKCS5
        // padding.
        plaintext = cipher.doFinal();
        done = true;
      } else {
        byte[] ciphertext = new byte[(int) Math.min(4096, ciphertextRemaining)];
        int read = super.read(ciphertext, 0, ciphertext.length);
        if (read == -1) throw new IOException("Attachment ended early");
        ciphertextRemaining -= read;
        byte[] out = cipher.update(ciphertext, 0, read);
        plaintext = out == null ? new byte[0] : out;
      }
      plaintextOffset = 0;
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
  }

  @Override
  public long skip(long byteCount) throws IOException {
    // Plaintext positions come only from decrypting, so skip reads and discards.
    long skipped = 0;
    byte[] buffer = new byte[4096];
    while (skipped < byteCount) {
      int read = read(buffer, 0, (int) Math.min(buffer.length, byteCount - skipped));
      if (read == -1) break;
      skipped += read;
    }
    return skipped;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public int available() {
    // Counts only plaintext already decrypted, not what remains in the file.
    return plaintext.length - plaintextOffset;
  }

  private static void verifyMac(InputStream in, long length, Mac mac, byte[] theirDigest)
      throws InvalidMessageException, IOException {
    try {
      MessageDigest fileDigest = MessageDigest.getInstance("SHA-256");
      // The MAC covers everything before the last 32 bytes, the IV included.
      long remaining = length - mac.getMacLength();
      byte[] buffer = new byte[4096];
      while (remaining > 0) {
        int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
        if (read == -1) throw new IOException("Attachment ended early");
        mac.update(buffer, 0, read);
        fileDigest.update(buffer, 0, read);
        remaining -= read;
      }
      byte[] ourMac = mac.doFinal();
      byte[] theirMac = new byte[mac.getMacLength()];
      readFully(in, theirMac);
      // The file digest spans the whole file, MAC bytes included.
      fileDigest.update(theirMac);
      if (!MessageDigest.isEqual(ourMac, theirMac)) {
        throw new InvalidMessageException("MAC doesn't match!");
      }
      if (!MessageDigest.isEqual(fileDigest.digest(), theirDigest)) {
        throw new InvalidMessageException("Digest doesn't match!");
      }
    } catch (GeneralSecurityException e) {
      throw new InvalidMessageException(e);
    }
  }

  private static void readFully(InputStream in, byte[] buffer) throws IOException {
    int offset = 0;
    while (offset < buffer.length) {
      // A single read may return fewer bytes than asked, so the loop goes on until the buffer is
      // full.
      int read = in.read(buffer, offset, buffer.length - offset);
      if (read == -1) throw new IOException("Attachment ended early");
      offset += read;
    }
  }

  /**
   * Stops after the sender's plaintext length.
   */
  private static class LimitedInputStream extends FilterInputStream {

    private long remaining;

    LimitedInputStream(InputStream in, long limit) {
      super(in);
      this.remaining = limit;
    }

    @Override
    public int read() throws IOException {
      if (remaining <= 0) return -1;
      int b = super.read();
      if (b != -1) remaining--;
      return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
      if (remaining <= 0) return -1;
      // Never asks for more than remains, so reading ends exactly at the limit.
      int read = super.read(buffer, offset, (int) Math.min(length, remaining));
      if (read > 0) remaining -= read;
      return read;
    }

    @Override
    public long skip(long byteCount) throws IOException {
      long skipped = super.skip(Math.min(byteCount, remaining));
      if (skipped > 0) remaining -= skipped;
      return skipped;
    }
  }
}

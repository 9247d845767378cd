/*
 * Passes every written byte on to the wrapped stream and feeds the same bytes to a SHA-256 digest;
 * flush finishes the digest, so callers write everything, flush once, then read
 * getTransmittedDigest.
 */
package com.im.vt.lib.bmservice.crypto;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passes bytes on and keeps a SHA-256 of everything that went out.
 */
public abstract class DigestingOutputStream extends FilterOutputStream {

  private final MessageDigest runningDigest;
  /**
   * Null until the first flush.
   */
  private byte[] digest;

  public DigestingOutputStream(OutputStream outputStream) {
    super(outputStream);
    try {
      this.runningDigest = MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    // Routed through the three-argument write, so subclasses that override only that method see
    // these bytes too.
    write(buffer, 0, buffer.length);
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    runningDigest.update(buffer, offset, length);
    out.write(buffer, offset, length);
  }

  @Override
  public void write(int b) throws IOException {
    runningDigest.update((byte) b);
    out.write(b);
  }

  /**
   * Ends the digest; call after the last byte went out.
   */
  @Override
  public void flush() throws IOException {
    // MessageDigest.digest resets the running digest, so a later flush would cover only the bytes
    // written since this one.
    digest = runningDigest.digest();
    out.flush();
  }

  public byte[] getTransmittedDigest() {
    return digest;
  }
}

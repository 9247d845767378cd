/*
 * Gives an upload body a fresh attachment cipher stream for each wrapped stream, each with its own
 * random IV but the same 64 byte key.
 */
package com.im.vt.lib.bmservice.crypto;

import java.io.IOException;
import java.io.OutputStream;

public class AttachmentCipherOutputStreamFactory implements OutputStreamFactory {

  private final byte[] key;

  public AttachmentCipherOutputStreamFactory(byte[] key) {
    this.key = key;
  }

  @Override
  public DigestingOutputStream createFor(OutputStream wrap) throws IOException {
    return new AttachmentCipherOutputStream(key, wrap);
  }
}

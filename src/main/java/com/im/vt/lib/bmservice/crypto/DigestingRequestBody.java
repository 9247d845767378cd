package com.im.vt.lib.bmservice.crypto;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * An upload body that streams the input through the factory's stream (the attachment cipher) and
 * reports progress. The digest of what went out is there after the body was written.
 */
public class DigestingRequestBody extends RequestBody {

  private final InputStream inputStream;
  private final OutputStreamFactory outputStreamFactory;
  private final String contentType;
  private final long contentLength;
  private final ProgressListener progressListener;

  private byte[] digest;

  public DigestingRequestBody(InputStream inputStream, OutputStreamFactory outputStreamFactory,
                              String contentType, long contentLength, ProgressListener progressListener) {
    this.inputStream = inputStream;
    this.outputStreamFactory = outputStreamFactory;
    this.contentType = contentType;
    this.contentLength = contentLength;
    this.progressListener = progressListener;
  }

  @Override
  public MediaType contentType() {
    return MediaType.parse(contentType);
  }

  @Override
  public long contentLength() {
    return contentLength;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    DigestingOutputStream outputStream = outputStreamFactory.createFor(sink.outputStream());
    byte[] buffer = new byte[8192];
    int read;
    long total = 0;
    while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
      outputStream.write(buffer, 0, read);
      total += read;
      if (progressListener != null) {
        progressListener.onAttachmentProgress(contentLength, total);
      }
    }
    outputStream.flush();
    digest = outputStream.getTransmittedDigest();
  }

  /**
   * SHA-256 of the uploaded bytes; null until the body was written.
   */
  public byte[] getTransmittedDigest() {
    return digest;
  }
}

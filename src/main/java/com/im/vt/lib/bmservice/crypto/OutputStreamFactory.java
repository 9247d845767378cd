package com.im.vt.lib.bmservice.crypto;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps the stream an upload body is written to.
 */
public interface OutputStreamFactory {

  DigestingOutputStream createFor(OutputStream wrap) throws IOException;
}

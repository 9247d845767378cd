package com.im.vt.lib.bmservice.crypto;

import java.io.IOException;

/**
 * A transfer to or from the file server failed on the network or got no body.
 */
public class PushNetworkException extends IOException {

  public PushNetworkException(String message) {
    super(message);
  }
}

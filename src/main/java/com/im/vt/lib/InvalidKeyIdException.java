package com.im.vt.lib;

/**
 * Thrown when a requested key id is not available.
 *
 */

public class InvalidKeyIdException extends Exception {
  /**
   * Takes either a message or a cause, not both.
   */
  public InvalidKeyIdException(String detailMessage) {
    super(detailMessage);
  }

  public InvalidKeyIdException(Throwable e) {
    super(e);
  }
}

package com.im.vt.lib;

/**
 * Indicates there was a problem with the MAC on a received message.
 *
 */
public class InvalidMacException extends Exception {
  /**
   * Takes either a message or a cause, not both.
   */
  public InvalidMacException(String detailMessage) {
    super(detailMessage);
  }

  public InvalidMacException(Throwable e) {
    super(e);
  }
}

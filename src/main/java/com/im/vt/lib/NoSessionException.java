package com.im.vt.lib;

/**
 * Indicates we received a message we can't decrypt because there is no session
 * associated with the sender.
 *
 */
public class NoSessionException extends Exception {
  /**
   * Takes either a message or a wrapped exception.
   */
  public NoSessionException(String s) {
    super(s);
  }
  public NoSessionException(Exception e) {
    super(e);
  }
}

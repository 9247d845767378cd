package com.im.vt.lib;

/**
 * Indicates we received a message with an unsupported version number.
 *
 */
public class InvalidVersionException extends Exception {
  /**
   * Only a message can be given. No cause can be attached.
   */
  public InvalidVersionException(String s) {
    super(s);
  }
}

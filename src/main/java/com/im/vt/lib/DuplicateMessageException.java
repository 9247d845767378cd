package com.im.vt.lib;

/**
 * Indicates we received a message we have previously decrypted.
 *
 */
public class DuplicateMessageException extends Exception {
  /**
   * Only a message can be given. No cause can be attached.
   */
  public DuplicateMessageException(String s) {
    super(s);
  }
}

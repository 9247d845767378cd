package com.im.vt.lib;

/**
 * Indicates we received a legacy message that is no longer supported.
 *
 */
public class LegacyMessageException extends Exception {
  /**
   * Only a message can be given. No cause can be attached.
   */
  public LegacyMessageException(String s) {
    super(s);
  }
}

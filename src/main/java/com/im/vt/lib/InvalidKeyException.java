/*
 * Checked exception for a key that cannot be used, declared by the IdentityKey byte-array
 * constructor.
 */
package com.im.vt.lib;

public class InvalidKeyException extends Exception {
  public InvalidKeyException() {
    super();
  }

  public InvalidKeyException(String detailMessage) {
    super(detailMessage);
  }

  public InvalidKeyException(Throwable throwable) {
    super(throwable);
  }

  public InvalidKeyException(String s, Throwable throwable) {
    super(s, throwable);
  }
}

/*
 * Checked exception for an invalid received message, which can carry several underlying causes.
 */
package com.im.vt.lib;

import java.util.List;

/**
 * Indicates an invalid message was received.
 *
 */

/**
 * 当接收到一个消息无效的异常
 */
public class InvalidMessageException extends Exception {

  private List<Exception> exceptions;

  public InvalidMessageException() {
    super();
  }

  public List<Exception> getExceptions() {
    return exceptions;
  }

  @Override
  public String toString() {
    return "InvalidMessageException{" +
        "exceptions=" + exceptions +
        '}';
  }

  public InvalidMessageException(String detailMessage) {
    super(detailMessage);
  }

  public InvalidMessageException(Throwable throwable) {
    super(throwable);
  }

  public InvalidMessageException(String s, Throwable throwable) {
    super(s, throwable);
  }

  /**
   * The first listed exception becomes the cause, so the list must be non-null and non-empty; the
   * other constructors leave exceptions null, which toString then prints.
   */
  public InvalidMessageException(String s, List<Exception> exceptions) {
      super(s, exceptions.get(0));
      this.exceptions = exceptions;
  }
}

package com.im.vt.lib.logging;

/**
 * Logging of the protocol library, written to the platform log.
 */
public class Log {

  public static void e(String tag, String msg) {
    android.util.Log.e(tag, msg);
  }
}

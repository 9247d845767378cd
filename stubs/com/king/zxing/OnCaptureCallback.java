// Stand-in for ZXingLite 1.x (not served here): only the members this app calls.
package com.king.zxing;

/** Told the text of each decoded code; returning true means the caller has handled it. */
public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}

package com.im.vt.lib.bmservice.crypto;

/**
 * Told how far an attachment upload or download got, in bytes.
 */
public interface ProgressListener {

  void onAttachmentProgress(long total, long progress);
}

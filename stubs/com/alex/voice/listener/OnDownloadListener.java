// Stand-in for alex-voice (com.alex.voice, not served here): only the members this app calls.
package com.alex.voice.listener;

import java.io.File;

/** Called on the main thread. */
public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    /** progress: 0..100. */
    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}

// Stand-in for VideoProcessor (not served): only the members this app calls.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}

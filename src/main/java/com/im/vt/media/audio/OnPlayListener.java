/*
 * Listener contract with one callback per playback event, including errors and progress.
 */
package com.im.vt.media.audio;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String message);

    void onPlaying(long currentTime);
}

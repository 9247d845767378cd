package com.im.vt.media.camera.commonRecord.listener;

/**
 * Camera failures of JCameraView.
 */
public interface ErrorListener {
    /** The camera could not be used. */
    void onError();

    /** Recording needs the microphone permission. */
    void AudioPermissionError();
}

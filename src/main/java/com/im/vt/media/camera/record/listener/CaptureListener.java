package com.im.vt.media.camera.record.listener;

/**
 * Events of the capture button: a tap takes a picture, a hold records.
 */
public interface CaptureListener {
    void takePictures();

    /** The hold ended before the minimum recording time; time in ms. */
    void recordShort(long time);

    void recordStart();

    /** The hold ended; type is the button's record type, time in ms. */
    void recordEnd(int type, long time);

    void recordZoom(float zoom);

    void recordError();
}

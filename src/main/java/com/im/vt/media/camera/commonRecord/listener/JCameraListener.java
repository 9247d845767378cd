package com.im.vt.media.camera.commonRecord.listener;

import android.graphics.Bitmap;

/**
 * Results of JCameraView: a photo, or a video (duration in ms, file url and first frame).
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(long time, String url, Bitmap firstFrame);
}

package com.im.vt.media.camera.commonRecord;

import android.graphics.Bitmap;

/**
 * Camera of the photo/video capture screen (JCameraView).
 */
public class CameraInterface {

    /** A photo was taken; isVertical tells its orientation. */
    public interface TakePictureCallback {
        void captureResult(Bitmap bitmap, boolean isVertical);
    }
}

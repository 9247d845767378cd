package com.im.vt.media.camera.record.interfaces;

import android.graphics.Bitmap;

/**
 * Types shared by the recorder camera: preview settings and the photo and frame callbacks.
 */
public interface ICamera {

    /**
     * Wanted preview aspect (height / width) and minimum preview and picture widths in pixels.
     */
    class Config {
        public float rate = 1.778f;
        public int minPreviewWidth;
        public int minPictureWidth;
    }

    interface TakePhotoCallback {
        void onTakePhoto(Bitmap bitmap, int width, int height);
    }

    interface PreviewFrameCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }
}

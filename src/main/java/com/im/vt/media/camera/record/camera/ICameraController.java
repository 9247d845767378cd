/*
 * Declares what a camera backend offers: a SurfaceTexture for preview, opening, switching and
 * closing the front or back camera, preview and picture sizes and orientation, and photos or
 * preview frames through callbacks. The nested Config and callback types share names with those in
 * ICamera, which setConfig and the callback setters take.
 */
package com.im.vt.media.camera.record.camera;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;

import com.im.vt.media.camera.record.interfaces.ICamera;

public interface ICameraController {

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void setFront(boolean front);

    boolean isFront();

    void openCamera();

    void closeCamera();

    void switchCamera();

    void setConfig(ICamera.Config config);

    boolean canAutoFocus();

    void takePhotoCallback(ICamera.TakePhotoCallback callback);

    void setOnPreviewFrameCallback(ICamera.PreviewFrameCallback callback);

    Point getPreviewSize();

    Point getPictureSize();

    int getOrientation();

    void preview();

    int getPreviewWidth();

    int getPreviewHeight();

    void setFlashLight(boolean flashLight);

    /**
     * Takes its own front flag, so either camera can be queried whichever one is open.
     */
    boolean isSupportFlashLight(boolean front);


    class Config {
        public float rate = 1.778f;
        public int minPreviewWidth;
        public int minPictureWidth;
    }

    interface TakePhotoCallback {
        /**
         * Same event as the byte[] overload below, but with the photo already decoded to a Bitmap.
         */
        void onTakePhoto(Bitmap bitmap, int rotation, int front);

        void onTakePhoto(byte[] data, int rotation, int front);
    }

    interface PreviewFrameCallback {
        void onPreviewFrame(byte[] data, int rotation, int front);
    }
}

package com.im.vt.media.camera.record.camera;

/**
 * The recorder's camera (android.hardware.Camera). No camera can be opened in this build, so it
 * only defines the focus callback of CameraView.onFocus.
 */
public class Camera1Controller {

    public interface FocusCallback {
        void focusSuccess();
    }
}

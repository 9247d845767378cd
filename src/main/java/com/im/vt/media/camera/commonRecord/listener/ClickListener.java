package com.im.vt.media.camera.commonRecord.listener;

/**
 * Click of a JCameraView side button.
 */
public interface ClickListener {
    void onClick();
}

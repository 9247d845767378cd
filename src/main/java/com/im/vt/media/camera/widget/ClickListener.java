package com.im.vt.media.camera.widget;

/**
 * Click of one of the capture bar's side buttons.
 */
public interface ClickListener {
    void onClick();
}

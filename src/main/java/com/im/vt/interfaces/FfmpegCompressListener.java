/*
 * Notified when a compression run ends, through either method.
 */
package com.im.vt.interfaces;

public interface FfmpegCompressListener {
    void onSuccess();
    void onFailed();

}

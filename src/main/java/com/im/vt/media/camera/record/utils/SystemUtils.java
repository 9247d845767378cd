/*
 * Returns the device brand and model as reported by android.os.Build.
 */
package com.im.vt.media.camera.record.utils;

import android.os.Build;

/**
 * Device facts.
 */
public class SystemUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}

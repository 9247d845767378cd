package com.im.vt.media.camera.commonRecord.util;

import android.os.Build;

/**
 * Device facts for camera logs.
 */
public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}

/*
 * Asks the user for storage-write, camera and audio-recording permissions in one request from the
 * given activity.
 */
package com.im.vt.media.utils;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class APermissionUtils {
    public static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };


    //检查权限
    public static void checkPermission(Activity context) {
        // Request code 1 identifies this request in the activity's onRequestPermissionsResult
        // callback.
        ActivityCompat.requestPermissions(context, BASIC_PERMISSIONS, 1);
    }
}

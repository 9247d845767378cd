/*
 * Central place for Android runtime-permission checks and requests. The has* methods ask
 * EasyPermissions or ContextCompat whether a permission group is already granted. The request*
 * methods ask EasyPermissions to prompt for that group with a rationale string and one of the
 * request-code constants, which callers match in their result callbacks to tell which prompt
 * returned. The permission arrays are static and built once at class load, with storage
 * permissions chosen by SDK level, so a check and a request for the same feature share one array.
 */
package com.im.vt.utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.im.vt.R;
import com.im.vt.media.dialog.DialogManager;

import java.util.ArrayList;
import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionsUtils {

    /**
     * Request and activity-result codes. Every value here is distinct, so result callbacks can
     * tell which request finished; a new code must not reuse one of them.
     */
    public static final int PUBLISH_CHOOSE_REQUEST = 1216;
    public static final int LOCATION_PERMISSION = 1214;
    public static final int ACTION_LOCATION_SOURCE_SETTINGS = 887;
    public static final int NOTIFICATION_PERMISSION = 1217;

    public static final int RC_PHOTO_CAMERA_PERM = 123;
    public static final int RC_AUDIO_PERM = 125;
    public static final int RC_CAMERA_PERM = 124;

    public static final int RC_STORAGE_PERM = 126;
    public static final int HOME_RC_CAMERA_PERM = 1215;

    /**
     * Evaluated once when the class loads, so the SDK-dependent choice is fixed for the life of
     * the process.
     */
    public static String[] storagePermissions = getStoragePermissions();

    @NonNull
    private static String[] getStoragePermissions() {
        // From API 33 the broad external-storage pair is replaced by the three per-media read
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 兼容Android SDK 13
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    /**
     * Must stay textually below storagePermissions: static fields initialize in source order, and
     * if this ran first the array would still be null and addAll(Arrays.asList(null)) would throw
     * during class loading. The result holds the two location permissions, phone state, and then
     * whichever storage set was chosen.
     */
    public static String[] locationPermissions = new ArrayList<String>() {
        {
            add(Manifest.permission.ACCESS_COARSE_LOCATION);
            add(Manifest.permission.ACCESS_FINE_LOCATION);
            add(Manifest.permission.READ_PHONE_STATE);
            addAll(Arrays.asList(storagePermissions));
        }
    }.toArray(new String[0]);


    protected static String[] cameraWithAudioPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    protected static String audioPermission = Manifest.permission.RECORD_AUDIO;

    /**
     * 录音权限
     */
    public static boolean hasAudioPermission(@NonNull Context host) {
        // True only when the single microphone permission is granted.
        return EasyPermissions.hasPermissions(host, audioPermission);
    }

    public static boolean hasCameraWithAudioPermission(@NonNull Context mHost) {
        // True only when both camera and microphone are granted; one alone is not enough.
        return EasyPermissions.hasPermissions(mHost, cameraWithAudioPermissions);
    }

    public static boolean hasNotificationPermission(@NonNull Activity mHost) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 兼容Android SDK 13
            // On API 33 and above, notifications need the POST_NOTIFICATIONS runtime grant.
            // Earlier releases have no such permission, so the method reports true there.
            return ContextCompat.checkSelfPermission(mHost.getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    public static boolean hasPhotoPermission(@NonNull Activity host) {
        // Checks the same storage array as hasStoragePermission, so the two always give the same
        // answer.
        return EasyPermissions.hasPermissions(host, storagePermissions);
    }

    public static boolean hasStoragePermission(@NonNull Activity host) {
        return EasyPermissions.hasPermissions(host, storagePermissions);
    }

    public static boolean isNotificationEnable(NotificationManager manager) {
        // manager must be non-null on API 24 and above. Below that the method reports true without
        // touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return manager.areNotificationsEnabled();
        }
        return true;
    }

    public static void openGPS(Activity activity) {
        // Shows a confirm dialog. Only the positive button has a handler; the negative listener is
        // null. The positive handler opens the system location settings with request code 887, so
        // the activity's onActivityResult can recognise the return.
        DialogManager.showDialog(activity, "", activity.getResources().getString(R.string.no_location_power),
                activity.getResources().getString(R.string.dialog_ok),
                activity.getResources().getString(R.string.dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, ACTION_LOCATION_SOURCE_SETTINGS); // 设置完成后返回到原来的界面
                    }
                }, null);
    }

    public static void requestAudioPermission(@NonNull Activity host, String intro) {
        // The intro text is the rationale EasyPermissions shows. The result arrives under
        // RC_AUDIO_PERM.
        EasyPermissions.requestPermissions(host, intro, RC_AUDIO_PERM, audioPermission);
    }

    public static void requestCameraWithAudioPermissions(@NonNull Activity mHost) {
        EasyPermissions.requestPermissions(mHost, mHost.getString(R.string.add_camera_perminsson), RC_CAMERA_PERM, cameraWithAudioPermissions);
    }

    public static void requestLocationPermissions(@NonNull Activity mHost) {
        EasyPermissions.requestPermissions(mHost, mHost.getString(R.string.location__perminsson), LOCATION_PERMISSION, locationPermissions);
    }

    public static void requestNotificationPermissions(Activity activity) {
        // Below API 33 nothing is requested, so no permission result callback follows on those
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 兼容Android SDK 13
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.add_notification_perminsson), NOTIFICATION_PERMISSION, Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    public static void requestPhotoPermissions(@NonNull Activity host) {
        EasyPermissions.requestPermissions(host, host.getString(R.string.add_photo_perminsson), RC_PHOTO_CAMERA_PERM, storagePermissions);
    }

    public static void requestStoragePermissions(Activity host, String intro, int requestCode) {
        // Unlike the other requests, the caller picks the request code here, so its result handler
        // must look for that same code.
        EasyPermissions.requestPermissions(host, intro, requestCode, storagePermissions);
    }

    public static void requestCameraWithAudioPermissions(@NonNull Activity host, String rationale) {
        // Same request as the one-argument overload, but with a caller-supplied rationale instead
        // of the string resource.
        EasyPermissions.requestPermissions(host, rationale, PermissionsUtils.RC_CAMERA_PERM,
                cameraWithAudioPermissions);
    }
}

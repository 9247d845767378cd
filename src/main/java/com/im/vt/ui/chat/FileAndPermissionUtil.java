package com.im.vt.ui.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.common.Constant;
import com.common.util.Utils;
import com.im.vt.R;

/**
 * Picking a file from the phone's storage to send, on Android 11 and later where that needs the
 * all-files access permission.
 */
public final class FileAndPermissionUtil {
    private FileAndPermissionUtil() {
    }

    /**
     * Without all-files access the user is first sent to the system page that grants it, and the
     * return comes back under requestCode. With it, the system file picker opens and the chosen
     * file comes back under Constant.REQ_FILE_ALL as the result's data uri.
     */
    public static void openFolder(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            if (!start(activity, intent, requestCode)) {
                start(activity, new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode);
            }
            return;
        }
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("*/*");
        if (!start(activity, pick, Constant.REQ_FILE_ALL)) {
            Utils.toast(R.string.str_cant_open_media_selection);
        }
    }

    private static boolean start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

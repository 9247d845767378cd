package com.im.vt.utils.fileopen;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Uri of a local file that another app may be handed in an intent. */
public class FileOpen {

    /**
     * A content Uri from the app's FileProvider ("&lt;package&gt;.fileprovider") when the manifest
     * declares one, otherwise a file Uri.
     */
    public static Uri getUriByPath(Context context, String path) {
        File file = new File(path);
        String authority = context.getPackageName() + ".fileprovider";
        if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            try {
                return FileProvider.getUriForFile(context, authority, file);
            } catch (IllegalArgumentException ignored) {
                // the file is outside the provider's paths
            }
        }
        return Uri.fromFile(file);
    }
}

// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class AndroidQTransformUtils {

    /**
     * Copies the media at a content:// or file path into the app's cache and answers the copy's
     * path; null when it cannot be read.
     */
    public static String copyPathToAndroidQ(Context context, String path, int width, int height,
                                            String mimeType, String customFileName) {
        if (path == null) {
            return null;
        }
        Uri uri = path.startsWith("content://") || path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        String suffix = mimeType != null && mimeType.contains("/") ? "." + mimeType.substring(mimeType.indexOf('/') + 1) : "";
        String name = customFileName != null && !customFileName.isEmpty() ? customFileName : "media_" + System.currentTimeMillis() + suffix;
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}

package com.im.vt.media.camera.commonRecord.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the capture screen, under the root folder given to init.
 */
public class FileUtil {
    private static File sRootDir;

    public static void init(File rootDir) {
        sRootDir = rootDir;
    }

    /**
     * Saves bitmap as JPEG in the folder dir under the root.
     *
     * @return the file path, or "" when it could not be written
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        if (bitmap == null || sRootDir == null) {
            return "";
        }
        File folder = new File(sRootDir, dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return "";
        }
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * @return whether the file at path was deleted
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}

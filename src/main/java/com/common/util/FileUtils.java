package com.common.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Text after the last dot of the name part (query strings cut off), or "" when there is none:
     * "http://a/b/c.GIF?x=1" gives "GIF".
     */
    public static String getExtensionName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        String name = filename;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.lastIndexOf('.');
        if (dot > -1 && dot < name.length() - 1) {
            return name.substring(dot + 1);
        }
        return "";
    }

    /**
     * Appends the text as UTF-8, creating the file and its folders when missing.
     */
    public static boolean appendFile(String content, String path) {
        if (content == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rolls the file over once it passes maxFileSize bytes: path becomes path.1, path.1 becomes
     * path.2 and so on, keeping at most maxFileCount old files. Zero or negative limits keep
     * everything.
     */
    public static void shrink(String path, int maxFileCount, int maxFileSize) {
        if (TextUtils.isEmpty(path) || maxFileCount <= 0 || maxFileSize <= 0) {
            return;
        }
        File file = new File(path);
        if (!file.exists() || file.length() <= maxFileSize) {
            return;
        }
        File oldest = new File(path + "." + maxFileCount);
        if (oldest.exists()) {
            oldest.delete();
        }
        for (int i = maxFileCount - 1; i >= 1; i--) {
            File f = new File(path + "." + i);
            if (f.exists()) {
                f.renameTo(new File(path + "." + (i + 1)));
            }
        }
        file.renameTo(new File(path + ".1"));
    }

    /**
     * Copies src over dest, creating dest's folders; false when src is missing or the copy fails.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

package com.zenbetro.filepicker.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File and folder sizes, and their display text.
 */
public class FileSizeUtil {

    /**
     * Size of a file, or of all files under a folder.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Size of a file or folder as text, e.g. "1.50MB".
     */
    public static String getAutoFileOrFilesSize(File file) {
        return FormetFileSize(getFileSize(file));
    }

    /**
     * Bytes as text in B, KB, MB or GB, with two decimals above bytes; 0 gives "0B".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return trim(df.format((double) size / 1024)) + "KB";
        } else if (size < 1073741824) {
            return trim(df.format((double) size / 1048576)) + "MB";
        } else {
            return trim(df.format((double) size / 1073741824)) + "GB";
        }
    }

    private static String trim(String number) {
        return number.startsWith(".") ? "0" + number : number;
    }
}

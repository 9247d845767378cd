/*
 * Holds process-wide media settings: the cache root that every path helper builds on and the
 * provider that supplies music lists, both replaced by init. Each path helper joins the cache
 * root, a subfolder and an MD5Util hash of its input, then creates the subfolder if it is missing.
 * The helper returns the path but does not create the file. Helpers that mix the current time into
 * the hashed input give a new name on each call, so earlier outputs are not overwritten.
 */
package com.im.vt.media.config;

import android.content.Context;

import com.common.util.Utils;
import com.im.vt.media.MyApplication;
import com.im.vt.media.utils.MD5Util;

import java.io.File;

public class MediaConfig {
    /**
     * Paths are built by plain string concatenation, so this root must end with a separator. The
     * default does, and a value passed to init must as well.
     */
    protected static String cacheDir = Utils.getSDPath() + "/";

    protected static MediaContentProvider mediaContentProvider;

    public static String getCacheDir() {
        return cacheDir;
    }

    public static String getCoverPath(String videoPath) {
        String path = MediaConfig.getCacheDir() + "cover/"
                + MD5Util.getMD5String(videoPath + System.currentTimeMillis());
        File file1 = new File(path);
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        return path;
    }

    /**
     * The hashed input is a fixed string, so every call returns the same draft file path.
     */
    public static String getDraftFilePath(){
        String path = MediaConfig.getCacheDir() + "editfile/"
                + MD5Util.getMD5String("videoeditinfofiledb");
        File file1 = new File(path);
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        return path;
    }

    /**
     * Only gifPath is hashed, so the same source always maps to the same cached file.
     */
    public static String getGifFilePath(String gifPath) {
        String path = MediaConfig.getCacheDir() + "gif/"
                + MD5Util.getMD5String(gifPath);
        File file1 = new File(path);
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        return path;
    }

    public static MediaContentProvider getMediaContentProvider() {
        return mediaContentProvider;
    }

    public static String getSaveEditVideoFilePath(String videoPath) {
        String path = MediaConfig.getCacheDir() + "editfile/"
                + MD5Util.getMD5String(videoPath + System.currentTimeMillis());
        File file1 = new File(path);
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        return path;
    }

    public static String getTempComposeMusicPath(String videoPath) {
        String path = MediaConfig.getCacheDir() + "temp/"
                + MD5Util.getMD5String(videoPath + System.currentTimeMillis()) + ".mp3";
        File file1 = new File(path);
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        return path;
    }

    public static String getTempVideoComposePath(String videoPath) {
        String path = MediaConfig.getCacheDir() + "temp/"
                + MD5Util.getMD5String(videoPath + System.currentTimeMillis()) + ".mp4";
        File file1 = new File(path);
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        return path;
    }

    public static String getVideoComposePath(String videoPath) {
        String path = MediaConfig.getCacheDir() + "composefile/"
                + MD5Util.getMD5String(videoPath + System.currentTimeMillis()) + ".mp4";
        File file1 = new File(path);
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        return path;
    }

    /**
     * Until this runs, cacheDir is the SD root and the provider is null.
     */
    public static void init(Context context, String cacheDir, MediaContentProvider mediaContentProvider) {
        MyApplication.init(context);
        MediaConfig.cacheDir = cacheDir;
        MediaConfig.mediaContentProvider = mediaContentProvider;
    }
}

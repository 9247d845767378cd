package com.im.vt.media.camera.record.utils;

import com.im.vt.media.config.MediaConfig;

import java.io.File;

/**
 * Files of the recorder.
 */
public class FileUtils {

    /**
     * @return the path of a new mp4 named name in the media cache folder (the folder is made)
     */
    public static String getStorageMp4(String name) {
        File dir = new File(MediaConfig.getCacheDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".mp4").getAbsolutePath();
    }
}

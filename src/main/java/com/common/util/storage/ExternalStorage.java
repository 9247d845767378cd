package com.common.util.storage;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储状态
 */
public class ExternalStorage {

    /**
     * Below this many free bytes the storage counts as full.
     */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    private static final ExternalStorage INSTANCE = new ExternalStorage();

    private ExternalStorage() {
    }

    public static ExternalStorage getInstance() {
        return INSTANCE;
    }

    /**
     * 存储已挂载、可写且剩余空间足够
     */
    public boolean checkStorageValid() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || !dir.exists() || !dir.canWrite()) {
            return false;
        }
        return dir.getUsableSpace() > MIN_FREE_BYTES;
    }
}

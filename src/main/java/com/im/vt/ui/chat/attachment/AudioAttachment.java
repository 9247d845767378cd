package com.im.vt.ui.chat.attachment;

import android.text.TextUtils;

import java.io.File;

/**
 * A voice clip. path is a locally saved copy (e.g. a converted AI voice); duration is in seconds.
 */
public class AudioAttachment extends FileAttachment {

    String path;

    long duration;

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    /**
     * Deletes the local file and the saved copy at path.
     */
    @Override
    public void removeFile() {
        super.removeFile();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

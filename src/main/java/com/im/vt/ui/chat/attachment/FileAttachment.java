package com.im.vt.ui.chat.attachment;

import android.text.TextUtils;

import java.io.File;

/**
 * A file carried by a message. url is the local path, uri the uploaded address; key and digest
 * (hex) decrypt the uploaded copy.
 */
public class FileAttachment extends MsgAttachment {

    String url;

    String uri;

    String name;

    String ext;

    long size;

    String key;

    String digest;

    public String getDigest() {
        return digest;
    }

    public String getExt() {
        return ext;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Deletes the local file at url, if there is one.
     */
    public void removeFile() {
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

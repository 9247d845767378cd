/*
 * Serializable state of one emoticon package: a numeric uuid, a URL, a name, download and
 * download-failed flags, download progress and the loaded EmoticonEntity list. Setters write
 * fields directly, so no rule ties progress to the flags.
 */
package com.im.vt.model.entity;

import java.io.Serializable;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;

public class EmoticonPackage implements Serializable {

    long uuid;

    boolean isDownload;

    String url;

    String name;

    /**
     * Marked transient, so Java serialization skips this field. A deserialized package has a null
     * list until setList is called again.
     */
    transient List<EmoticonEntity> list;

    int progress;

    boolean isDownloadFaild;


    public List<EmoticonEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public long getUuid() {
        return uuid;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isDownloadFaild() {
        return isDownloadFaild;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setDownloadFaild(boolean downloadFaild) {
        isDownloadFaild = downloadFaild;
    }

    public void setList(List<EmoticonEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}

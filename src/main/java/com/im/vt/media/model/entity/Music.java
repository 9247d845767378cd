/*
 * A plain data holder for one music track, made Parcelable so it can be passed in an Intent or
 * Bundle. The Parcel constructor reads the fields in exactly the order writeToParcel writes them:
 * name, url, downLoadUrl, status, progress, total.
 */
package com.im.vt.media.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A background music track of the music list: its name and url, the local file once downloaded
 * (downLoadUrl), and the download state (DownloadManager.STATUS_*) with its progress in bytes.
 */
public class Music implements Parcelable {
    private String name;
    private String url;
    private String downLoadUrl;
    private int status;
    private long progress;
    private long total;

    public Music() {
    }

    /**
     * The read order must match writeToParcel field for field. A field added to one side only
     * would shift every later value, for example progress being read from the bytes of status.
     */
    protected Music(Parcel in) {
        name = in.readString();
        url = in.readString();
        downLoadUrl = in.readString();
        status = in.readInt();
        progress = in.readLong();
        total = in.readLong();
    }

    /**
     * Parcelable needs this static field to rebuild instances. newArray makes typed arrays when a
     * list of Music is unparcelled.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(downLoadUrl);
        dest.writeInt(status);
        dest.writeLong(progress);
        dest.writeLong(total);
    }
}

/*
 * Describes a file or image by its dimensions, digest, extension, key, name, size, uri and
 * duration, plus a list position and video URL kept only in memory. toFileInfo makes a new
 * instance carrying the persistent fields of another. Java serialization skips the two transient
 * fields, and parceling carries only height, width and uri, so any other field comes back as its
 * default after passing through a Parcel.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FileInfo implements Serializable, Parcelable {
    private int height;
    private int width;
    private String digest;
    private String ext;
    private String key;
    private String name;
    private long size;
    private String uri;
    /**
     * Duration is package-private, unlike the private fields above, but is still copied and
     * serialized like them.
     */
    long duration;
    /**
     * Transient, so Java serialization skips these two; after deserializing, position is 0 and
     * videoUrl is null.
     */
    transient int position;
    transient String videoUrl;

    /**
     * Copies nine fields one by one into a new instance; position and videoUrl are not copied, so
     * the copy has position 0 and videoUrl null. String references are shared, and a null argument
     * throws NullPointerException.
     */
    public static FileInfo toFileInfo(FileInfo fileInfo) {
        FileInfo info = new FileInfo();
        info.setKey(fileInfo.getKey());
        info.setDigest(fileInfo.getDigest());
        info.setUri(fileInfo.getUri());
        info.setDuration(fileInfo.getDuration());
        info.setExt(fileInfo.getExt());
        info.setHeight(fileInfo.getHeight());
        info.setWidth(fileInfo.getWidth());
        info.setName(fileInfo.getName());
        info.setSize(fileInfo.getSize());
        return info;
    }

    public String getDigest() {
        return digest;
    }

    public long getDuration() {
        return duration;
    }

    public String getExt() {
        return ext;
    }

    public int getHeight() {
        return height;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }
    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Lists every field, the transient position and videoUrl included.
     */
    @Override
    public String toString() {
        return "FileInfo{" +
                "height=" + height +
                ", width=" + width +
                ", digest='" + digest + '\'' +
                ", ext='" + ext + '\'' +
                ", key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", uri='" + uri + '\'' +
                ", duration=" + duration +
                ", position=" + position +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }


    public FileInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only height, width and uri are written, in that order; the Parcel constructor reads the same
     * three in the same order, and every other field stays at its default after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.uri);
    }

    public FileInfo(Parcel in) {
        this.height = in.readInt();
        this.width = in.readInt();
        this.uri = in.readString();
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel source) {
            return new FileInfo(source);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}

/*
 * Holds one row of the picker lists: the path, the MIME type, the size read at construction, the
 * selection state, and the row type the adapters switch on. The path constructor classifies the
 * file as media or plain file, by MIME prefix when a type is known and by path ending otherwise.
 * Items travel between screens as Parcelables.
 */
package com.zenbetro.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.Locale;

/**
 * One file in the picker lists. Two EssFile are equal when they name the same absolute path, so
 * a file found again by a later scan still counts as selected.
 */
public class EssFile implements Parcelable, MultiItemEntity {
    /** Empty first row of a freshly loaded list. */
    public static final int TYPE_PLACEHOLDER = 0;
    /** Picture or video cell of a grid. */
    public static final int TYPE_MEDIA = 1;
    /** Row of a file list. */
    public static final int TYPE_FILE = 2;

    private String mAbsolutePath;
    private String mMimeType;
    private long mFileSize;
    private boolean mChecked;
    private int mSelectPos = -1;
    private int mItemType;

    /**
     * Used for rows with no file, such as the placeholder. The path stays null, so getFile gives
     * an empty-path File and the item equals only itself.
     */
    public EssFile(int itemType) {
        mItemType = itemType;
    }

    public EssFile(File file) {
        this(file.getAbsolutePath(), null);
    }

    public EssFile(String path, String mimeType) {
        mAbsolutePath = path;
        mMimeType = mimeType;
        File file = new File(path);
        // The size is read once here and never refreshed; File.length gives 0 for a missing file.
        mFileSize = file.length();
        // For example, a null MIME type with a path ending in .MP4 becomes TYPE_MEDIA through the
        // lower-cased extension check, while application/pdf becomes TYPE_FILE.
        mItemType = isImage() || isVideo() ? TYPE_MEDIA : TYPE_FILE;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other corrupts every later field.
     */
    protected EssFile(Parcel in) {
        mAbsolutePath = in.readString();
        mMimeType = in.readString();
        mFileSize = in.readLong();
        mChecked = in.readByte() != 0;
        mSelectPos = in.readInt();
        mItemType = in.readInt();
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in);
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };

    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        mAbsolutePath = absolutePath;
    }

    public File getFile() {
        // A null path maps to an empty-path File, so getName returns an empty string instead of
        // throwing.
        return new File(mAbsolutePath == null ? "" : mAbsolutePath);
    }

    public String getName() {
        return getFile().getName();
    }

    public long getFileSize() {
        return mFileSize;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public boolean isImage() {
        // A known MIME type decides on its own: a file whose type is set but does not start with
        // image/ never falls back to the extension list.
        return mMimeType != null ? mMimeType.startsWith("image/") : hasExtension("png", "jpg", "jpeg", "gif", "bmp", "webp");
    }

    public boolean isVideo() {
        return mMimeType != null ? mMimeType.startsWith("video/") : hasExtension("mp4", "mov", "avi", "3gp", "wmv", "mkv");
    }

    private boolean hasExtension(String... extensions) {
        if (TextUtils.isEmpty(mAbsolutePath)) {
            return false;
        }
        // Locale.ROOT keeps the lower-casing independent of the device language.
        String name = mAbsolutePath.toLowerCase(Locale.ROOT);
        for (String ext : extensions) {
            if (name.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EssFile)) return false;
        String other = ((EssFile) o).mAbsolutePath;
        // Two items with null paths are never equal unless they are the same object.
        return mAbsolutePath != null && mAbsolutePath.equals(other);
    }

    @Override
    public int hashCode() {
        return mAbsolutePath == null ? 0 : mAbsolutePath.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAbsolutePath);
        dest.writeString(mMimeType);
        dest.writeLong(mFileSize);
        dest.writeByte((byte) (mChecked ? 1 : 0));
        dest.writeInt(mSelectPos);
        dest.writeInt(mItemType);
    }
}

// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig implements Parcelable {

    public int chooseMode = PictureConfig.TYPE_ALL;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int maxVideoSelectNum = 1;
    public int imageSpanCount = 4;
    public int videoMaxSecond;
    public int videoMinSecond;
    public int requestedOrientation = -1;
    public int themeStyleId;
    public boolean isSingleDirectReturn;
    public boolean checkNumMode;
    public boolean isMaxSelectEnabledMask;
    public boolean enablePreview = true;
    public boolean isWithVideoImage;
    public boolean isCamera = true;
    public boolean isGif;
    public boolean enableCrop;
    public boolean isCompress;
    public String cameraFileName;
    public String outPutCameraPath;
    public List<String> filterMimeTypes = new ArrayList<>();
    public PictureParameterStyle style;
    public PictureParameterStyle style_2;
    public PictureCropParameterStyle cropStyle;
    public transient ImageEngine imageEngine;

    public PictureSelectionConfig() {
    }

    private PictureSelectionConfig(Parcel in) {
        chooseMode = in.readInt();
        selectionMode = in.readInt();
        maxSelectNum = in.readInt();
        maxVideoSelectNum = in.readInt();
        requestedOrientation = in.readInt();
        enablePreview = in.readInt() != 0;
        isCamera = in.readInt() != 0;
    }

    /**
     * This stub writes only these seven settings to the Parcel, so after a round trip every other
     * field (minSelectNum, the styles, filterMimeTypes and the rest) is back at its default,
     * whereas the library's config parcels its other settings too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chooseMode);
        dest.writeInt(selectionMode);
        dest.writeInt(maxSelectNum);
        dest.writeInt(maxVideoSelectNum);
        dest.writeInt(requestedOrientation);
        dest.writeInt(enablePreview ? 1 : 0);
        dest.writeInt(isCamera ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel in) {
            return new PictureSelectionConfig(in);
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}

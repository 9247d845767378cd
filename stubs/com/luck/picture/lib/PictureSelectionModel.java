// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
// Options go into a PictureSelectionConfig; forResult opens the picker screen with them.
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.List;

public final class PictureSelectionModel {

    private final PictureSelectionConfig config = new PictureSelectionConfig();
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        config.chooseMode = chooseMode;
    }

    public PictureSelectionConfig getConfig() {
        return config;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) {
        config.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean isSingleDirectReturn) {
        config.isSingleDirectReturn = isSingleDirectReturn;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean enablePreview) {
        config.enablePreview = enablePreview;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outPutCameraPath) {
        config.outPutCameraPath = outPutCameraPath;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel isCompress(boolean isCompress) {
        config.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        config.isGif = isGif;
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean original) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        return this;
    }

    public PictureSelectionModel selectionData(List<LocalMedia> selection) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotate) {
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        config.style = style;
        return this;
    }

    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) {
        config.cropStyle = style;
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean withVideoImage) {
        config.isWithVideoImage = withVideoImage;
        return this;
    }

    public PictureSelectionModel addFilterMimeTypes(List<String> mimeTypes) {
        if (mimeTypes != null) config.filterMimeTypes.addAll(mimeTypes);
        return this;
    }

    public PictureSelectionModel queryMaxFileSize(float megabytes) {
        return this;
    }

    public PictureSelectionModel isEditImage(boolean edit) {
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        config.requestedOrientation = orientation;
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.open(config, requestCode);
    }
}

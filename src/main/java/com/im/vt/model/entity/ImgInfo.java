/*
 * Builds image and video metadata records from local file paths and converts them to the protobuf
 * moment image message. Each factory first settles on a path: a compressed copy for images, or an
 * extracted frame for video covers. It then reads pixel size from the image decoder options and
 * duration through the media helper.
 */
package com.im.vt.model.entity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.im.vt.app.App;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageUtil;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.vt.common.proto.Moment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgInfo {

    int height, width;
    String url;
    long duration;

    /**
     * Width and height come from decoding the chosen path, so when a compressed copy exists its
     * dimensions, not the original's, are recorded.
     */
    public static ImgInfo imagePathToImgInfoWithCompress(String path) {
        ImgInfo imgInfo = new ImgInfo();

        File file = new File(path);
        // If compression throws or yields an empty path, the original path is kept and used for
        // the size and duration reads below.
        try {
            String compressPath = FileUtils.getCompressPath(file);
            path = TextUtils.isEmpty(compressPath) ? path : compressPath;
        } catch (Exception e) {
        }

        BitmapFactory.Options options = ImageUtil.getOptions(path);

        imgInfo.setHeight(options.outHeight);
        imgInfo.setWidth(options.outWidth);
        imgInfo.setDuration(MediaUtils.extractDuration(App.getContext(), SdkVersionUtils.checkedAndroid_Q(), path));
        imgInfo.setUrl(path);
        return imgInfo;
    }

    /**
     * Copies height, width and url into a new protobuf builder; duration is not carried over.
     */
    public static Moment.ImgInfo.Builder toImgInfoBuilder(ImgInfo imgInfo) {
        Moment.ImgInfo.Builder builder = Moment.ImgInfo.newBuilder();
        builder.setHeight(imgInfo.height);
        builder.setWidth(imgInfo.width);
        builder.setUrl(imgInfo.url);
        return builder;
    }

    /**
     * Returns an empty list when no frame can be taken from the video; otherwise it returns two
     * entries in order: the compressed cover frame, then the video itself.
     */
    public static List<ImgInfo> videoPathToImgInfoWithCompressCover(String path) {
        List<ImgInfo> imgInfoList = new ArrayList<>();
        String pic = FileUtils.getFrameAtTime(path);
        if (!TextUtils.isEmpty(pic)) {
            ImgInfo imgInfo = imagePathToImgInfoWithCompress(pic);
            imgInfoList.add(imgInfo);
            // The video entry reuses the cover's width and height instead of probing the video,
            // and takes its duration and url from the original video path.
            ImgInfo imgInfo1 = new ImgInfo();
            imgInfo1.setHeight(imgInfo.getHeight());
            imgInfo1.setWidth(imgInfo.getWidth());
            imgInfo1.setDuration(MediaUtils.extractDuration(App.getContext(), SdkVersionUtils.checkedAndroid_Q(), path));
            imgInfo1.setUrl(path);
            imgInfoList.add(imgInfo1);

        }
        return imgInfoList;
    }


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

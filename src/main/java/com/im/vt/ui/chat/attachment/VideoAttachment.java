/*
 * Attachment for a video message. It holds FileInfo records for the video and its preview, plus
 * two path strings, videoUrl and imgUrl. removeFile treats those two strings as local file paths
 * and deletes what they point to. The FileInfo fields are only stored and read.
 */
package com.im.vt.ui.chat.attachment;

import android.text.TextUtils;

import com.im.vt.model.entity.FileInfo;

import java.io.File;

public class VideoAttachment extends MsgAttachment {

    FileInfo video;

    FileInfo preview;

    String imgUrl;

    String videoUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public FileInfo getPreview() {
        return preview;
    }

    public FileInfo getVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Each path is skipped when null or empty, and deletion is tried only if the file exists. The
     * boolean from delete is ignored, so a failed deletion goes unreported. The video and preview
     * FileInfo objects are left untouched.
     */
    public void removeFile() {
        if(!TextUtils.isEmpty(videoUrl)){
            File file = new File(videoUrl);
            if(file.exists()){
                file.delete();
            }
        }
        if(!TextUtils.isEmpty(imgUrl)){
            File file = new File(imgUrl);
            if(file.exists()){
                file.delete();
            }
        }
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPreview(FileInfo preview) {
        this.preview = preview;
    }

    public void setVideo(FileInfo video) {
        this.video = video;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

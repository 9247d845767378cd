/*
 * Serializable holder for a video's name, cover, source path, edit-file path, duration and frame
 * size, filled and read only through its accessors. It has no logic of its own.
 */
package com.im.vt.media.beans;

import java.io.Serializable;

public class VideoEditFillInfo implements Serializable {
    private String name;
    private String cover;
    private String videoPath;
    private String videoEditFilePath;
    private int videoDuration;
    /**
     * width and height have package access, so classes in the same package can write them directly
     * without going through the setters.
     */
    int width;
    int height;


    public String getCover() {
        return cover;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoEditFilePath() {
        return videoEditFilePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getWidth() {
        return width;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoEditFilePath(String videoEditFilePath) {
        this.videoEditFilePath = videoEditFilePath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

package com.im.vt.media.beans;

/**
 * Metadata of the video being played: path, rotation in degrees, size in pixels, duration in ms.
 */
public class VideoInfo {
    public String path;
    public int rotation;
    public int width;
    public int height;
    public int duration;
}

package com.im.vt.media.videoedit.beans;

/**
 * Placement of a sticker relative to the screen width: rotation in radians, scaled width,
 * centre position, id, and mirroring (1 mirrored, 2 not).
 */
public class StickerPropertyModel {
    private float degree;
    private float scaling;
    private float xLocation;
    private float yLocation;
    private long stickerId;
    private int horizonMirror;

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setScaling(float scaling) {
        this.scaling = scaling;
    }

    public void setxLocation(float xLocation) {
        this.xLocation = xLocation;
    }

    public void setyLocation(float yLocation) {
        this.yLocation = yLocation;
    }

    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public void setHorizonMirror(int horizonMirror) {
        this.horizonMirror = horizonMirror;
    }
}

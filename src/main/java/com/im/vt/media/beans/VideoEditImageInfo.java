/*
 * Serializable snapshot of one overlay placed on a video. It records whether the overlay is a GIF
 * or a bubble text, its text and font colour, a nine-value transform, the parent screen size and a
 * start/end time range. VideoEditInfo keeps these snapshots in a list and finds them by uuID.
 */
package com.im.vt.media.beans;

import java.io.Serializable;
import java.util.UUID;

public class VideoEditImageInfo implements Serializable {

    private boolean isGif;
    private String gifPath;
    private long endTime;
    /**
     * getValues hands out this array itself, so a caller writing into it changes this snapshot.
     */
    private float[] values = new float[9]; //控件的缩放、移动各项值
    /**
     * A new random UUID is drawn at construction, so two new instances differ unless setUuID
     * overwrites one; VideoEditInfo's lookups match on this string.
     */
    private String uuID = UUID.randomUUID().toString(); //控件在list中的唯一编号
    private int parentScreenwidth;
    private int parentScreenHeight;
    private boolean isBubbleTextView;
    /**
     * Starts as an empty string rather than null.
     */
    private String str="";
    private int fontColor;
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public int getFontColor() {
        return fontColor;
    }

    public String getGifPath() {
        return gifPath;
    }

    public int getParentScreenHeight() {
        return parentScreenHeight;
    }

    public int getParentScreenwidth() {
        return parentScreenwidth;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStr() {
        return str;
    }

    public String getUuID() {
        return uuID;
    }

    public float[] getValues() {
        return values;
    }

    public boolean isBubbleTextView() {
        return isBubbleTextView;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setBubbleTextView(boolean bubbleTextView) {
        isBubbleTextView = bubbleTextView;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public void setParentScreenHeight(int parentScreenHeight) {
        this.parentScreenHeight = parentScreenHeight;
    }

    public void setParentScreenwidth(int parentScreenwidth) {
        this.parentScreenwidth = parentScreenwidth;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void setUuID(String uuID) {
        this.uuID = uuID;
    }

    /**
     * Stores the caller's array reference with no copy and no length check, so the nine-entry size
     * only holds if callers keep it.
     */
    public void setValues(float[] values) {
        this.values = values;
    }


}

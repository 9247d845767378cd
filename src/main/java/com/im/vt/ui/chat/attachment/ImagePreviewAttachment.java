package com.im.vt.ui.chat.attachment;

/**
 * The smaller copy of an image that is sent along with it.
 */
public class ImagePreviewAttachment extends FileAttachment {

    private int width;

    private int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

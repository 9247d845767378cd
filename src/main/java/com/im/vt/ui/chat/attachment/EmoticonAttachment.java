package com.im.vt.ui.chat.attachment;

/**
 * A sticker. url and uri both hold the gif address.
 */
public class EmoticonAttachment extends FileAttachment {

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

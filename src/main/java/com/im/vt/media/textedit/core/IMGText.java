package com.im.vt.media.textedit.core;

/**
 * Text of a text sticker with its color.
 */
public class IMGText {
    private final String text;
    private final int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}

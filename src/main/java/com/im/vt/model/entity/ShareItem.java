package com.im.vt.model.entity;

/**
 * An entry of a share/more panel: its label and icon.
 */
public class ShareItem {

    private final String name;
    private final int resId;

    public ShareItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}

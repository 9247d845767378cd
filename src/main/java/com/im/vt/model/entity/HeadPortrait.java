/*
 * Holds one avatar image url with selection, change and loading flags; selected and loading start
 * false.
 */
package com.im.vt.model.entity;

public class HeadPortrait {//头像实体

    public String url;
    public boolean isSelected;
    public boolean isChange;
    public boolean isLoading;

    public HeadPortrait(String url, boolean isChange) {
        this.url = url;
        this.isChange = isChange;
    }
}

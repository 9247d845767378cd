/*
 * Describes one web app entry by name and URL. It also holds an optional id, icon, introduction,
 * favorite state and count, and whether a toolbar is shown. It implements Serializable, and every
 * field is a primitive or a String, so all of them are written with it.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class WebApp implements Serializable {
    long appId;
    String name;
    String url;
    String icon;
    String introduction;
    long favoriteQuantity;
    boolean favorite;
    /**
     * Stays true unless the three-argument constructor or setShowToolbar changes it.
     */
    boolean showToolbar = true;

    /**
     * Leaves appId and favoriteQuantity at 0, favorite false, and icon and introduction null until
     * their setters run.
     */
    public WebApp(String name, String url){
        this.name = name;
        this.url = url;
    }

    public WebApp(String name, String url, boolean showToolbar){
        this.name = name;
        this.url = url;
        this.showToolbar = showToolbar;
    }

    public long getAppId() {
        return appId;
    }

    public long getFavoriteQuantity() {
        return favoriteQuantity;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFavoriteQuantity(long favoriteQuantity) {
        this.favoriteQuantity = favoriteQuantity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Caches a moments user's profile in Realm, with one row per identify string, and toString prints
 * all four fields for logging.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MomentUserInfoRealm extends RealmObject {

    /**
     * Saving another object with the same identify through an update-style copy replaces this row
     * instead of adding a second one.
     */
    @PrimaryKey
    private String identify;// attenderId

    private String name;

    private String imgBg;

    /**
     * viewType is a raw int with no value list here, and it defaults to 0 when it has not been
     * set.
     */
    private int viewType;

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgBg() {
        return imgBg;
    }

    public void setImgBg(String imgBg) {
        this.imgBg = imgBg;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "MomentUserInfoRealm{" +
                "identify='" + identify + '\'' +
                ", name='" + name + '\'' +
                ", imgBg='" + imgBg + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}

/*
 * Pairs a display name with a FavoriteType; the constructor takes the name first, and both values
 * can be changed later through setters.
 */
package com.im.vt.model.entity;

import com.im.vt.ui.favorite.FavoriteType;

public class FavoriteItemType {
    String name;
    FavoriteType type;

    public FavoriteItemType(String name,FavoriteType type) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public FavoriteType getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(FavoriteType type) {
        this.type = type;
    }
}

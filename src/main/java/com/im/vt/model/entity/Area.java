/*
 * A mutable region record filled through setters; parentId has a setter but no getter, so it can
 * be set yet not read from outside.
 */
package com.im.vt.model.entity;

/**
 * A region row: level 0 country, 1 province, 2 city; parentId is "" at the top.
 */
public class Area {

    private String areaId;
    private String parentId;
    /**
     * Nothing here checks that level stays within the 0 to 2 scale.
     */
    private int level;
    /**
     * hasChild is stored as given and not derived from any other field.
     */
    private boolean hasChild;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}

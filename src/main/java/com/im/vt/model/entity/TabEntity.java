/*
 * Gives the tab layout a tab's title, selected and unselected icon resources, and whether icons
 * show, through the CustomTabEntity interface. The title-based constructors chain down to the
 * four-argument one. The icon-only constructor sets an empty title and marks icons visible.
 */
package com.im.vt.model.entity;

import com.common.component.tablayout.listener.CustomTabEntity;

/**
 * description     : tab实体
 */
public class TabEntity implements CustomTabEntity {

    /**
     * Same as passing true for visibility, so icons are marked visible even though both resource
     * IDs are 0.
     */
    public TabEntity(String title){
        this(title,true);
    }

    public TabEntity(String title,boolean isIconVisible){
        this(title,0,0,isIconVisible);
    }

    public TabEntity(String title,int selectedIcon,int unSelectedIcon,boolean isIconVisible){
        this.title=title;
        this.selectedIcon=selectedIcon;
        this.unSelectedIcon=unSelectedIcon;
        this.isIconVisible=isIconVisible;
    }

    /**
     * Sets its fields directly instead of chaining, so a change to the four-argument constructor
     * does not reach this one.
     */
    public TabEntity(int selectedIcon, int unSelectedIcon) {
        this.title="";
        this.selectedIcon=selectedIcon;
        this.unSelectedIcon=unSelectedIcon;
        this.isIconVisible=true;
    }

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;
    public boolean isIconVisible;



    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    @Override
    public boolean isIconVisible() {
        return isIconVisible;
    }
}

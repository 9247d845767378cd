/*
 * Tab entry that returns one icon for both the selected and unselected states and always reports
 * icons as hidden. The title-only constructor sets the icon to 0.
 */
package com.im.vt.model.entity;

import com.common.component.tablayout.listener.CustomTabEntity;

public class TabIconEntity implements CustomTabEntity {
    public String title;
    public int icon;

    public TabIconEntity(String title,int icon){
        this.title=title;
        this.icon=icon;
    }

    public TabIconEntity(String title){
        this.title=title;
        this.icon=0;
    }

    @Override
    public int getTabSelectedIcon() {
        return icon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return icon;
    }

    @Override
    public boolean isIconVisible() {
        // Fixed false whatever icon is set, so the icon field never makes icons visible in this
        // class.
        return false;
    }
}

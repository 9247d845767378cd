package com.common.component.tablayout.listener;

/**
 * One tab: its title and the icons shown when it is selected or not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    boolean isIconVisible();
}

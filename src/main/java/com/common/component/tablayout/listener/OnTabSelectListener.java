package com.common.component.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * Another tab became the current one.
     */
    void onTabSelect(int position);

    /**
     * The current tab was tapped again.
     */
    void onTabReselect(int position);

    /**
     * Any tap on a tab, before selection is handled.
     */
    default void onTabClick(int position) {
    }
}

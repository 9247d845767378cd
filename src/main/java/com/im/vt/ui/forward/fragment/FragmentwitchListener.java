/*
 * Callbacks the selection fragments use to report page switches, single picks, multi-select counts
 * and limit tips, and to ask whether their header buttons should appear.
 */
package com.im.vt.ui.forward.fragment;

public interface FragmentwitchListener {
    void onSwitch(int flag);

    void onSingleItemClick(CommonListEntity bean);

    void onMultipleSelectSizeChange(int size);

    String getTips(int size);
    boolean isShowHeader();
}

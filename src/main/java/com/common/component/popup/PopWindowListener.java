package com.common.component.popup;

import android.view.View;

/**
 * Hooks of a BasePopWindow: its content comes from getLayout, or from bindView when that is 0.
 */
public interface PopWindowListener {
    int getLayout();

    View bindView();

    void onCreateView();

    void initData();
}

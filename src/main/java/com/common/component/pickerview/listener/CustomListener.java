package com.common.component.pickerview.listener;

import android.view.View;

/**
 * Called with the picker's root view once a custom layout is in place, to wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}

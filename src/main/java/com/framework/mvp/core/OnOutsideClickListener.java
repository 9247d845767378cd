/*
 * Callback asked to handle a touch event that lands outside; it returns a boolean.
 */
package com.framework.mvp.core;

import android.view.MotionEvent;

public interface OnOutsideClickListener {
    boolean consumeOutsideClick(MotionEvent event);
}

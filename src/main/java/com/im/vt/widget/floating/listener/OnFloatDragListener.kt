package com.im.vt.widget.floating.listener

import android.view.View

/** Drag of a floating window: started, and ended (after it settled). */
interface OnFloatDragListener {
    fun onDrag(floatingView: View)

    fun onDragEnd(floatingView: View)
}

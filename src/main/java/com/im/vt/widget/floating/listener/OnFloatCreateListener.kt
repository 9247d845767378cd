package com.im.vt.widget.floating.listener

import android.view.View

/** The floating window's view was inflated; bind it here. */
fun interface OnFloatCreateListener {
    fun onCreate(floatingView: View)
}

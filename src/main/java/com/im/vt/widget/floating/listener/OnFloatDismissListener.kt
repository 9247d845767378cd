package com.im.vt.widget.floating.listener

/** The floating window went away; byDrag is true when the user flung it off screen. */
fun interface OnFloatDismissListener {
    fun onDismiss(byDrag: Boolean)
}

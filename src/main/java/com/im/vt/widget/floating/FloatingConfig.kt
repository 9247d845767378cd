package com.im.vt.widget.floating

import com.im.vt.widget.floating.listener.OnFloatCreateListener
import com.im.vt.widget.floating.listener.OnFloatDismissListener
import com.im.vt.widget.floating.listener.OnFloatDragListener

/** Settings and state of one floating window. */
class FloatingConfig(
    var floatTag: String = "",
    var layoutId: Int = 0,
    var showPattern: ShowPattern = ShowPattern.DEFAULT,
    var x: Int = 0,
    var y: Int = 0,
    var dragEnable: Boolean = true,
    /** A settle or dismiss animation is running. */
    var isAnim: Boolean = false,
    /** The current gesture moves the window (so it is not a tap). */
    var isDrag: Boolean = false,
    var createListener: OnFloatCreateListener? = null,
    var dragListener: OnFloatDragListener? = null,
    var dismissListener: OnFloatDismissListener? = null
)

package com.im.vt.widget.floating

import android.content.Context
import com.im.vt.widget.floating.core.FloatingManager
import com.im.vt.widget.floating.listener.OnFloatCreateListener
import com.im.vt.widget.floating.listener.OnFloatDismissListener
import com.im.vt.widget.floating.listener.OnFloatDragListener

/**
 * Builds and shows draggable floating windows (e.g. the call bar), one per tag:
 * `EasyFloating.with(context).setLayout(id).setTag(tag).show()`; `EasyFloating.dismiss(tag)`.
 */
class EasyFloating private constructor(private val context: Context) {

    private val config = FloatingConfig()

    fun setShowPattern(pattern: ShowPattern) = apply { config.showPattern = pattern }

    fun setLayout(layoutId: Int) = apply { config.layoutId = layoutId }

    fun setTag(tag: String) = apply { config.floatTag = tag }

    /** Start position in screen pixels (ignored by ONLY_TOP, which starts at the top). */
    fun setLocation(x: Int, y: Int) = apply {
        config.x = x
        config.y = y
    }

    fun setDragEnable(enable: Boolean) = apply { config.dragEnable = enable }

    fun addOnFloatCreateListener(listener: OnFloatCreateListener) = apply { config.createListener = listener }

    fun addOnFloatDragListener(listener: OnFloatDragListener) = apply { config.dragListener = listener }

    fun addOnFloatDismissListener(listener: OnFloatDismissListener) = apply { config.dismissListener = listener }

    /** Shows the window, replacing one with the same tag. */
    fun show() {
        FloatingManager.create(context, config)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): EasyFloating = EasyFloating(context)

        @JvmStatic
        fun dismiss(tag: String) {
            FloatingManager.dismiss(tag)
        }

        /** Whether any floating window is showing. */
        @JvmStatic
        fun isShow(): Boolean = FloatingManager.isShow()
    }
}

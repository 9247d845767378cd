/*
 * Reads the real display size from the window service into a new Point on every call, so each
 * getter queries the display again; x is the width and y the height.
 */
package com.im.vt.widget.floating

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/** Full screen size in pixels (including system bars). */
object DisplayUtils {

    private fun size(context: Context): Point {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(point)
        return point
    }

    fun getScreenWidth(context: Context): Int = size(context).x

    fun getScreenHeight(context: Context): Int = size(context).y
}

/*
 * Converts dp and sp values to pixels using the system display metrics, and measures an activity's
 * visible window frame. The Int variants truncate the pixel result toward zero, and the JvmName
 * functions give Java callers named methods.
 */
package com.im.vt.utils

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue

object PxUtil {
    /**
     * dp

     */
    val Float.dp: Float
        get() {
            // Metrics come from Resources.getSystem(), not from any Context passed in.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, this,
                Resources.getSystem().displayMetrics
            )
        }

    val Int.dp: Int
        get() {
            // The result is truncated: at density 1.5, a value of 3 gives 4.5, which becomes 4.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, this * 1f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

    @JvmName("dpOf")
    fun getDp(value: Int): Int = value.dp

    /**
     * sp

     */
    val Float.sp: Float
        get() {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, this,
                Resources.getSystem().displayMetrics
            )
        }

    val Int.sp: Int
        get() {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, this * 1f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

    @JvmName("spOf")
    fun getSp(value: Int): Int = value.sp

    val Activity.width: Int
        get() {
            // Gives the width of the visible display frame as reported by the decor view, or -1
            // when the activity has no window.
            return if (window != null) {
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                rect.width()
            } else -1
        }

    val Activity.height: Int
        get() {
            // Works like width, returning the frame height or -1 when there is no window.
            return if (window != null) {
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                rect.height()
            } else -1
        }

    @JvmName("heightOf")
    fun getHeight(activity: Activity): Int = activity.height
}

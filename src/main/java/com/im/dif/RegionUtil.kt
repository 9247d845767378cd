/*
 * Provides an init hook whose only effect is writing one info log line.
 */
package com.im.dif

import android.content.Context
import android.util.Log

object RegionUtil {

    private const val TAG = "RegionUtil"

    fun init(context: Context) {
        Log.i(TAG, "init --> isChina")
    }
}

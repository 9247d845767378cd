/*
 * Pairs a burn-after-read time in seconds with a Context so it can be posted through EventBus, and
 * turns the time into display text.
 */
package com.im.vt.ui.chat

import android.content.Context

import com.im.vt.R

import java.io.Serializable

data class TimeSelectEntity(
        var context: Context,
        var time: Int
) : Serializable {
    fun timeStr(): String {
        return when {
            // Zero or below means off. Only the listed values get fixed strings, so 86400 shows as
            // "86400" followed by the seconds unit.
            time<=0 -> context.getString(R.string.str_close)
            time == 5-> context.getString(R.string.str_5_second)
            time == 30 -> context.getString(R.string.str_30_second)
            time == 60 -> context.getString(R.string.str_1_minute)
            time == 300 -> context.getString(R.string.str_5_minute)
            time == 3600 -> context.getString(R.string.str_1_hour)
            else -> "${time} ${context.getString(R.string.second)}"
        }
    }

}

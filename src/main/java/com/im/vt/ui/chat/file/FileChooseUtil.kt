/*
 * Turns file timestamps into labels for the file list: a day header and a time of day, both using
 * the device's default time zone and locale.
 */
package com.im.vt.ui.chat.file

import com.im.vt.R
import com.im.vt.app.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object FileChooseUtil {
    fun getFileDateHeader(timestamp: Long): String {
        val sf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date(timestamp)
        val now = Date(System.currentTimeMillis())
        // Whole local days between the two, counted from the epoch, so month and year boundaries
        // count too.
        val zone = TimeZone.getDefault()
        // Each time is moved to local time before it is floored to days, so a file from 23:50 seen
        // at 00:30 the next day gives 1 (yesterday); future times give a negative count and use
        // the date format.
        val days = (now.time + zone.getOffset(now.time)) / 86_400_000L - (date.time + zone.getOffset(date.time)) / 86_400_000L
        return if (days == 0L) {
            App.getContext().getString(R.string.today)
        } else if (days == 1L) {
            App.getContext().getString(R.string.yesterday)
        } else if (days == 2L) {
            App.getContext().getString(R.string.the_day_before_yesterday)
        } else {
            sf.format(date)
        }
    }

    //获取时分秒：
    fun getFileDescDate(timestamp: Long): String {
        val sf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val date = Date(timestamp)
        return sf.format(date)
    }

}

package com.im.vt.ui.chat.file

import com.im.vt.R
import com.im.vt.app.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileChooseUtil {
    /**
     * The returned text also serves as the group key, so files share a section only when this
     * returns the same string.
     */
    fun getFileDateHeader(timestamp: Long): String {
        // A new formatter per call, since SimpleDateFormat is not thread-safe and this runs on io
        // threads.
        val sf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date(timestamp)
        val now = Date(System.currentTimeMillis())
        return if (now.date - date.date == 0) {
            App.getContext().getString(R.string.today)
        } else if (now.date - date.date == 1) {
            App.getContext().getString(R.string.yesterday)
        } else if (now.date - date.date == 2) {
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

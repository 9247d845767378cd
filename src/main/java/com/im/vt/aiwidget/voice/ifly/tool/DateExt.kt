/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone.
 */
package com.im.vt.aiwidget.voice.ifly.tool

import java.text.SimpleDateFormat
import java.util.Date

fun Long.stampToDate(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val date = Date(this)
    return simpleDateFormat.format(date)
}

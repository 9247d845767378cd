/*
 * Sets or clears FLAG_SECURE on the activity's window, blocking screenshots and screen recording
 * while set.
 */
@file:JvmName("ActivityExtKt")

package com.im.vt.ext

import android.app.Activity
import android.view.WindowManager

fun Activity.setMuteScreenRecord(isMuteScreenRecord: Boolean) {
    if (isMuteScreenRecord) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

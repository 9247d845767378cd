/*
 * Main-thread helpers built on one lazily created main-looper Handler.
 */
package com.im.vt.aiwidget.voice.ifly.tool

import android.os.Handler
import android.os.Looper

val mainThreadHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Returns true when the caller is off the main looper; mainThread posts the block in that case and
 * runs it inline otherwise.
 */
fun isMainThread(): Boolean {
    return Looper.myLooper() != Looper.getMainLooper()
}

/**
 * 如果当前不是主线程就切换到主线程干事情
 */
fun mainThread(block: () -> Unit) {
    if (isMainThread())
        mainThreadHandler.post(block)
    else block()
}

/**
 * Always posts after delayMillis and returns the Handler's result of queuing the block.
 */
fun mainThread(delayMillis: Long, block: () -> Unit): Boolean {
    return mainThreadHandler.postDelayed({ block() }, delayMillis)
}

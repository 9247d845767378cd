/*
 * Opens a Uri through the application-wide content resolver, runs a block on the stream and closes
 * the stream afterwards.
 */
package com.im.vt.aiwidget.voice.ifly.tool

import android.content.ContentResolver
import android.net.Uri
import com.im.vt.app.App
import java.io.InputStream
import java.io.OutputStream

val contentResolver: ContentResolver
    get() = App.mApp.contentResolver

inline fun <R> Uri.openInputStream(block: InputStream.() -> R): R? {
    // Returns null when the resolver gives no stream; use closes the stream even if the block
    // throws.
    return contentResolver.openInputStream(this)?.use(block)
}

inline fun <R> Uri.openOutputStream(block: OutputStream.() -> R): R? {
    return contentResolver.openOutputStream(this)?.use(block)
}

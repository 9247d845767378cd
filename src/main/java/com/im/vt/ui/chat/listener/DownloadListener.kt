/*
 * Callbacks for download completion, progress and failure, keyed by label.
 */
package com.im.vt.ui.chat.listener

interface DownloadListener {

    fun onComplete(label: String)

    fun onDownloading(label: String, progress: Int)

    fun onFailed(label: String)

}

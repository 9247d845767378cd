/*
 * Download states: not started, in progress, paused, finished or failed.
 */
package com.im.vt.model.entity

enum class DownloadStatus {
    NOT_START, DOWNLOADING, PAUSE, FINISH, FAILED
}

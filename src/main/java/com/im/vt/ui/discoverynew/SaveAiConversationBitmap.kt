/*
 * Writes the given bitmap to the public Pictures directory, in a file named with the current epoch
 * milliseconds plus ".jpg". It then registers the file with the media scanner and reports the
 * result by toast. The loading indicator is shown first and hidden last. Every UI step switches to
 * Dispatchers.Main, while the file write runs on the caller's dispatcher.
 */
package com.im.vt.ui.discoverynew

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment

import com.blankj.utilcode.util.FileIOUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveAiConversationBitmap(
    bitmap: Bitmap?,
    manager: ShareManager,
) {
    withContext(Dispatchers.Main) {
        showLoadingAction(manager)
    }

    if (bitmap != null) {
        val fileName = "${System.currentTimeMillis()}.jpg"

        // 获得系统相册路径
        val sdcardPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(sdcardPath, fileName)
        val result =
            FileIOUtils.writeFileFromBytesByStream(file, manager.toByteArray(bitmap))
        if (result) {
            // Scanning makes the new file visible to gallery apps, and it runs only after the
            // write reports success.
            MediaScannerConnection.scanFile(
                manager.context, arrayOf(file.path), null, null
            )
            withContext(Dispatchers.Main) {
                saveSuccessToast()
            }
        } else {
            withContext(Dispatchers.Main) {
                saveErrorToast()
            }
        }
    } else {
        // A null bitmap skips the write entirely and shows the retry variant of the error toast.
        withContext(Dispatchers.Main) {
            saveErrorToastRetry()
        }
    }

    // Hiding runs on every path: success, write failure and null bitmap.
    withContext(Dispatchers.Main) {
        hideLoadingAction(manager)
    }
}

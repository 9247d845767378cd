/*
 * Downloads an image URL into a PNG in the app's external cache directory, named by the current
 * time in milliseconds.
 */
package com.im.vt.ui.createAi

import com.blankj.utilcode.util.FileUtils
import com.im.vt.app.App

import java.io.File

suspend fun downloadImageToTempFile(url: String): File {
    val tempFile = File(App.mApp.externalCacheDir, "${System.currentTimeMillis()}.png")
    // Clears any file already at that name so the download starts from an empty file.
    if (tempFile.exists())
        FileUtils.delete(tempFile)
    CreateAiUtil.downloadImageToFile(url, tempFile)
    return tempFile
}

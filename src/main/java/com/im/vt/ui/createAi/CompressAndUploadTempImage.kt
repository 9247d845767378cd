/*
 * Compresses an image into a temp file, then uploads that file, returning null when compression
 * fails.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil

import java.io.File

suspend fun AiCreationViewModel.compressAndUploadTempImage(origin:File, tempFile: File):String? {
    return if (!CreateAiUtil.compressImage(origin, tempFile)) {
        LogUtil.e("图片压缩失败")
        null
    } else {
        // Uploads the compressed copy, not the original.
        uploadTempImage(tempFile.path)
    }

}

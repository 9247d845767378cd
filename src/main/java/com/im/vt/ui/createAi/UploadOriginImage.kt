/*
 * Uploads one local file through a new UploadUtils and suspends until its listener reports back.
 * The caller is resumed with one uploaded URL, or with null after logging when the upload fails.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.utils.UploadUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun uploadOriginImage(path: String): String? = suspendCoroutine { continuation ->
    val mUploadUtils = UploadUtils()
    mUploadUtils.uploadFile(
        listOf(path),
        "avatar",
        true, object : UploadUtils.OnUploadListener {
            override fun onUpload(
                success: Boolean,
                urlMap: ConcurrentHashMap<Int, String>
            ) {
                if (success) {
                    val urlList: MutableList<String> = arrayListOf<String>()
                    for ((key, url) in urlMap) {
                        urlList.add(url)
                    }
                    // Takes the first collected URL. If the map is empty, the caller still gets
                    // null even though success is true.
                    continuation.resume(urlList.firstOrNull())
                } else {
                    LogUtil.e("uploadOriginImage 上传失败")
                    continuation.resume(null)
                }
            }
        })
}

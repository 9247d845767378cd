/*
 * Follows the same flow as uploadOriginImage. It uploads one file with a fresh UploadUtils and
 * resumes the suspended caller with the first returned URL, or with null on failure.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.utils.UploadUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun uploadTempImage(path: String): String? = suspendCoroutine { continuation ->
    val mUploadUtils = UploadUtils()
    // This is the only difference from uploadOriginImage. expireTime is set on this instance
    // before uploadFile runs, so it applies to this upload alone.
    mUploadUtils.expireTime = 30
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
                    // An empty URL map resumes with null, the same result as a failed upload.
                    continuation.resume(urlList.firstOrNull())
                } else {
                    LogUtil.e("uploadOriginImage 上传失败")
                    continuation.resume(null)
                }
            }
        })

}

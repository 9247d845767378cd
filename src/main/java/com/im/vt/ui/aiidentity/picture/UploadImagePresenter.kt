/*
 * Uploads picked pictures and maps each server result back to its LocalMedia item. uploadImage
 * shows a loading dialog, then calls uploadImg, hides the dialog on either outcome and forwards
 * the result only while a view is still attached. uploadImg picks one path per item
 * (androidQToPath on Android Q and later) and builds a parallel list of the items actually sent,
 * so the integer keys in the upload result can index back to them. The presenter holds one
 * UploadUtils at a time, replaced on every call.
 */
package com.im.vt.ui.aiidentity.picture

import android.text.TextUtils
import com.common.util.UIHandler
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.utils.UploadUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils

class UploadImagePresenter : BasePresenter<UploadImageFragment>() {

    private var uploadUtils: UploadUtils? = null

    /** 上传图片 **/
    private fun uploadImg(mediaList: List<LocalMedia>,
                          onSuccess: (Map<LocalMedia, String>) -> Unit,
                          onFailed: (Map<LocalMedia, Boolean>) -> Unit) {
        // Any earlier upload helper is disposed before a new one replaces it.
        uploadUtils?.dispose()
        uploadUtils = UploadUtils()
        val pathList = ArrayList<String>()
        val uploadedList = ArrayList<LocalMedia>()
        // Every item starts as false; items skipped for having no path stay false.
        val stateMap = mediaList.associateWith { false }.toMutableMap()
        mediaList.forEach { media ->
            val path = if (SdkVersionUtils.checkedAndroid_Q()) media.androidQToPath else media.path
            // Skipped items shift indices: if the second of three items has no path, result key
            // "1" refers to the third item, which is why uploadedList is used rather than
            // mediaList.
            if (!TextUtils.isEmpty(path)) {
                pathList.add(path)
                uploadedList.add(media)
            }
        }
        // With nothing to send, onFailed gets the all-false map at once and uploadFile is never
        // called.
        if (pathList.isEmpty()) {
            onFailed(stateMap)
            return
        }
        uploadUtils!!.uploadFile(pathList,"avatar",true) { success, map ->
            UIHandler.run {
                if (success) {
                    val map1 = mutableMapOf<LocalMedia, String>()
                    // Result keys are parsed as integer indices into the uploaded items.
                    map.entries.forEach{ entry ->
                        map1[uploadedList[entry.key.toInt()]] = entry.value
                    }
                    onSuccess(map1)
                } else {
                    // Items whose index appears as a key in the failure map are set to true; a
                    // null map leaves them all false.
                    map?.keys?.forEach { key ->
                        stateMap[uploadedList[key.toInt()]] = true
                    }
                    onFailed(stateMap)
                }
            }
        }
    }

    /** 上传图片 **/
    fun uploadImage(mediaList: List<LocalMedia>,
                    onSuccess: (Map<LocalMedia, String>) -> Unit,
                    onFailed: (Map<LocalMedia, Boolean>) -> Unit) {
        // The loading dialog appears only if both view and activity exist.
        view?.getActivity()?.let { showLoading(it) }
        uploadImg(mediaList,
            onSuccess = {
                LogUtil.d("uploadImg --> $it")
                view?.getActivity()?.let { hideLoading(it) }
                if (view != null) onSuccess.invoke(it) },
            onFailed = {
                view?.getActivity()?.let { hideLoading(it) }
                if (view != null) onFailed.invoke(it) })
    }
}

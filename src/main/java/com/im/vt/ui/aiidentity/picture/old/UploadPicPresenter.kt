/*
 * Uploads the chosen pictures as files, then sends the returned URLs to AiModel.uploadPicture for
 * the cached AI identity. createImage shows a loading indicator and calls uploadImg. On success it
 * stores a DigitalImage in Wait state in VtUserCache and posts an event. Upload failures go back
 * to the caller as a map from each LocalMedia to whether it failed; a server code failure only
 * hides the loading indicator.
 */
package com.im.vt.ui.aiidentity.picture.old

import android.text.TextUtils
import com.common.util.UIHandler
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.im.vt.ui.aiidentity.picture.DigitalImage
import com.im.vt.ui.aiidentity.picture.UploadState
import com.im.vt.utils.UploadUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils
import com.vt.common.proto.AiBotOuterClass

class UploadPicPresenter : BasePresenter<UploadPicFragment>() {
    /**
     * Holds the current uploader; each call disposes the previous one before creating a new one.
     */
    private var uploadUtils: UploadUtils? = null

    private fun uploadImg(
        mediaList: List<LocalMedia>,
        onSuccess: (mapsUrl: List<String>) -> Unit,
        onFailed: (Map<LocalMedia, Boolean>) -> Unit
    ) {
        uploadUtils?.dispose()
        uploadUtils = UploadUtils()
        val listPath = mutableListOf<String>()
        // Every item starts as false; only entries the uploader reports as failed become true.
        val stateMap = mediaList.associateWith { false }.toMutableMap()
        for (res in mediaList) {
            // Same path choice as the fragment's getImagePath; items whose path is empty are
            // skipped.
            val compressPath = if (SdkVersionUtils.checkedAndroid_Q()) {
                res.androidQToPath
            } else {
                res.path
            }
            if (TextUtils.isEmpty(compressPath).not()) {
                listPath.add(compressPath)
            }
        }
        // No usable path: fails at once with the all-false map, without calling the uploader.
        if (listPath.isEmpty()) {
            onFailed(stateMap)
            return
        }
        uploadUtils!!.uploadFile(listPath, "avatar", true) { res, maps ->
            UIHandler.run {
                if (res) {
                    // Only the URL values are passed on, in the map's iteration order.
                    onSuccess(maps.values.toList())
                } else {
                    // failed uploads are keyed by their index in the media list
                    maps?.keys?.forEach {
                        stateMap[mediaList[it]] =
                            true
                    }
                    onFailed(stateMap)
                }
            }
        }
    }

    /**
     * onFailed fires only for file upload failures; an error code from uploadPicture just hides
     * the loading indicator.
     */
    fun createImage(mediaList: List<LocalMedia>, onFailed: (Map<LocalMedia, Boolean>) -> Unit) {
        view?.activity?.showLoading()
        uploadImg(
            mediaList,
            {
                LogUtil.d("uploadImg --> $it")
                val aiIdentity = VtUserCache.getInstance().aiIdentity
                AiModel.getInstance()
                    .uploadPicture(
                        aiIdentity.aiId,
                        it,
                        object : BaseCallback<AiBotOuterClass.UploadPictureReply>() {
                            override fun onCodeFailed(code: Int, msg: String?) {
                                super.onCodeFailed(code, msg)
                                view?.activity?.hideLoading()
                            }

                            override fun onSucc(rsp: AiBotOuterClass.UploadPictureReply) {
                                val image = DigitalImage()
                                // The new image starts in Wait state and is written back to the
                                // cache before the upload_ai_pic event is posted on the event bus.
                                image.uploadState = UploadState.Wait
                                aiIdentity.digitalImage = image
                                VtUserCache.getInstance().setAiIdentity(aiIdentity)
                                EventBusUtil.post("upload_ai_pic")
                                Utils.toast(R.string.save_success)
                                view?.activity?.hideLoading()
                            }
                        })
            },
            {
                // Skips the callback once the view is gone, since the fragment's handler updates
                // its adapter.
                if (view != null) {
                    view?.activity?.hideLoading()
                    onFailed(it)
                }
            }
        )
    }
}

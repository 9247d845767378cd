/*
 * Stores the user's decision in the cached aiIdentity's digitalImage. applyDigitalImage first
 * sends the choice to the server through AiModel.setPicture, and changes the cache only in onSucc.
 * giveUp changes the cache locally. Both paths post "upload_ai_pic" so other screens can refresh,
 * then close the activity.
 */
package com.im.vt.ui.aiidentity.select

import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.im.vt.ui.aiidentity.picture.DigitalImage
import com.im.vt.ui.aiidentity.picture.ImageModelState
import com.im.vt.ui.aiidentity.picture.PictureStyle
import com.im.vt.ui.aiidentity.picture.UploadState
import com.vt.common.proto.AiBotOuterClass

class SelectImagePresenter : BasePresenter<SelectImageActivity>() {
    fun applyDigitalImage(modelId: Int, styleId: Int, pictureStyle: PictureStyle) {

        getView()?.showLoading()
        val aiIdentity = VtUserCache.getInstance().aiIdentity
        AiModel.getInstance().setPicture(aiIdentity.aiId, modelId, styleId, pictureStyle.id, object : BaseCallback<AiBotOuterClass.SetPictureReply>() {
            override fun onSucc(setPictureReply: AiBotOuterClass.SetPictureReply) {
                getView()?.hideLoading()

                // An existing digitalImage is reused so that fields not set here, such as
                // giveUpId, are kept; a new one is created only when none exists.
                val digitalImage = aiIdentity.digitalImage ?: DigitalImage()
                digitalImage.url = pictureStyle.cover
                digitalImage.uploadState = UploadState.Applied
                aiIdentity.digitalImage = digitalImage
                // The changed aiIdentity is assigned back to the cache before the event is posted,
                // so listeners read the new state.
                VtUserCache.getInstance().aiIdentity = aiIdentity
                EventBusUtil.post("upload_ai_pic")
                getView()?.finish()
            }
        })
    }

    fun giveUp(modelState: ImageModelState) {
        val aiIdentity = VtUserCache.getInstance().aiIdentity
        val digitalImage = aiIdentity.digitalImage ?: DigitalImage()
        // The id built from modelState marks which model was given up.
        digitalImage.giveUpId = ImageModelState.toUniqueId(modelState)

        // Giving up keeps an image that was already applied: a null or blank url gives None, and
        // any existing url gives Applied.
        digitalImage.uploadState = if (digitalImage.url.isNullOrBlank()) {
            UploadState.None
        } else {
            UploadState.Applied
        }
        aiIdentity.digitalImage = digitalImage
        VtUserCache.getInstance().aiIdentity = aiIdentity
        EventBusUtil.post("upload_ai_pic")
        getView()?.finish()
    }
}

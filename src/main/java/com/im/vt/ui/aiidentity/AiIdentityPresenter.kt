/*
 * Asks the server for the style-image model status of the cached agent and, on success, turns the
 * reply into an ImageModelState. The state is applied only when the cached digital image exists
 * and isGiveUp(state) returns false. In that case the cache is updated, the bound view is
 * notified, and a "switch_ai_bg" event is posted.
 */
package com.im.vt.ui.aiidentity

import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.db.VtUserCache
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.im.vt.ui.aiidentity.picture.ImageModelState
import com.im.vt.ui.aiidentity.picture.PictureStyle
import com.im.vt.ui.aiidentity.picture.UploadState
import com.vt.common.proto.AiBotOuterClass

class AiIdentityPresenter : BasePresenter<AiIdentityActivity?>() {

    /**
     * 查询风格化图片请求
     */
    fun queryStyleImage() {
        // The identity is read once here. The callback then writes this same captured object back
        // to the cache.
        val identity = VtUserCache.getInstance().aiIdentity
        AiModel.getInstance().queryModelStatusRequest(
            identity.aiId,
            object : BaseCallback<AiBotOuterClass.QueryModelStatusReply>() {
                override fun onSucc(rsp: AiBotOuterClass.QueryModelStatusReply) {
                    val state = ImageModelState().apply {
                        startAt = rsp.startAt
                        durationAt = rsp.durationAt
                        durationNum = rsp.durationNum
                        modelId = rsp.modelId
                        styleId = rsp.styleId
                        // Each returned picture becomes a PictureStyle keyed by its id, with its
                        // url as the cover. An empty list gives no pictures.
                        this.pictures = rsp.picturesList.map { item ->
                            PictureStyle(item.id).apply {
                                cover = item.url
                            }
                        }
                    }
                    val image = identity.digitalImage
                    val stat = UploadState.parse(rsp.status)

                    if (image!=null && !image.isGiveUp(state)) {
                        image.modelState = state
                        image.uploadState = stat
                        identity.digitalImage = image
                        VtUserCache.getInstance().aiIdentity = identity

                        // If the view has detached, the safe call skips the UI update, but the
                        // cache write and the event still happen.
                        view?.onQueryStyleImage(state)

                        EventBusUtil.post("switch_ai_bg")
                    }
                }
            }
        )
    }
}

/*
 * Loads the current AI identity's models from the server and flattens them into the model, style
 * and picture rows that the manage adapter shows. It also applies a chosen picture. Both requests
 * show a loading indicator and hide it again on success or on a coded failure. After a successful
 * apply, the identity cached in VtUserCache gets the picture URL and an Applied state. The
 * presenter then posts an "upload_ai_pic" event and closes the screen.
 */
package com.im.vt.ui.aiidentity.manage

import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.im.vt.ui.aiidentity.picture.DigitalImage
import com.im.vt.ui.aiidentity.picture.UploadState
import com.vt.common.proto.AiBotOuterClass
import java.util.Locale

class ManageImagePresenter : BasePresenter<ManageImageActivity>() {

    fun queryRobotModels(onSuccess: (List<AiModelEntity>) -> Unit) {
        view?.showLoading()
        val aiIdentity = VtUserCache.getInstance().aiIdentity
        AiModel.getInstance().queryRobotModels(
            aiIdentity.aiId,
            object : BaseCallback<AiBotOuterClass.QueryRobotModelsReply>() {
                override fun onSucc(rsp: AiBotOuterClass.QueryRobotModelsReply) {
                    // If the view is gone the reply is dropped, so neither hideLoading nor
                    // onSuccess runs.
                    view ?: return
                    val models = rsp.modelsList
                    val result = mutableListOf<AiModelEntity>()
                    val language = Locale.getDefault().language
                    // Any language code containing "zh", ignoring case, selects the Chinese style
                    // name; every other locale gets the English one.
                    val isChina = language.contains("zh", true)
                    // Only models with at least one style that holds pictures get a header row, so
                    // a model without pictures never appears.
                    models.filter {
                        it.pictureStylesList.any { style -> style.picturesCount > 0 }
                    }.forEach { model ->
                        result += AiModelEntity(0, model.name).apply {
                            modelId = model.modelId
                        }
                        // Rows come out in tree order. A model whose styles hold 2 and 0 pictures
                        // yields rows of types 0, 1, 2, 2, because the empty style is skipped.
                        model.pictureStylesList
                            .filter {
                                it.picturesCount > 0
                            }.forEach { style ->
                                val time = style.created
                                val selectedId = style.selectedId
                                val name = if (isChina) style.zhName else style.enName
                                // The style row carries the style's creation time, and every
                                // picture under it copies that same time.
                                result += AiModelEntity(1, name).apply {
                                    styleId = style.styleId
                                    this.time = time
                                }
                                style.picturesList.forEach { pic ->
                                    result += AiModelEntity(2, "").apply {
                                        // Applying a picture sends its model and style with it.
                                        modelId = model.modelId
                                        styleId = style.styleId
                                        pictureId = pic.id
                                        this.time = time
                                        url = pic.url
                                        // A picture counts as in use when its id equals the
                                        // style's selectedId.
                                        isUsing = selectedId == pic.id
                                    }
                                }
                            }

                    }

                    view?.hideLoading()

                    onSuccess(result)
                }

                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    view?.hideLoading()
                }
            }
        )
    }

    fun applyDigitalImage(modelId: Int, styleId: Int, pictureId: Int, picture: String) {
        view?.showLoading()
        val aiIdentity = VtUserCache.getInstance().aiIdentity
        AiModel.getInstance().setPicture(
            aiIdentity.aiId, modelId, styleId, pictureId,
            object : BaseCallback<AiBotOuterClass.SetPictureReply>() {
                override fun onSucc(rsp: AiBotOuterClass.SetPictureReply) {
                    view?.hideLoading()
                    // A missing digitalImage is created fresh. The whole aiIdentity is then
                    // assigned back to the cache so it holds the new URL and state.
                    val digitalImage = aiIdentity.digitalImage ?: DigitalImage()
                    digitalImage.url = picture
                    digitalImage.uploadState = UploadState.Applied
                    aiIdentity.digitalImage = digitalImage
                    VtUserCache.getInstance().aiIdentity = aiIdentity
                    EventBusUtil.post("upload_ai_pic")
                    // The screen closes only if the view is still attached. A coded failure leaves
                    // it open with the loading indicator hidden.
                    view?.finish()
                }

                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    view?.hideLoading()
                }
            })
    }
}

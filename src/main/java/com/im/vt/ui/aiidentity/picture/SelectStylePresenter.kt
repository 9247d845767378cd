/*
 * Starts the server-side making of a styled picture for the cached AI identity. makeStyleImage is
 * the public entry point: modelId 0 goes to createModel with the picture URLs, and any other id
 * goes to appendPicture, which sends no URLs. Both requests show loading on the view's activity.
 * On success they set the identity's digitalImage to UploadState.Wait, save it to VtUserCache,
 * post "upload_ai_pic", and close this activity and ManageImageActivity. On failure, code 11009
 * opens the apply dialog; other codes go to BaseCallback's default handling.
 */
package com.im.vt.ui.aiidentity.picture

import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.app.ActivityUtils
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiModel
import com.im.vt.ui.aiidentity.manage.ManageImageActivity
import com.im.vt.network.BaseCallback
import com.im.vt.utils.AppUtil
import com.vt.common.proto.AiBotOuterClass

class SelectStylePresenter : BasePresenter<SelectStyleFragment>() {


    private fun appendPicture(modelId: Int, styleId: Int) {
        getView()?.activity?.showLoading()
        val ai = VtUserCache.getInstance().getAiIdentity()
        AiModel.getInstance().appendPicture(ai.aiId, modelId, styleId, object :
            BaseCallback<AiBotOuterClass.AppendPictureReply>() {
            override fun onSucc(rsp: AiBotOuterClass.AppendPictureReply) {
                // A new DigitalImage is made when the identity has none, so the Wait state is
                // recorded in both cases.
                var digitalImage = ai.digitalImage
                if (digitalImage == null) {
                    digitalImage = DigitalImage()
                }
                digitalImage.uploadState = UploadState.Wait
                ai.digitalImage = digitalImage
                // The cache is written before the event is posted, so any handler that reads
                // VtUserCache sees the Wait state.
                VtUserCache.getInstance().setAiIdentity(ai)
                EventBusUtil.post("upload_ai_pic")

                Utils.toast(R.string.make_ok)
                getView()?.activity?.hideLoading()
                getView()?.activity?.finish()
                ActivityUtils.getInstance().finishActivity(ManageImageActivity::class.java)
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                // Only 11009 gets the apply dialog instead of the inherited failure handling;
                // loading is hidden in both branches.
                if (code == 11009) {
                    getView()?.showApplyDialog()
                } else {
                    super.onCodeFailed(code, msg)
                }
                getView()?.activity?.hideLoading()
            }
        })
    }

    private fun createModel(styleId: Int, url: List<String>) {
        getView()?.activity?.showLoading()
        val ai = VtUserCache.getInstance().getAiIdentity()
        // The description is the VtId and AppUtil.getTimeForMM() joined by a hyphen.
        val desc = "${VtUserCache.getInstance().getVtId()}-${AppUtil.getTimeForMM()}"
        AiModel.getInstance().createModel(ai.aiId, styleId, desc, url, object :
            BaseCallback<AiBotOuterClass.CreateModelReply>() {
            override fun onSucc(rsp: AiBotOuterClass.CreateModelReply) {
                var digitalImage = ai.digitalImage
                if (digitalImage == null) {
                    digitalImage = DigitalImage()
                }
                digitalImage.uploadState = UploadState.Wait
                ai.digitalImage = digitalImage
                VtUserCache.getInstance().setAiIdentity(ai)
                EventBusUtil.post("upload_ai_pic")

                Utils.toast(R.string.make_ok)
                getView()?.activity?.hideLoading()
                getView()?.activity?.finish()
                ActivityUtils.getInstance().finishActivity(ManageImageActivity::class.java)
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                if (code == 11009) {
                    getView()?.showApplyDialog()
                } else {
                    super.onCodeFailed(code, msg)
                }
                getView()?.activity?.hideLoading()
            }
        })
    }

    fun makeStyleImage(modelId: Int, styleId: Int, urls: List<String>) {
        // modelId 0 means there is no model yet. For example, (0, 5, urls) calls createModel(5,
        // urls), while (12, 5, urls) calls appendPicture(12, 5) and ignores urls.
        if (modelId == 0) {
            createModel(styleId, urls)
        } else {
            appendPicture(modelId, styleId)
        }
    }

}

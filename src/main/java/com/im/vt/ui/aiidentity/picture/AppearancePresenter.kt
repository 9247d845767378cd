/*
 * Fetches picture styles through AiModel, keeps only the entries whose type equals the requested
 * one, and turns each into a PictureStyle for the caller's callback. A loading indicator on the
 * fragment's activity is shown before the request and hidden on success or on a coded failure.
 * Results are dropped if the view has gone.
 */
package com.im.vt.ui.aiidentity.picture

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBotOuterClass

class AppearancePresenter : BasePresenter<AppearanceFragment>() {

    fun getPictureTypes(type: Int, onSuccess: (List<PictureStyle>) -> Unit) {
        view?.activity?.showLoading()
        AiModel.getInstance().getPictureTypes(object : BaseCallback<AiBotOuterClass.GetPictureTypesReply>() {
            override fun onSucc(rsp: AiBotOuterClass.GetPictureTypesReply) {
                if (view == null) return
                // Filtering happens on the client, so a type with no matching entries passes an
                // empty list to onSuccess.
                val data = rsp.pictureStyleList.filter { it.type == type }.map {
                    PictureStyle(it.id).apply {
                        this.type = it.type
                        this.status = it.status
                        this.en_name = it.enName
                        this.zh_name = it.zhName
                        this.cover = it.cover
                    }
                }
                view?.activity?.hideLoading()
                view ?: return
                onSuccess(data)
            }
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                view?.activity?.hideLoading()
            }
        })
    }

}

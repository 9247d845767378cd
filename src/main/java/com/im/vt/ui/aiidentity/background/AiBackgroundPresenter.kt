/*
 * Loads AI backgrounds from AiModel and saves the chosen one for the cached AI identity, reporting
 * back to AiBackgroundFragment. Loading turns the reply into unselected AiBg items and preselects
 * the cached saved one. Saving shows a loading indicator and sends the identity's aiId with the
 * background's id and url. On success it stores the background in VtUserCache.
 */
package com.im.vt.ui.aiidentity.background

import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBotOuterClass

class AiBackgroundPresenter : BasePresenter<AiBackgroundFragment>() {

    fun queryAiBackgrounds(onSuccess: (List<AiBg>) -> Unit) {
        AiModel.getInstance().queryAiBackgrounds(object :
            BaseCallback<AiBotOuterClass.GetAllAiBackgroundReply>() {

            override fun onSucc(rsp: AiBotOuterClass.GetAllAiBackgroundReply) {
                // If the fragment is gone when the reply arrives, onSuccess is skipped, since it
                // updates the fragment's adapter.
                if (this@AiBackgroundPresenter.view == null) return
                val aiBgs = rsp.backgroundsList.map { AiBg(it.id, it.name, it.url, false) }
                val savedAiBg = VtUserCache.getInstance().aiIdentity.aiBg
                // Only a background flagged saved is preselected; if its id is absent from the
                // reply, every entry stays unselected.
                if (savedAiBg?.saved == true) {
                    aiBgs.find { it.id == savedAiBg.id }?.also {
                        it.isSelected = true
                    }
                }
                onSuccess(aiBgs)
            }

        })
    }

    fun saveAiBackground(aiBg: AiBg) {
        view?.activity?.showLoading()
        val aiIdentity = VtUserCache.getInstance().aiIdentity
        AiModel.getInstance().updateAiBotBackground(
            aiIdentity.aiId,
            aiBg.id,
            aiBg.url,
            object : BaseCallback<AiBotOuterClass.UpdateAiBotBackgroundReply>() {

                // When a failing code comes back, only the indicator is hidden, and the cache and
                // saved flag stay unchanged.
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    view?.activity?.hideLoading()
                }

                override fun onSucc(rsp: AiBotOuterClass.UpdateAiBotBackgroundReply) {
                    view?.activity?.hideLoading()
                    // updateDoneState and queryAiBackgrounds both check this flag, so it is set
                    // before the identity is written back and onSaved runs.
                    aiBg.saved = true
                    aiIdentity.aiBg = aiBg
                    VtUserCache.getInstance().aiIdentity = aiIdentity
                    EventBusUtil.post("update_ai_identity")
                    Utils.toast(R.string.save_success)
                    view?.onSaved()
                }

            })
    }
}

/*
 * Toggles a conversation's AI reply language. It shows a loading indicator and asks AiModel to
 * store the opposite of the cached flag. Only on success does it write the new flag to VtUserCache
 * and refresh the fragment's icon.
 */
package com.im.vt.ui.aidetail

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBotOuterClass

class AiDetailFragmentPresenter : BasePresenter<AiDetailFragment>() {

    fun setAiLanguage(conversationId: String) {
        view?.activity?.showLoading()
        // A cached value of true sends false, and the reverse.
        val isEnglish = !VtUserCache.getInstance().getAiLanguageEnglish(conversationId)
        AiModel.getInstance().setAiConversationSetting(conversationId, isEnglish, object : BaseCallback<AiBotOuterClass.SetAiConversationSettingReply>() {
            override fun onSucc(rsp: AiBotOuterClass.SetAiConversationSettingReply) {
                // The cache is written only on success, so a failed call leaves both the cache and
                // the icon unchanged.
                VtUserCache.getInstance().setAiLanguage(conversationId, isEnglish)
                view?.activity?.hideLoading()
                view?.updateEnglishState()
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                view?.activity?.hideLoading()
            }
        })
    }

}

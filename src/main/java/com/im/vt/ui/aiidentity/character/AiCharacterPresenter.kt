/*
 * Fetches the AI character list and saves a chosen character for a bot, passing results to the
 * attached fragment. The query hands its reply straight to the view. An update shows loading. On
 * success it marks the character saved and stores it in the cached AI identity. It then renames
 * that identity's conversation session, posts "update_ai_identity", shows a toast and hides
 * loading before calling onUpdateAI. On a code failure it only hides loading, after the base
 * handling runs.
 */
package com.im.vt.ui.aiidentity.character

import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.manager.SessionManager
import com.im.vt.model.AiModel
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBotOuterClass

class AiCharacterPresenter : BasePresenter<AiCharacterFragment>() {
    fun queryAiCharacter() {
        AiModel.getInstance().queryAiCharacter(object : BaseCallback<AiBotOuterClass.GetAiCharactersReply>() {
            override fun onSucc(rsp: AiBotOuterClass.GetAiCharactersReply) {
                view?.onQueryAiCharacter(rsp)
            }
        })
    }

    fun updateAI(aiBotId: Int, aiCharacter: AiCharacter) {
        view?.activity?.showLoading()
        AiModel.getInstance().updateUserIdentity(aiBotId, aiCharacter, object : BaseCallback<AiBotOuterClass.UpdateUserCloneReply>() {
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                view?.activity?.hideLoading()
            }

            override fun onSucc(rsp: AiBotOuterClass.UpdateUserCloneReply) {
                // The identity is changed and then assigned back through the cache's setter, not
                // just changed in place.
                var aiIdentity = VtUserCache.getInstance().aiIdentity
                aiCharacter.saved = true
                aiIdentity.aiCharacter = aiCharacter
                VtUserCache.getInstance().aiIdentity = aiIdentity
                // If no session exists for the identity's conversationId, the rename and
                // conversation notify are skipped.
                SessionManager.getSession(aiIdentity.conversationId)?.let {
                    it.name = aiCharacter.nickname
                    VTUIHelper.getInstance().notifyOnlyAddConversion(it)
                }
                EventBusUtil.post("update_ai_identity")
                Utils.toast(R.string.save_success)
                view?.activity?.hideLoading()
                view?.onUpdateAI()
            }
        })
    }

}

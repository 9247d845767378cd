/*
 * Loads and updates the character of an AI conversation for an AiMemoryFragment. getCharacter
 * first creates or fetches the conversation for the given AiBodyRealm and stores its id on that
 * record. It then requests the conversation detail and passes it to the view. setCharacter sends a
 * new character for the stored conversation id while a loading indicator shows. On success it
 * calls getCharacter again, so the view shows the saved state.
 */
package com.im.vt.ui.aidetail

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.db.AiBodyRealm
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.common.util.CommonCallback
import com.vt.common.proto.AiBodyOuterClass

class AiMemoryFragmentPresenter : BasePresenter<AiMemoryFragment>() {

    fun getCharacter(aiBody: AiBodyRealm) {
        AiChatModel.instance.createOrGetAiConversation(
            ChatInfo.toChatInfo(aiBody), true, object : CommonCallback<ChatInfo> {
                override fun onError(code: Int, desc: String?) {
                }

                override fun onSuccess(t: ChatInfo) {
                    // Stored on the shared record so that setCharacter can later address this
                    // conversation by its id.
                    aiBody.conversionId = t.conversionId
                    AiChatModel.instance.getAiConversationDetail(t.conversionId,
                        object : BaseCallback<AiBodyOuterClass.GetConversationDetailRsp>() {
                            override fun onFaild(msg: String?) {
                                super.onFaild(msg)
                            }

                            override fun onSucc(rsp: AiBodyOuterClass.GetConversationDetailRsp) {
                                // view is null-checked because no fragment may be attached when
                                // the reply arrives.
                                view?.setConversation(rsp.conversationDetail)
                            }

                        })
                }

            })
    }

    fun setCharacter(aiBody: AiBodyRealm, character: AiBodyOuterClass.Character) {
        // Loading is hidden on both the failure and the success path below.
        activity.showLoading()
        AiChatModel.instance.setAICharacter(
            aiBody.conversionId,
            character,
            object : BaseCallback<AiBodyOuterClass.SetCharacterRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    activity.hideLoading()
                }

                override fun onSucc(rsp: AiBodyOuterClass.SetCharacterRsp?) {
                    getCharacter(aiBody)
                    activity.hideLoading()
                }

            })
    }
}

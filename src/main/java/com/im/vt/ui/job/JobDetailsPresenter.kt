/*
 * Backs the job details screen: it loads a position and opens a chat with the job's poster,
 * carrying the job message along. getChatInfo caches the conversation in mChatInfo and whether it
 * already holds the job message in hasJobMsg. toChat reuses that cached conversation when present;
 * otherwise it resolves a contact, local copy first and then a remote lookup, and creates or
 * fetches the conversation through VTHelper. Calling getChatInfo before toChat lets the cached
 * flag decide whether realToChat attaches the job message.
 */
package com.im.vt.ui.job

import com.common.util.CommonCallback
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.db.VtUserCache
import com.im.vt.lib.util.Pair
import com.im.vt.model.ContactModel
import com.im.vt.model.SessionModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.entity.JobAssistantMsg
import com.im.vt.model.helper.VTHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.vt.common.proto.User

class JobDetailsPresenter : BasePresenter<JobDetailsActivity>() {
    /**
     * Set only by getChatInfo's subscription; when it is non-null, toChat skips the contact lookup
     * entirely.
     */
    private var mChatInfo: ChatInfo? = null
    /**
     * True when the existing conversation already holds the job message; it stays false until
     * getChatInfo reports back.
     */
    private var hasJobMsg: Boolean = false

    /**
     * Asynchronous: success hands off to realToChat, while an error only dismisses the progress
     * dialog, so the user stays on this screen.
     */
    private fun createOrGetConversation(contactEntity: ContactEntity, jobAssistantMsg: JobAssistantMsg) {
        VTHelper.getInstance().createOrGetConversation(contactEntity, object : CommonCallback<ChatInfo> {
            override fun onError(code: Int, desc: String?) {
                getView()?.expansion?.dismissProgressDialog()
            }

            override fun onSuccess(t: ChatInfo) {
                realToChat(t, jobAssistantMsg)
            }
        })
    }

    private fun realToChat(chatInfo: ChatInfo, jobAssistantMsg: JobAssistantMsg) {
        view?.expansion?.dismissProgressDialog()
        // The job message is only attached when the conversation does not already contain it
        NavigatorUtil.toStandardMessageActivity(
            activity,
            chatInfo,
            if (hasJobMsg) null else jobAssistantMsg
        )
    }

    fun getChatInfo(identifier: String, postId: Long) {
        // Skipped when the identifier is the current user's own, so mChatInfo stays null and
        // fillChatBtn is never called.
        if (identifier != VtUserCache.getInstance().identifier) {
            addDisposable(
                AbsModel.getInstance(SessionModel::class.java)
                    .getConversationJobByIdentifier(identifier, postId)
                    .subscribe { pair: Pair<ChatInfo, Boolean> ->
                        mChatInfo = pair.first()
                        // The same flag drives both the chat button state and, later, whether
                        // realToChat passes the job message.
                        hasJobMsg = pair.second()
                        view?.fillChatBtn(pair.second())
                    }
            )
        }
    }

    fun getJobInfo(jobId: Long) {
        val userModel =
            AbsModel.getInstance(UserModel::class.java)

        // The result reaches the screen only if a view is still attached; failures go to
        // BaseCallback's default handling.
        userModel.getJobInfo(
            jobId,
            object : BaseCallback<User.QueryPositionRsp>() {
                override fun onCodeFailed(code: Int, msg: String) {
                    super.onCodeFailed(code, msg)
                }

                override fun onSucc(rsp: User.QueryPositionRsp) {
                    view?.let {
                        it.fillJobInfo(rsp.position)
                    }
                }
            })
    }

    fun toChat(identifier: String, jobAssistantMsg: JobAssistantMsg) {
        // Shown before branching; realToChat, the conversation error handler and the contact
        // lookup failure handler each dismiss it.
        view?.expansion?.showProgressDialog("")
        if (mChatInfo != null) {
            realToChat(mChatInfo!!, jobAssistantMsg)
        } else {
            val contactModel =
                AbsModel.getInstance(ContactModel::class.java)
            val contact = contactModel.getContactWithDel(identifier)
            // A missing local contact, or one with a null or blank identifier, triggers a remote
            // getContactInfo fetch.
            if (contact?.identifier.isNullOrBlank()) {
                AbsModel.getInstance(UserModel::class.java)
                    .getContactInfo(identifier, object : BaseCallback<ContactEntity>() {
                        override fun onSucc(rsp: ContactEntity) {
                            createOrGetConversation(rsp, jobAssistantMsg)
                        }

                        override fun onFaild(msg: String) {
                            view?.expansion?.dismissProgressDialog()
                            super.onFaild(msg)
                        }
                    })
            } else {
                // The non-null assertion holds because a null contact makes the identifier check
                // true and takes the other branch.
                createOrGetConversation(contact!!, jobAssistantMsg)
            }
        }
    }

}

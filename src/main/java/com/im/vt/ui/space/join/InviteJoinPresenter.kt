/*
 * Drives the invite-join screen: it joins a room inside a space, loads the space's details and
 * binds a wallet address for a phone user. joinRoom first checks the locally stored room. If the
 * user is already a member, it only marks the invite message as joined. Otherwise it calls one of
 * two network joins, picked by whether an invite identifier is present. A successful join stores
 * the space, then the room conversations, then marks the invite message, and only after that chain
 * finishes posts "refresh_space" and calls onJoinSuccess. querySpaceDetail runs in the view's
 * lifecycle scope, while the other calls report through callbacks or subscriptions.
 */
package com.im.vt.ui.space.join

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.manager.GroupManager
import com.im.vt.model.GroupMannager
import com.im.vt.model.MessageModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.UserModel
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Common
import com.vt.common.proto.Conversation
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Presenter bound to InviteJoinActivity; every result is reported back through view methods such
 * as onJoinSuccess, onSpaceDetail and onWalletConnect.
 */
class InviteJoinPresenter : BasePresenter<InviteJoinActivity>() {

    /**
     * Joins without an invite code through the two-argument joinGroup; the loading dialog is not
     * cancelable, so it stays until one of the callbacks hides it.
     */
    private fun noInviteRealJoinGroup(conversationId: String) {
        view.showLoading(cancelable = false)
        GroupMannager.getInstance().joinGroup(
            conversationId,
            object : BaseCallback<Conversation.JoinGroupConversationRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    view?.hideLoading()
                    // The generic join-error toast appears only when the server sent no message;
                    // code 6022 also closes the screen, whatever the message.
                    if (TextUtils.isEmpty(msg)) {
                        Utils.toast(R.string.add_group_err)
                    }
                    if (code == 6022) {
                        view?.finish()
                    }
                }

                override fun onSucc(rsp: Conversation.JoinGroupConversationRsp) {
                    view?.hideLoading()
                    val spaceInfo = rsp.spaceInfo
                    // The joined conversation goes first, followed by the response's other
                    // non-chat conversations, and the whole list is saved locally in one call.
                    val conversionList = ArrayList<ConversationCommonData.Info>()
                    conversionList.add(rsp.conversationInfo)
                    conversionList.addAll(rsp.notChatConversationInfoList)
                    //保存Workspace信息到本地
                    SpaceModel.getInstance().saveSpace(spaceInfo)
                        .flatMap {
                            //保存Room信息到本地
                            VTUIHelper.getInstance()
                                .addGroupConversionToLocal(conversionList)
                        }
                        .flatMap {
                            //更新消息为已点击状态，即已加入状态
                            AbsModel.getInstance(MessageModel::class.java)
                                .updateSpaceInviteMessage(conversationId, true)
                        }.subscribe {
                            // Posted only after all three local writes in the chain have emitted,
                            // carrying the space id so listeners can refresh that space.
                            EventBusUtil.post(
                                "refresh_space",
                                rsp.spaceInfo.id
                            )
                            view?.onJoinSuccess()
                        }
                }
            })
    }


    /**
     * Same flow as the no-invite join, except the invite code is sent with join type QR_CODE.
     */
    private fun realJoinRoom(conversationId: String, inviteCode: String) {
        view.showLoading(cancelable = false)
        GroupMannager.getInstance().joinGroup(
            conversationId,
            inviteCode,
            Common.JoinType.QR_CODE,
            object : BaseCallback<Conversation.JoinGroupConversationRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    view?.hideLoading()
                    if (TextUtils.isEmpty(msg)) {
                        Utils.toast(R.string.add_group_err)
                    }
                    if (code == 6022) {
                        view?.finish()
                    }
                }

                // Success handling matches the no-invite path: save the space, then the
                // conversations, then mark the invite message, then notify.
                override fun onSucc(rsp: Conversation.JoinGroupConversationRsp) {
                    view?.hideLoading()
                    val spaceInfo = rsp.spaceInfo
                    val conversionList = ArrayList<ConversationCommonData.Info>()
                    conversionList.add(rsp.conversationInfo)
                    conversionList.addAll(rsp.notChatConversationInfoList)
                    //保存Workspace信息到本地
                    SpaceModel.getInstance().saveSpace(spaceInfo)
                        .flatMap {
                            //保存Room信息到本地
                            VTUIHelper.getInstance()
                                .addGroupConversionToLocal(conversionList)
                        }
                        .flatMap {
                            //更新消息为已点击状态，即已加入状态
                            AbsModel.getInstance(MessageModel::class.java)
                                .updateSpaceInviteMessage(conversationId, true)
                        }.subscribe {
                            EventBusUtil.post(
                                "refresh_space",
                                rsp.spaceInfo.id
                            )
                            view?.onJoinSuccess()
                        }
                }

            })
    }

    /**
     * 1.检测本地room是否存在且已加入，已加入则更新邀请消息为已加入状态
     * 2.否则根据有无邀请标识加入room
     * @param invitedIdentifier
     */
    fun joinRoom(spaceId: String, conversationId: String, invitedIdentifier: String) {
        // Looks up the room in local storage first, so a user who is already a member skips the
        // network join entirely.
        SpaceModel.getInstance().getRoomOfSpace(spaceId, conversationId).subscribe {
            // Both conditions must hold: the local room has a non-empty id and GroupManager
            // reports it as one of the user's groups.
            if (!it.conversionId.isNullOrEmpty() && GroupManager.isMyGroup(it.conversionId)) {
                AbsModel.getInstance(MessageModel::class.java)
                    .updateSpaceInviteMessage(conversationId, true)
                    .subscribe { view?.onJoinSuccess() }
                return@subscribe
            }
            // The identifier picks the path; for example, "" goes to noInviteRealJoinGroup, while
            // "abc" goes to realJoinRoom with "abc" as the invite code.
            if (invitedIdentifier.isNullOrEmpty()) {
                noInviteRealJoinGroup(conversationId)
            } else {
                realJoinRoom(conversationId, invitedIdentifier)
            }
        }
    }

    /**
     * Returns the Job so the caller can cancel it; because it runs in the view's lifecycleScope,
     * it is also cancelled when that lifecycle is destroyed.
     */
    fun querySpaceDetail(spaceId: String, conversationId: String): Job {
        return view.lifecycleScope.launch {
            val result = SpaceModel.getInstance().querySpaceDetail(spaceId)
            if (result.isSuccess) {
                val rsp = result.data!!
                // The third value passed to onSpaceDetail is true only when the conversation is
                // found in the space's info list, has a group setting, and that setting's
                // validWallet is true.
                var spaceConversation = rsp.infosList.find {
                    it.conversionId == conversationId
                }
                view?.onSpaceDetail(
                    rsp.memberNum,
                    rsp.spaceInfo,
                    spaceConversation != null && spaceConversation.groupSetting != null && spaceConversation.groupSetting.validWallet
                )

            } else if (result.code == 16001) {
                // Only code 16001 gets feedback here; any other failure ends silently.
                Utils.toast(R.string.space_not_exist)
                view?.onSpaceNotExist()
            }
        }
    }

    /**
     * Asks the server to bind the address to the current phone user; the local wallet session is
     * removed if the server rejects it.
     */
    fun phoneBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java).phoneUserBindWallet(address, object :
            BaseCallback<User.SetWalletAddressRsp>() {
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                // 绑定失败，移除钱包会话
                WCHelper.removeSession(address)
            }

            override fun onSucc(rsp: User.SetWalletAddressRsp) {
                Utils.toastLong(R.string.str_bind_success)
                // The address is cached and info observers are notified with true before the view
                // is told the wallet connected.
                VtUserCache.getInstance().addWcAddress(address)
                VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
                view?.onWalletConnect(address)
            }
        })
    }
}

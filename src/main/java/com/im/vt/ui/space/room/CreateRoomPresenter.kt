/*
 * Runs two server calls for the room-creation screen and reports their outcome back to the
 * attached CreateRoomActivity. createRoom shows a progress dialog and asks ChatModel to create the
 * conversation. It then builds a local ChatInfo, stores it through SessionModel and, once that
 * store completes, announces the new room and closes the dialog. phoneBindWallet binds an address
 * to the current user and, on success, caches it and notifies observers of the profile change.
 */
package com.im.vt.ui.space.room

import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.ChatModel
import com.im.vt.model.SessionModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.RoomParam
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.network.BaseCallback
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.User

class CreateRoomPresenter : BasePresenter<CreateRoomActivity>() {

    fun createRoom(param: RoomParam) {
        view.expansion.shouldDelay(0).showProgressDialog(view.getString(R.string.creating))
        AbsModel.getInstance(ChatModel::class.java).createConversation(param, object : BaseCallback<ConversationCommonData.CreateRsp>() {
            override fun onSucc(rsp: ConversationCommonData.CreateRsp) {
                // The response supplies the conversation identity, while the fields below are
                // copied from the request's chatInfo, overwriting whatever toChatInfo produced for
                // them.
                val newChatInfo = ChatInfo.toChatInfo(VtUserCache.getInstance().getIdentifier(), rsp.info)
                newChatInfo.name = param.chatInfo.name
                newChatInfo.theme = param.chatInfo.theme
                newChatInfo.roomType = param.chatInfo.roomType
                newChatInfo.linkAddress = param.chatInfo.linkAddress
                newChatInfo.setPrivateRoom(param.chatInfo.isPrivateRoom)
                newChatInfo.setWalletVerify(param.chatInfo.isWalletVerify)
                newChatInfo.status = SessionModel.SESSION_STATUS_NORMAL
                // The notify, event and view steps run only after the local save emits, and the
                // subscription is handed to addDisposable below.
                val disposable = AbsModel.getInstance(SessionModel::class.java).addOrUpdateConversion(newChatInfo).subscribe {
                    val conversationId = newChatInfo.conversionId
                    VTUIHelper.getInstance().onlyNotifyAddConversion(newChatInfo)
                    // Posts the space id and the new conversation id under the "switch_space" key
                    // for any subscriber of that event.
                    EventBusUtil.post("switch_space", param.spaceId, conversationId)
                    // Safe calls let these steps skip the view if it is null by the time the
                    // callback runs.
                    view?.expansion?.dismissProgressDialog()
                    view?.onCreateRoom()
                }
                addDisposable(disposable)
            }

            // On failure nothing is stored locally; the dialog is closed and the error is only
            // logged.
            override fun onFaild(msg: String) {
                super.onFaild(msg)
                view?.expansion?.dismissProgressDialog()
                LogUtil.e("createConversation --> onFailed")
            }
        })
    }

    fun phoneBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java).phoneUserBindWallet(address, object : BaseCallback<User.SetWalletAddressRsp>() {
            override fun onSucc(rsp: User.SetWalletAddressRsp) {
                Utils.toastLong(R.string.str_bind_success)
                VtUserCache.getInstance().addWcAddress(address)
                VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
                view?.onWalletConnect(address)
            }

            // A failure with a code removes the wallet session for this address, so no session
            // stays behind for a binding that did not succeed.
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                WCHelper.removeSession(address)
            }
        })
    }
}

/*
 * Backs the space details fragment: each method calls a model and reports results to the attached
 * view through the nullable view reference, so late results are dropped or guarded. The no-disturb
 * and wallet calls use BaseCallback, while space queries and quitting subscribe to model streams,
 * and the two query subscriptions are registered with addDisposable. Quitting shows a progress
 * dialog first and dismisses it on both success and error.
 */
package com.im.vt.ui.main

import com.common.util.SimpleCallback
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.ChatModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.network.BaseCallback
import com.framework.mvp.model.AbsModel
import com.vt.common.proto.Conversation
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.User

class SpaceDetailsPresenter : BasePresenter<SpaceDetailsFragment>() {

    /**
     * Sets a group chat's no-disturb flag on the server; the view receives the requested value on
     * success and the opposite value on failure, so a toggle the user already flipped is switched
     * back.
     */
    fun addToNoDisturb(conversionId: String, noDisturb: Boolean) {
        AbsModel.getInstance(ChatModel::class.java).addToNoDisturb(
            conversionId,
            noDisturb,
            ConversationCommonData.ChatType.CHAT_TYPE_GROUP,
            object : BaseCallback<Conversation.SetNoDisturbRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    view?.addToNoDisturb(conversionId, !noDisturb)
                }

                override fun onSucc(data: Conversation.SetNoDisturbRsp?) {
                    view?.addToNoDisturb(conversionId, noDisturb)
                    // Other listeners are notified through VTUIHelper only after the server has
                    // accepted the change, never on failure.
                    VTUIHelper.getInstance().notifyNoDisturbChange(conversionId, noDisturb)
                }
            }
        )
    }

    fun phoneBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java).phoneUserBindWallet(address, object : BaseCallback<User.SetWalletAddressRsp>() {
            override fun onCodeFailed(errCode: Int, errMsg: String) {
                super.onCodeFailed(errCode, errMsg)
                // Error code 15001 with a view still attached removes the wallet session for this
                // address; other error codes only get the base handling.
                if (errCode == 15001 && view != null) {
                    WCHelper.removeSession(address)
                }
            }

            override fun onSucc(data: User.SetWalletAddressRsp) {
                Utils.toastLong(R.string.str_bind_success)
                // After a successful bind the address is cached locally and my-info observers are
                // told to refresh.
                VtUserCache.getInstance().addWcAddress(address)
                VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
            }
        })
    }

    fun querySpace(spaceId: String, callback: ((SpaceInfoRealm) -> Unit)) {
        addDisposable(SpaceModel.getInstance().querySpace(spaceId).subscribe {
            // The callback runs only while a view is attached, so a result arriving after detach
            // is ignored.
            if (view != null) {
                callback.invoke(it)
            }
        })
    }

    fun querySpaceRoomList(spaceId: String, callback: SimpleCallback<List<ChatInfo>>? = null) {
        addDisposable(
            SpaceModel.getInstance().getRoomList(spaceId).subscribe {
                // A supplied callback takes the room list instead of the view; with no callback
                // the list fills the view directly.
                if (callback != null) {
                    callback.onSuccess(it)
                } else {
                    view?.fillRoom(it)
                }
            }
        )
    }

    fun quitSpace(spaceId: String, isMySpace: Boolean) {
        view.expansion.shouldDelay(0).showProgressDialog("")
        SpaceModel.getInstance().quitSpace(spaceId, isMySpace)
            .subscribe({
                view?.expansion?.dismissProgressDialog()
                // The emitted boolean decides success: on true a toast is shown and a
                // "delete_space" event carrying the id is posted, while on false only the dialog
                // is dismissed.
                if (it) {
                    Utils.toast(R.string.favorite_delete_success)
                    EventBusUtil.post("delete_space", spaceId)
                }
            }, {
                view?.expansion?.dismissProgressDialog()
                it.printStackTrace()
            })
    }

}

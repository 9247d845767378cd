/*
 * Loads the group shown on the join screen and binds a connected wallet address to the user's
 * account. onCreateView reads the conversation id from the same intent extra the activity uses and
 * starts the fetch behind a progress dialog. Success passes the ChatInfo to initGroupDatas, and
 * failure closes the screen. phoneBindWallet is driven by the activity's wallet connect callback.
 */
package com.im.vt.ui.group

import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.GroupMannager
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User

class GroupJoinFromQRCodePresenter : BasePresenter<GroupJoinFromQRActivity>() {

    private var conversionId = ""

    override fun onCreateView(view: GroupJoinFromQRActivity) {
        super.onCreateView(view)
        // A missing extra becomes an empty string, so getGroupInfo always receives a non-null id.
        conversionId = view.intent.getStringExtra("conversionId") ?: ""
        getGroupInfo(conversionId)
    }

    fun getGroupInfo(conversionId: String) {
        // The callbacks below use safe calls on view because they run later, when the presenter
        // may no longer have a view.
        view.expansion.showProgressDialog("")
        GroupMannager.getInstance().getGroupInfo(conversionId, object : BaseCallback<ChatInfo>() {
            override fun onSucc(rsp: ChatInfo) {
                view?.expansion?.dismissProgressDialog()
                view?.initGroupDatas(rsp)
            }

            override fun onFaild(msg: String) {
                super.onFaild(msg)
                view?.expansion?.dismissProgressDialog()
                view?.finish()
            }
        })
    }

    fun phoneBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java).phoneUserBindWallet(address, object : BaseCallback<User.SetWalletAddressRsp>() {
            override fun onCodeFailed(code: Int, msg: String) {
                super.onCodeFailed(code, msg)
                if (view != null) {
                    // The session for this address is dropped only while a view is attached.
                    WCHelper.removeSession(address)   //移除原有链接
                }
            }

            override fun onSucc(rspRes: User.SetWalletAddressRsp) {
                Utils.toastLong(R.string.str_bind_success)
                // Caching the address and notifying observers happen even without a view. Only
                // hiding the connect button depends on one.
                VtUserCache.getInstance().addWcAddress(address)
                VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
                if (view != null) {
                    view.onWalletConnect(address)
                }
            }
        })
    }
}

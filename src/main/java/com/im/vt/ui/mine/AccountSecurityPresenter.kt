/*
 * Sends wallet bind and unbind requests for an address through the user model and reacts to the
 * server's answer. On success it shows a toast, updates the cached wallet addresses, notifies
 * my-info observers, and asks the attached view to refresh its wallet state. On a failure code it
 * runs the base failure handling and then removes the session for that address.
 */
package com.im.vt.ui.mine

import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.UserModel
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User

class AccountSecurityPresenter : BasePresenter<AccountSecurityActivity>() {

    fun phoneBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java)
            .phoneUserBindWallet(address, object : BaseCallback<User.SetWalletAddressRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    // Runs after the base failure handling, so the session kept under this address
                    // is dropped once the server rejects the bind.
                    WCHelper.removeSession(address)
                }

                override fun onSucc(rsp: User.SetWalletAddressRsp) {
                    Utils.toastLong( R.string.str_bind_success)
                    // Adds the one bound address to the cached list, while unbind below replaces
                    // the whole list.
                    VtUserCache.getInstance().addWcAddress(address)
                    VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
                    getView()?.refreshWalletState()
                }
            })
    }

    fun unBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java)
            .unBindWallet(address, object : BaseCallback<User.SetWalletAddressRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    WCHelper.removeSession(address)
                }

                override fun onSucc(rsp: User.SetWalletAddressRsp) {
                    Utils.toastLong( R.string.setting_ok)
                    WCHelper.removeAllSession()
                    // Unbinding one address clears all sessions and sets an empty cached address
                    // list, not only the passed address.
                    VtUserCache.getInstance().wcAddressList = listOf()
                    VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
                    // Runs last, after the cache and observers are updated; when no view is
                    // attached, the safe call skips the refresh.
                    getView()?.refreshWalletState()
                }
            })
    }
}

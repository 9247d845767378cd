/*
 * Presenter for the VPass task screen that sends each request through UserModel and routes the
 * callbacks back into VPassTaskActivity. All calls are asynchronous. On failure, any progress
 * dialog is dismissed and the call falls back to BaseCallback's default handling. On success, the
 * view is filled or shared state is updated. Binding a wallet changes several shared places at
 * once: the WCHelper session, the cached user and the my-info observers.
 */
package com.im.vt.ui.mine.vpass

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

class VPassTaskPresenter : BasePresenter<VPassTaskActivity>() {

    fun getVPassInfo(walletAddress: String) {
        AbsModel.getInstance(UserModel::class.java).getVPassInfo(
            object : BaseCallback<User.GetVPassInfoRsp>() {
                override fun onFaild(msg: String?) {
                    view?.expansion?.dismissProgressDialog()
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: User.GetVPassInfoRsp) {
                    view?.expansion?.dismissProgressDialog()
                    view?.fillVPassInfo(rsp)
                }

            }
        )
    }

    fun mintVPass(walletAddress: String) {
        // Shows an empty-message progress dialog before minting. In this presenter, only the
        // failure branch dismisses it.
        view?.expansion?.shouldDelay(0)?.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java).mintVPass(
            walletAddress,
            object : BaseCallback<User.MintRsp>() {
                override fun onFaild(msg: String?) {
                    view?.expansion?.dismissProgressDialog()
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: User.MintRsp) {
                    // A successful mint hands control to the view's mintProcessing; the response
                    // itself is not read.
                    view?.mintProcessing()
                }
            }
        )
    }

    fun phoneBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java).phoneUserBindWallet(address, object : BaseCallback<User.SetWalletAddressRsp>() {
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                // A bind rejected with a result code drops the WCHelper session kept for this
                // address, after the default code handling has run.
                WCHelper.removeSession(address)
            }


            override fun onSucc(rsp: User.SetWalletAddressRsp) {
                view?.changeTaskView(address)
                Utils.toastLong(R.string.str_bind_success)
                // Stores the bound address in the user cache and then tells my-info observers,
                // with true, that the user's info changed.
                VtUserCache.getInstance().addWcAddress(address)
                VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
            }
        })
    }
}

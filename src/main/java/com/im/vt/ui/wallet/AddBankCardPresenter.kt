/*
 * Submits a bank card through UserModel while the owning AddBankCardActivity shows a progress
 * dialog. Success dismisses the dialog, posts an event string, opens AddBankCardSuccessActivity
 * and finishes the add-card screen. A failure code only dismisses the dialog before the base
 * callback's own handling.
 */
package com.im.vt.ui.wallet

import android.content.Intent

import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.UserBankInfo
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User

class AddBankCardPresenter : BasePresenter<AddBankCardActivity>() {

    fun addUserBankInfo(userBankInfo: UserBankInfo) {
        view?.expansion?.shouldDelay(0)?.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java).userAddBankInfo(
            userBankInfo,
            object : BaseCallback<User.AddUserBankRsp>() {
                override fun onSucc(rsp: User.AddUserBankRsp) {
                    // All success steps are skipped if the view is gone when the reply arrives.
                    view?.apply {
                        expansion?.dismissProgressDialog()
                        EventBusUtil.post("add_bank_card_success")
                        startActivity(Intent(this, AddBankCardSuccessActivity::class.java))
                        finish()
                    }
                }

                override fun onCodeFailed(code: Int, msg: String?) {
                    view?.expansion?.dismissProgressDialog()
                    super.onCodeFailed(code, msg)
                }
            })
    }
}

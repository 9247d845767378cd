/*
 * Backs the withdrawal screen. It loads the user's saved bank cards for the activity to offer, and
 * it submits a withdrawal for a chosen card. When an application succeeds, it posts a
 * "withdrawal_success" event, opens the details screen for the returned record in result mode, and
 * finishes the current activity.
 */
package com.im.vt.ui.wallet

import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.UserBankInfo
import com.im.vt.model.entity.proto2UserBankInfo
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.User

class WithdrawalsPresenter : BasePresenter<WithdrawalsActivity>() {
    fun applyWithdrawal(amount: String, userBankInfo: UserBankInfo) {
        // The currency code is fixed to "CNY" for every application.
        AbsModel.getInstance(UserModel::class.java).applyWithdrawals(amount, "CNY", userBankInfo, object : BaseCallback<AppPurchases.ApplyWithdrawalRsp>() {
            override fun onSucc(rsp: AppPurchases.ApplyWithdrawalRsp) {
                // The event is posted before the view check, so it goes out even if the activity
                // has already been detached.
                EventBusUtil.post("withdrawal_success")
                view?.also { activity ->
                    WithdrawalHistoryDetailsActivity.startActivity(activity, rsp.withdrawalInfo, withdrawalResult = true)
                    activity.finish()
                }
            }
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
            }
        })
    }

    fun getUserBankList() {
        AbsModel.getInstance(UserModel::class.java).getUserBankList(object : BaseCallback<User.GetUserBankInfoRsp>() {
            override fun onSucc(rsp: User.GetUserBankInfoRsp) {
                val userBankList = mutableListOf<UserBankInfo>()
                // Each proto entry is converted with proto2UserBankInfo, keeping the server's
                // order.
                rsp.userBankListList.forEach {
                    userBankList.add(it.proto2UserBankInfo())
                }
                view?.also {
                    it.fillUserBankList(userBankList)
                }
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
            }

        })
    }
}

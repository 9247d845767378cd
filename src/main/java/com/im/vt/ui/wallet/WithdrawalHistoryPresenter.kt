/*
 * Pages through the user's withdrawal history 20 records at a time and passes each page to the
 * activity with a flag saying whether it is the last one. A refresh restarts at page 0.
 */
package com.im.vt.ui.wallet

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AppPurchases

class WithdrawalHistoryPresenter : BasePresenter<WithdrawalHistoryActivity>() {

    private var pageNo = 0

    fun getHistoryList(isRefresh: Boolean) {
        // The index moves before the request is sent, so the first load-more after a refresh asks
        // for page 1.
        pageNo = if (isRefresh) 0 else pageNo + 1
        AbsModel.getInstance(UserModel::class.java).getWithdrawalsList(pageNo, 20, object : BaseCallback<AppPurchases.GetWithdrawalListRsp>() {
            override fun onSucc(rsp: AppPurchases.GetWithdrawalListRsp) {
                view?.also {
                    // A page holding fewer than 20 records, for example 13, is flagged as the
                    // last.
                    it.fillData(rsp.withdrawalInfoList.toMutableList(), isRefresh, rsp.withdrawalInfoCount < 20)
                }
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                // On failure an empty page flagged as last is delivered before the base handling
                // runs.
                view?.also { it.fillData(mutableListOf(), isRefresh, true) }
                super.onCodeFailed(code, msg)
            }
        })
    }

}

/*
 * Fetches the bank list from the user model and passes it to the activity's fillBankList; on
 * failure only the base callback's handling runs.
 */
package com.im.vt.ui.wallet

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User

class SelectBankPresenter: BasePresenter<SelectBankActivity>() {

    fun getBankList() {
        AbsModel.getInstance(UserModel::class.java).getBankList(object : BaseCallback<User.GetBankListRsp>(){
            override fun onSucc(rsp: User.GetBankListRsp) {
                // Skipped when the activity is no longer attached.
                view?.fillBankList(rsp.bankListList)
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)

            }
        })
    }
}

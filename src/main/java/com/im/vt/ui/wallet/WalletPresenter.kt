/*
 * Fetches the user's bank cards and asset list through model singletons and passes the results to
 * the attached WalletActivity. If the view is already detached, the result is dropped. Failures go
 * only to the base callback, and the view is not notified.
 */
package com.im.vt.ui.wallet

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.BlogModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.UserBankInfo
import com.im.vt.model.entity.proto2UserBankInfo
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.User

class WalletPresenter : BasePresenter<WalletActivity>() {
    fun getUserBankList() {
        AbsModel.getInstance(UserModel::class.java).getUserBankList(object : BaseCallback<User.GetUserBankInfoRsp>() {
            override fun onSucc(rsp: User.GetUserBankInfoRsp) {
                // Each proto entry is converted one by one; an empty response yields an empty
                // list, which makes the wallet's withdraw button show the add-bank dialog.
                val list: MutableList<UserBankInfo> = ArrayList()
                for (info: User.UserBankInfo in rsp.userBankListList) {
                    list.add(info.proto2UserBankInfo())
                }
                view?.fillUserBankList(list)
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
            }
        })
    }

    fun queryWallet() {
        val model = AbsModel.getInstance(BlogModel::class.java)
        model.queryMyAssets(object : BaseCallback<AppPurchases.GetUserAssetsRsp>() {
            public override fun onSucc(rsp: AppPurchases.GetUserAssetsRsp) {
                // The whole asset list is forwarded unfiltered, and onWallet separates VCOIN from
                // the other currencies.
                if (view != null) view!!.onWallet(rsp.assetsInfoList)
            }

            public override fun onFaild(msg: String) {
                super.onFaild(msg)
            }
        })
    }
}

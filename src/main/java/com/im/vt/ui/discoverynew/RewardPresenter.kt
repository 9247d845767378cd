/*
 * Sends a reward order for a blog post to the blog model and, on success, hands the returned
 * WeChat pay order to the activity's goPay.
 */
package com.im.vt.ui.discoverynew

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.BlogModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AppPurchases

class RewardPresenter : BasePresenter<RewardActivity>(){

    fun doReward(
        blogId: Long,
        amount: String,
        currency: String
    ) {
        AbsModel.getInstance(BlogModel::class.java).addRewardOrder(
            blogId, amount, currency, object : BaseCallback<AppPurchases.AddOrderRsp>() {
                // Failure does nothing beyond the base callback's own handling.
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: AppPurchases.AddOrderRsp) {
                    // The view only gets control back on success.
                    view.goPay(rsp.wechatPayOrderInfo)
                }

            })
    }
}

/*
 * Backs the subscription list screen by loading subscribers 20 at a time, following or unfollowing
 * a user, and placing subscription orders, and it passes each result back to the activity through
 * view. The shared pageNo field is set back to zero on refresh, moved forward on load-more, and
 * moved back when a load-more fails. Both the follow and order callbacks hand the caller's
 * position back to the view so the right row can be updated.
 */
package com.im.vt.ui.profile

import android.view.View
import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.BlogModel
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.im.vt.statistics.UmEventReport
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.Circle

class SubscriptionListPresenter:BasePresenter<SubscriptionListActivity>() {
    //页码
    var pageNo = 0

    fun followUser(identifier: String, follow: Boolean, position: Int) {
        ContactRepository.getInstance().follow(identifier,follow,object : CommonCallback<Boolean> {
            override fun onSuccess(t: Boolean) {
                // The view receives the requested follow flag and the row position, not the
                // Boolean value the repository returns.
                view?.followUserResult(follow,position)
            }

            override fun onError(code: Int, desc: String?) {
                Utils.toast(view?.getString(R.string.modify_err))
            }
        })
    }

    fun getSubscriptionList(isRefresh: Boolean) {
        // For example, a refresh sets the page to 0, and a load-more after page 2 asks for page 3.
        pageNo = if (isRefresh) 0 else pageNo + 1
        AbsModel.getInstance(BlogModel::class.java).getSubscribeList(pageNo, 20, object : BaseCallback<Circle.GetSubscribeInfoRsp>() {
            override fun onSucc(rsp: Circle.GetSubscribeInfoRsp) {
                // The last argument marks the end of the list when fewer than 20 entries come
                // back, so a full page of exactly 20 still allows another load-more.
                view?.fillData(rsp.subscriberInfoList.toMutableList(), isRefresh, rsp.subscriberInfoCount < 20)
            }

            override fun onFaild(msg: String?) {
                // The progress dialog, the loading animation and the refresh or load-more spinner
                // are stopped here on failure, and the base callback then handles the message.
                view?.expansion?.dismissProgressDialog()
                view?.bind?.lavLoading?.apply { cancelAnimation(); visibility = View.GONE }
                view?.bind?.refreshLayout?.apply { if (isRefresh) finishRefresh(false) else finishLoadMore(false) }
                // Moving the page back after a failed load-more means the next attempt asks for
                // the same page again, while a failed refresh stays at 0.
                if (!isRefresh) pageNo--
                super.onFaild(msg)
            }
        })
    }

    /**
     * 订阅用户
     * @param subDuration Int
     * @param identifier String
     * @param currency String
     * @param subAmount String
     */
    fun subscribeUser(subDuration: Int, identifier: String, currency: String, subAmount: String,position:Int) {
        val startTime = System.currentTimeMillis()
        AbsModel.getInstance(BlogModel::class.java).addSubscribeOrder(subDuration, identifier, currency, object : BaseCallback<AppPurchases.AddOrderRsp>() {
            override fun onSucc(rsp: AppPurchases.AddOrderRsp) {
                // This is the elapsed time in whole seconds, so 2500 ms truncates to 2.
                val endTime = (System.currentTimeMillis() - startTime) / 1000
                getActivity()?.let {
                    // A default Blog instance is reported because a subscription order is not tied
                    // to any blog.
                    UmEventReport.reportSubscribeUser(it, Circle.Blog.getDefaultInstance(), subAmount, rsp.getOrderId(), endTime, true)
                }
                // A VCOIN order is paid when it is created, and only PAY_SUCCESS updates the view,
                // so any other status does nothing here.
                if (rsp.getPayType() === AppPurchases.PayType.VCOIN) {
                    if (rsp.getPayStatus() === AppPurchases.PayStatus.PAY_SUCCESS) {
                        //订阅成功
                        view?.paySuccess(identifier,subDuration,position)
                    }
                } else {//微信支付
                    // Any other pay type hands the WeChat order info to the view so that it can
                    // finish the payment.
                    view?.goPay(rsp.getWechatPayOrderInfo(),identifier,subDuration,position)
                }
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
            }
        })
    }
}

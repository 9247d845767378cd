/*
 * Handles requests for VideoFragment through BlogModel and ContactRepository. These cover reading
 * and deleting blogs, likes, collects, visibility and pay settings, follows, and reward, purchase
 * and subscription orders. Results go back to the view or are posted on the default EventBus. Each
 * callback reads the view through a nullable reference, so a result that arrives when there is no
 * view skips those calls. Only getBlogById keeps state: reqTime marks when a polling run began.
 * The three order methods share one sequence: log a pay click, place the order, log success, then
 * report a finished coin payment or hand the order to goPay.
 */
package com.im.vt.ui.discoverynew

import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.BlogModel
import com.im.vt.model.event.VlogCollectEvent
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.model.event.VlogLikeEvent
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.utils.AppUtil
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.Circle

import org.greenrobot.eventbus.EventBus

class VideoPresenter : BasePresenter<VideoFragment>() {

    /**
     * Start time of the current getBlogById polling run. Zero means no run is active, and the
     * field is set back to zero when a run refreshes the item or fails.
     */
    var reqTime : Long = 0

    /**
     * Fetches a blog again and again until the server shows the expected paid or subscribed state,
     * then hands it to refreshItem. eventBlogId, sendEvent and type pass through unchanged.
     * Retries reuse the same arguments, so the reqTime set on the first call bounds the whole run.
     */
    fun getBlogById(blogId: Long, eventBlogId : Long,type : Int,sendEvent :Boolean) {
        // Only the first call of a run sets the start time; recursive retries see a non-zero
        // reqTime and keep it.
        if (reqTime == 0L){
            reqTime =  System.currentTimeMillis()
        }
        AbsModel.getInstance(BlogModel::class.java)
            .getBlogById(blogId, object : BaseCallback<Circle.GetBlogByIdRsp>() {
                override fun onSucc(rsp: Circle.GetBlogByIdRsp) {
                    var flag = false
                     // Type 1 checks the blog's own status for PAID; any other type checks the
                     // subscriber status for SUBSCRIBED. A null blog or null subscriber info gives
                     // false through the safe calls.
                     if (type == 1){
                        flag =  rsp.blog?.blogStatus == Circle.BlogStatusEnum.PAID
                    }else{
                        flag =  rsp.blog?.subscriberInfo?.subscribeStatus == Circle.SubscribeStatusEnum.SUBSCRIBED
                    }
                    val currentTime = System.currentTimeMillis()
                    // Poll again every 500 ms until the purchase is visible or 2 s have passed
                    if (flag || 2000 <= currentTime-reqTime) {
                        reqTime = 0
                        view?.refreshItem(rsp.blog,eventBlogId,sendEvent,type)
                    } else {
                        // The delay is scheduled on the avatar view, so if the view or ivAvatar is
                        // null no retry is posted.
                        view?.ivAvatar?.postDelayed(
                            {
                                getBlogById(blogId,eventBlogId,type,sendEvent)
                            },
                            500
                        )
                    }
                }

                override fun onFaild(msg: String?) {
                    // A failed request ends the run and dismisses the progress dialog before the
                    // base failure handling.
                    reqTime = 0
                    view?.expansion?.dismissProgressDialog()
                    super.onFaild(msg)
                }
            })
    }

    /**
     * Loads one vlog and refreshes it with sendEvent false and type 0.
     */
    fun getVlogInfo(vlogId: Long) {
        AbsModel.getInstance(BlogModel::class.java)
            .getBlogById(vlogId, object : BaseCallback<Circle.GetBlogByIdRsp>() {
                override fun onSucc(model: Circle.GetBlogByIdRsp) {
                    view?.refreshItem(model.blog, vlogId, false, 0)
                }

                override fun onCodeFailed(code: Int, errMsg: String?) {
                    super.onCodeFailed(code, errMsg)
                    // Result code 12002 is handled like a deletion: a VlogDeleteEvent goes to
                    // other subscribers and this view switches to its deleted state. Other codes
                    // get only the base handling.
                    if (code == 12002) {
                        EventBus.getDefault().post(VlogDeleteEvent(vlogId))
                        view?.changeVlogDeleted()
                    }
                }
            })
    }

    fun deleteBlog(blogId : Long) {
        AbsModel.getInstance(BlogModel::class.java)
            .deleteBlogNew(blogId, object : BaseCallback<Circle.UpdateBlogStateRsp?>() {
                // The hosting activity is closed before the toast and the delete event, so
                // listeners still learn of the deletion after this screen is gone.
                override fun onSucc(model: Circle.UpdateBlogStateRsp?) {
                    view?.activity?.finish()
                    Utils.toast(R.string.del_ok)
                    EventBus.getDefault().post(VlogDeleteEvent(blogId))
                }

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }
            })
    }

    /**
     * On success the event carries the requested collect state; on failure it carries the opposite
     * value, so subscribers that already applied the change can roll it back.
     */
    fun collectVlog(vlogId: Long, collect: Boolean) {
        AbsModel.getInstance(BlogModel::class.java)
            .collect(vlogId, collect, object : BaseCallback<Circle.CollectRsp>() {
                override fun onSucc(model: Circle.CollectRsp) {
                    EventBus.getDefault().post(VlogCollectEvent(vlogId, collect))
                }

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    EventBus.getDefault().post(VlogCollectEvent(vlogId, !collect))
                }
            })
    }
    /**
     * Follows the same pattern as collectVlog for likes: a VlogLikeEvent with like on success and
     * with !like on failure.
     */
    fun likeVlog(vlogId: Long, like: Boolean) {
        AbsModel.getInstance(BlogModel::class.java)
            .like(vlogId, like, object : BaseCallback<Circle.LikeRsp>() {
                override fun onSucc(model: Circle.LikeRsp) {
                    EventBus.getDefault().post(VlogLikeEvent(vlogId, like))
                }

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    EventBus.getDefault().post(VlogLikeEvent(vlogId, !like))
                }
            })
    }

    /**
     * Changes the blog's auth type. Only success reaches the view; failures get the base handling.
     */
    fun modifyBlogAuthType(blogId: Long, authType: Circle.AuthType) {
        AbsModel.getInstance(BlogModel::class.java)
            .modifyBlogAuthType(blogId, authType, object : BaseCallback<Circle.ModifyBlogRsp?>() {
                override fun onSucc(model: Circle.ModifyBlogRsp?) {
                    view?.modifyAuthTypeSuccess(blogId, authType)
                }

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }
            })
    }

    /**
     * Updates whether paying is open and the amount text; on success the view gets the same values
     * back.
     */
    fun modifyBlogPayInfo(blogId: Long, payOpen: Boolean, amount: String) {
        AbsModel.getInstance(BlogModel::class.java).modifyBlogPayInfo(blogId, payOpen, amount, object : BaseCallback<Circle.ModifyBlogRsp?>() {
            override fun onSucc(model: Circle.ModifyBlogRsp?) {
                view?.modifyPayInfoSuccess(blogId, payOpen, amount)
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
            }
        })
    }

    /**
     * Logs a pay-click statistic with a fixed label, the author identifier and the blog id as
     * text. view is used without a null check, so a view must be attached when this runs.
     */
    private fun payOrderEvent(identifier : String, id: Long) {
        StatisticsUtil.postPayClickUM(
            view.requireContext(),
            "确定购买，调用服务器下单", identifier, id.toString()
        )
    }


    /**
     * Logs the same statistic with a different label once the server has created the order.
     */
    private fun payOrderSuccessEvent(identifier : String, id: Long) {
        StatisticsUtil.postPayClickUM(
            view.requireContext(),
            "下单成功", identifier, id.toString()
        )
    }

    /**
     * Creates a reward order for the blog in the blog's currency. A coin payment that already
     * succeeded is reported with kind 3, and a coin payment in any other status does nothing. Any
     * other pay type goes to goPay with the order id and display text made of the currency symbol
     * plus the amount.
     */
    fun doReward(item: Circle.Blog, amount: String) {
        val identifier = item.contactInfo.identifier
        val id = item.id
        // Captured before the request so that goPay receives the time the payment flow began.
        val startTime = System.currentTimeMillis()
        payOrderEvent(identifier, id)

        AbsModel.getInstance(BlogModel::class.java)
            .addRewardOrder(
                id,
                amount,
                item.currency,
                object : BaseCallback<AppPurchases.AddOrderRsp>() {
                    override fun onSucc(rsp: AppPurchases.AddOrderRsp) {
                        payOrderSuccessEvent(identifier, id)
                        if (rsp.payType === AppPurchases.PayType.VCOIN) {
                            if (rsp.payStatus === AppPurchases.PayStatus.PAY_SUCCESS) {
                                view?.paySuccess(identifier, id, 3)
                            }
                        } else {
                            view.goPay(
                                identifier,
                                rsp.wechatPayOrderInfo,
                                id,
                                3,
                                startTime,
                                item,
                                rsp.orderId,
                                AppUtil.getCurrencySymbol(item.currency) + amount,
                            )
                        }
                    }

                    override fun onFaild(msg: String?) {
                        super.onFaild(msg)
                    }
                })
    }

    /**
     * Creates a purchase order for the blog using kind 1. Unlike doReward, it passes no display
     * amount to goPay.
     */
    fun buyBlog(item: Circle.Blog) {
        val identifier =  item.contactInfo.identifier
        val id = item.id
        val startTime = System.currentTimeMillis()
        payOrderEvent(identifier, id)
        AbsModel.getInstance(BlogModel::class.java).addBuyOrder(
            id,
            item.currency,
            object : BaseCallback<AppPurchases.AddOrderRsp>() {
                override fun onSucc(rsp: AppPurchases.AddOrderRsp) {
                    payOrderSuccessEvent(identifier, id)
                    if (rsp.payType === AppPurchases.PayType.VCOIN) {
                        if (rsp.payStatus === AppPurchases.PayStatus.PAY_SUCCESS) {
                            view?.paySuccess(identifier, id, 1)
                        }
                    } else {
                        view?.goPay(
                            identifier,
                            rsp.wechatPayOrderInfo,
                            id,
                            1,
                            startTime,
                            item,
                            rsp.orderId,
                        )
                    }
                }

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }
            })
    }

    /**
     * Sends a follow request for the identifier. Both callbacks are empty, so the caller gets no
     * result or error.
     */
    fun followUser(identifier : String) {
        //这里直接触发关注请求
        ContactRepository.getInstance()
            .follow(identifier, true, object : CommonCallback<Boolean> {
                override fun onSuccess(t: Boolean) {
                }

                override fun onError(code: Int, desc: String?) {
                }

            })
    }

    /**
     * Creates a subscription order keyed by the author identifier and subDuration rather than the
     * blog id. paySuccess and goPay therefore get id -1 with kind 2, and subAmount is passed to
     * goPay unchanged. The blog id is still used for the statistics.
     */
    fun subscribeUser(subDuration : Int,item: Circle.Blog,subAmount : String) {
        val identifier = item.contactInfo.identifier
        val id = item.id
        val startTime = System.currentTimeMillis()
        payOrderEvent(identifier, id)
        AbsModel.getInstance(BlogModel::class.java).addSubscribeOrder(subDuration, identifier,
            item.currency,
            object : BaseCallback<AppPurchases.AddOrderRsp>() {
                override fun onSucc(rsp: AppPurchases.AddOrderRsp) {
                    payOrderSuccessEvent(identifier, id)
                    if (rsp.payType === AppPurchases.PayType.VCOIN) {
                        if (rsp.payStatus === AppPurchases.PayStatus.PAY_SUCCESS) {
                            view?.paySuccess(identifier, -1, 2)
                        }
                    } else {
                        (view?.goPay(
                            identifier,
                            rsp.wechatPayOrderInfo,
                            -1,
                            2,
                            startTime,
                            item,
                            rsp.orderId,
                            subAmount
                        ))
                    }
                }

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }
            })
    }
}

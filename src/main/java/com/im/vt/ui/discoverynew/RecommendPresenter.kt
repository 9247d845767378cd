/*
 * Presenter for a recommended-vlog feed. It turns fragment actions into BlogModel or
 * ContactRepository requests and sends the results either to the attached view or, for like,
 * collect and delete state, out through EventBus events. buyBlog, doReward and subscribeUser share
 * one flow: log a click statistic, place an order, log that it was created, then either report a
 * completed coin payment or pass the external order info to the view's goPay, tagged 1, 3 or 2.
 * getBlogById polls the server, and reqTime holds its state across the recursive retries.
 * getRecommendList skips a call while doRequesting is set, and callbacks reach the view through a
 * safe call.
 */
package com.im.vt.ui.discoverynew

import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.BlogModel
import com.im.vt.model.event.VlogCollectEvent
import com.im.vt.model.event.VlogDeleteByAutherEvent
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.model.event.VlogLikeEvent
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.utils.AppUtil
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.Circle
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

class RecommendPresenter : BasePresenter<RecommendFragment>() {
    /**
     * Start time of the current getBlogById polling round. A value of 0 means no round is running,
     * so the first call stamps it and later retries keep the original start.
     */
    var reqTime = 0L

    /**
     * Statistic logged before an order request is sent. buyBlog, doReward and subscribeUser call
     * it with the blog owner's identifier and the blog id.
     */
    private fun payOrderEvent(identifier: String, id: Long) {
        StatisticsUtil.postPayClickUM(
            view.requireContext(),
            "确定购买，调用服务器下单",
            identifier,
            id.toString()
        )
    }

    /**
     * Logged once the server has created the order, before the payment type is inspected.
     */
    private fun payOrderSuccessEvent(identifier: String, id: Long) {
        StatisticsUtil.postPayClickUM(
            view.requireContext(),
            "下单成功",
            identifier,
            id.toString()
        )
    }

    /**
     * 购买vlog
     */
    fun buyBlog(item: Circle.Blog, position: Int) {
        val identifier = item.contactInfo.identifier
        val id = item.id
        // ts marks when the purchase began and is forwarded to goPay with the order.
        val ts = System.currentTimeMillis()
        payOrderEvent(identifier, id)
        AbsModel.getInstance(BlogModel::class.java)
            .addBuyOrder(id, item.currency, object : BaseCallback<AppPurchases.AddOrderRsp>() {

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: AppPurchases.AddOrderRsp) {
                    payOrderSuccessEvent(identifier, id)
                    // For coin payment only a PAY_SUCCESS status reaches paySuccess, with tag 1; a
                    // coin order with any other status leaves the view untouched. Every other
                    // payType hands wechatPayOrderInfo and orderId to goPay.
                    if (rsp.payType == AppPurchases.PayType.VCOIN) {
                        if (rsp.payStatus == AppPurchases.PayStatus.PAY_SUCCESS) {
                            view?.paySuccess(identifier, id, position, 1)
                        }
                    } else {
                        view?.goPay(
                            rsp.wechatPayOrderInfo,
                            identifier, id, position, 1, ts, item, rsp.orderId
                        )
                    }
                }
            })
    }

    /**
     *  收藏或者取消收藏
     */
    fun collectVlog(vlogId: Long, collect: Boolean) {
        AbsModel.getInstance(BlogModel::class.java).collect(
            vlogId,
            collect,
            object :
                BaseCallback<Circle.CollectRsp>() {
                // Both outcomes post a VlogCollectEvent: success carries the requested state and
                // failure carries its opposite, so listeners can go back to the previous state.
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    EventBus.getDefault().post(VlogCollectEvent(vlogId, !collect))
                }

                override fun onSucc(rsp: Circle.CollectRsp) {
                    EventBus.getDefault().post(VlogCollectEvent(vlogId, collect))
                }
            })
    }

    /**
     * 删除用户Vlog
     */
    fun deleteBlog(blogId: Long) {
        AbsModel.getInstance(BlogModel::class.java).deleteBlogNew(
            blogId,
            object : BaseCallback<Circle.UpdateBlogStateRsp>() {

                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }

                // The deletion is broadcast as VlogDeleteEvent rather than sent to this view, so
                // every screen subscribed to that event can drop the blog.
                override fun onSucc(rsp: Circle.UpdateBlogStateRsp?) {
                    Utils.toast(R.string.del_ok)
                    EventBus.getDefault().post(VlogDeleteEvent(blogId))
                }

            })
    }

    /**
     * 打赏
     */
    fun doReward(
        item: Circle.Blog,
        amount: String,
        position: Int
    ) {
        val identifier = item.contactInfo.identifier
        val id = item.id
        val ts = System.currentTimeMillis()
        // Same order flow as buyBlog with tag 3. For external payment the shown amount is the
        // currency symbol followed by amount, e.g. symbol S and amount "6" give "S6".
        payOrderEvent(identifier, id)
        AbsModel.getInstance(BlogModel::class.java)
            .addRewardOrder(
                id,
                amount,
                item.currency,
                object : BaseCallback<AppPurchases.AddOrderRsp>() {
                    override fun onFaild(msg: String?) {
                        super.onFaild(msg)
                    }

                    override fun onSucc(rsp: AppPurchases.AddOrderRsp) {
                        payOrderSuccessEvent(identifier, id)
                        if (rsp.payType == AppPurchases.PayType.VCOIN) {
                            if (rsp.payStatus == AppPurchases.PayStatus.PAY_SUCCESS) {
                                view?.paySuccess(identifier, id, position, 3)
                            }
                        } else {
                            view?.goPay(
                                rsp.wechatPayOrderInfo,
                                identifier,
                                id,
                                position,
                                3,
                                ts,
                                item,
                                rsp.orderId,
                                AppUtil.getCurrencySymbol(item.currency) + amount
                            )
                        }
                    }

                })
    }

    fun followUser(identifer: String) {
        // Sends a follow request for the given identifier with the flag true. Neither outcome
        // reaches the view or the event bus.
        ContactRepository.getInstance().follow(identifer, true, object : CommonCallback<Boolean> {
            override fun onSuccess(t: Boolean) {

            }

            override fun onError(code: Int, desc: String?) {

            }

        })
    }

    /**
     *  通过vlogId查询获取vlog信息
     */
    fun getBlogById(blogId: Long, position: Int, type: Int, sendEvent: Boolean) {
        // Only the first call of a round sets reqTime. Retries scheduled below find it nonzero and
        // keep measuring from the original start.
        if (reqTime == 0L) reqTime = System.currentTimeMillis()
        AbsModel.getInstance(BlogModel::class.java)
            .getBlogById(blogId, object : BaseCallback<Circle.GetBlogByIdRsp>() {

                override fun onFaild(msg: String?) {
                    // A failure ends the round: clearing reqTime lets the next call open a fresh
                    // 3-second window, and the progress dialog is dismissed.
                    reqTime = 0
                    view?.expansion?.dismissProgressDialog()
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: Circle.GetBlogByIdRsp) {
                    var isSubscribed = false
                    // Type 1 checks that blogStatus is PAID, and any other type checks that
                    // subscriberInfo reports SUBSCRIBED. A null blog or subscriberInfo makes the
                    // comparison false, which counts as not yet updated.
                    if (type == 1) {
                        isSubscribed = rsp.blog?.blogStatus == Circle.BlogStatusEnum.PAID
                    } else {
                        isSubscribed =
                            rsp.blog?.subscriberInfo?.subscribeStatus == Circle.SubscribeStatusEnum.SUBSCRIBED
                    }
                    // 状态未更新时，3秒内每500ms重新查询一次
                    if (isSubscribed || System.currentTimeMillis() - reqTime >= 3000) {
                        reqTime = 0
                        view?.refreshItem(rsp.blog, position, sendEvent)
                    } else {
                        // The retry is posted through the view's recyclerView, so no retry is
                        // scheduled when the view or the recyclerView is null.
                        view?.recyclerView?.postDelayed({
                            getBlogById(blogId, position, type, sendEvent)
                        }, 500)
                    }
                }
            })
    }

    /**
     * Set when a recommend-list request starts. While it is true, further calls return at once.
     */
    var doRequesting = AtomicBoolean(false)
    /**
     * A timeStamp of -1 marks the first page. Any other value is passed to getRecommendBlogList as
     * given, always with a page size of 20.
     */
    fun getRecommendList(timeStamp: Long = -1) {
        if (doRequesting.get()) return
        doRequesting.set(true)
        AbsModel.getInstance(BlogModel::class.java)
            .getRecommendBlogList(timeStamp, 20, object : BaseCallback<Circle.GetBlogListRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    // A failure fills an empty list. Both flags equal timeStamp == -1, so a failed
                    // first page passes true twice and a failed later page passes false twice.
                    view?.fillData(mutableListOf(), timeStamp == -1L, timeStamp == -1L)
                }

                // The last flag comes from rsp.blogCount, not the list size. For example, a count
                // of 13 gives true and a count of 20 gives false.
                override fun onSucc(rsp: Circle.GetBlogListRsp) {
                    view?.fillData(
                        rsp.blogList.toMutableList(),
                        timeStamp == -1L,
                        rsp.blogCount < 20
                    )
                }
            })
    }

    /**
     * 负反馈
     */
    fun gossipBlog(
        id: Long,
        contactId: String,
        type: Circle.GossipEnum
    ) {
        // Sends negative feedback of the given type for blog id. Failure dismisses the dialog and
        // shows an error toast, and success logs a discovery statistic before acting on the type.
        AbsModel.getInstance(BlogModel::class.java)
            .gossipBlog(id, type, object : BaseCallback<Circle.BlogGossipRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    view?.let {
                        it.expansion?.dismissProgressDialog()
                        Utils.toast(it.getString(R.string.feedback_err))
                    }
                }

                override fun onSucc(rsp: Circle.BlogGossipRsp?) {
                    view?.let {
                        StatisticsUtil.umPostDiscoverEvent(
                            it.requireContext(),
                            DiscoveryEventKey.Gossip_Blog,
                            id
                        )
                        it.expansion?.dismissProgressDialog()
                        // NOT_FAV and NOT_GOOD remove only this blog through VlogDeleteEvent.
                        // NOT_SEE targets the author: it posts VlogDeleteByAutherEvent for
                        // contactId, or reloads the view's data when contactId is empty. Any other
                        // type changes nothing.
                        when (type) {
                            Circle.GossipEnum.GOSSIP_NOT_FAV,
                            Circle.GossipEnum.GOSSIP_NOT_GOOD -> {
                                EventBus.getDefault().post(VlogDeleteEvent(id))
                            }
                            Circle.GossipEnum.GOSSIP_NOT_SEE -> {
                                if (contactId == "") {
                                    it.refreshData()
                                } else {
                                    EventBus.getDefault().post(VlogDeleteByAutherEvent(contactId))
                                }

                            }
                            else -> {

                            }
                        }
                    }
                }
            })
    }

    /**
     * 点赞
     */
    fun likeVlog(
        vlogId: Long,
        like: Boolean
    ) {
        // Same pattern as collectVlog, using VlogLikeEvent: success confirms the requested state
        // and failure posts its opposite.
        AbsModel.getInstance(BlogModel::class.java).like(vlogId, like, object :
            BaseCallback<Circle.LikeRsp>() {
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                EventBus.getDefault().post(VlogLikeEvent(vlogId, !like))
            }

            override fun onSucc(rsp: Circle.LikeRsp) {
                EventBus.getDefault().post(VlogLikeEvent(vlogId, like))
            }
        })
    }

    /**
     * 订阅
     */
    fun subscribeUser(
        subDuration: Int,
        item: Circle.Blog,
        subAmount: String,
        position: Int
    ) {
        val identifier = item.contactInfo.identifier
        val id = item.id
        val ts = System.currentTimeMillis()
        // Same order flow with tag 2, but the order is placed for the author's identifier and
        // subDuration instead of the blog id. The blog id is still used for statistics and view
        // callbacks, and subAmount goes to goPay unchanged, without a currency symbol.
        payOrderEvent(identifier, id)
        AbsModel.getInstance(BlogModel::class.java)
            .addSubscribeOrder(
                subDuration,
                item.contactInfo.identifier,
                item.currency,
                object : BaseCallback<AppPurchases.AddOrderRsp>() {

                    override fun onFaild(msg: String?) {
                        super.onFaild(msg)
                    }

                    override fun onSucc(rsp: AppPurchases.AddOrderRsp) {
                        payOrderSuccessEvent(identifier, id)
                        if (rsp.payType == AppPurchases.PayType.VCOIN) {
                            if (rsp.payStatus == AppPurchases.PayStatus.PAY_SUCCESS) {
                                view?.paySuccess(identifier, id, position, 2)
                            }
                        } else {
                            view?.goPay(
                                rsp.wechatPayOrderInfo,
                                identifier,
                                id,
                                position,
                                2,
                                ts,
                                item,
                                rsp.orderId,
                                subAmount
                            )
                        }
                    }
                })
    }
}

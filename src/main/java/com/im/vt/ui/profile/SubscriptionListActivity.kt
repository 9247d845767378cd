/*
 * Shows a paged, refreshable list of paid subscriptions and sends row actions to a presenter.
 * initData and the refresh gesture ask for the first page, and load-more asks for the next one.
 * fillData, followUserResult, goPay and paySuccess are the public methods that apply results to
 * the list. A row's button either opens a subscription dialog that leads to
 * presenter.subscribeUser, or follows the user. Tapping the row itself opens ProfileActivity for
 * that identifier.
 */
package com.im.vt.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySubscriptionListBinding
import com.im.vt.model.event.VlogSubscribeEvent
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.payutil.HoloPay
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.Circle

import org.greenrobot.eventbus.EventBus

@RequiresPresenter(SubscriptionListPresenter::class)
class SubscriptionListActivity : BaseNavigationBarActivity<SubscriptionListPresenter>() {
    /**
     * Given to the adapter when it is built and replaced on every refresh. Row clicks read from
     * it, so it must keep matching the adapter's rows.
     */
    private var dataList = mutableListOf<Circle.SubscriberInfo>()
    lateinit var bind: ActivitySubscriptionListBinding
    private lateinit var adapter: SubscriptionAdapter

    /**
     * A refresh replaces the list and also ends any pending load-more. Otherwise the page is
     * appended. dataList is the adapter's own list, so adding to the adapter adds to it.
     */
    fun fillData(list: MutableList<Circle.SubscriberInfo>, refresh: Boolean, noMore: Boolean) {
        // The progress dialog and the loading animation are cleared on every result, whether it is
        // a first page or an appended one.
        expansion?.dismissProgressDialog()
        bind.lavLoading.cancelAnimation()
        bind.lavLoading.visibility = View.GONE
        if (refresh) {
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.finishLoadMore()
            bind.refreshLayout.setNoMoreData(noMore)
            dataList = list
            adapter.setNewData(dataList)
            adapter.notifyDataSetChanged()
            // The empty page is shown only after a refresh returns no rows; an empty appended page
            // leaves it as it is.
            bind.pageNoData.pageNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        } else {
            bind.refreshLayout.finishLoadMore()
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.addData(list)
            adapter.notifyDataSetChanged()
        }
    }

    fun followUserResult(followed: Boolean, position: Int) {
        // The records are immutable protobuf messages, so the follow flag is changed by building a
        // copy and storing it back at the same position.
        dataList[position] = dataList[position].toBuilder().setFollow(followed).build()
        adapter.data[position] = adapter.data[position].toBuilder().setFollow(followed).build()
        adapter.notifyItemChanged(position)
    }

    /**
     * Starts a WeChat payment with the order fields. Only success goes on to paySuccess. Error and
     * cancel close the progress dialog and show a toast, and the error toast falls back to a
     * generic failure text when no message is given.
     */
    fun goPay(bean: AppPurchases.WeChatPayOrderInfo, identifier: String, subDuration: Int, position: Int) {
        HoloPay.getIntance(this)
            .toWxPay(
                bean.appId,
                bean.partnerId,
                bean.prepayId,
                bean.noncestr,
                bean.timestamp.toString(),
                bean.sign,
                object : HoloPay.OnPayListener {
                    override fun onPaySuccess() {
                        paySuccess(identifier, subDuration, position)
                    }

                    override fun onPayError(error_code: Int, message: String?) {
                        expansion?.dismissProgressDialog()
                        Utils.toast(message ?: getString(R.string.str_pay_failed))
                    }

                    override fun onPayCancel() {
                        expansion?.dismissProgressDialog()
                        Utils.toast(R.string.str_pay_cancel)
                    }
                })
    }

    override fun initData() {
        // true asks for the first page; the same call serves pull-to-refresh.
        presenter.getSubscriptionList(true)
    }

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        hideBottomLine()
        setTitle(R.string.str_paid_subscription)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        bind.pageNoData.ivNodata.setImageResource(R.mipmap.ic_no_data_subscription)
        // Renew opens the subscription dialog with the record's options, and the chosen duration,
        // amount and currency go to subscribeUser with the row position. Follow acts only when the
        // user is not followed yet, so tapping followed does nothing.
        adapter = SubscriptionAdapter(dataList) { position, item ->
            if (item.subscribeSetting.open) {
                val subscribeOptionList = item.subscribeSetting.subscribeOptionList
                VlogUtil.showSubscribeDialog(this, subscribeOptionList) { subDuration, amount, currency ->
                    val identifier = item.identifier
                    presenter.subscribeUser(subDuration, identifier, currency, amount, position)
                }
            } else if (!item.follow) {
                presenter.followUser(item.identifier, true, position)
            }
        }
        bind.recyclerView.adapter = adapter
        bind.refreshLayout.setOnRefreshListener { initData() }
        // false asks for the next page, which fillData appends.
        bind.refreshLayout.setOnLoadMoreListener { presenter.getSubscriptionList(false) }
        adapter.setOnItemClickListener { _, _, position ->
            val info = dataList[position]
            val intent = Intent(this, ProfileActivity::class.java)
            intent.putExtra("identifier", info.identifier)
            startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivitySubscriptionListBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onPause() {
        // Stops the loading animation so it does not keep running while the screen is paused.
        bind.lavLoading.cancelAnimation()
        super.onPause()
    }

    fun paySuccess(identifier: String, subDuration: Int, position: Int) {
        // Reloads the first page and posts a subscribe event for the identifier. It also extends
        // the row's expiration locally, so the row changes at once.
        expansion?.showProgressDialog("")
        initData()
        EventBus.getDefault().post(VlogSubscribeEvent(identifier, -1L))
        val expirationTime: Long
        // subDuration 1 maps to one month, 2 to three months and any other value to six. For 2
        // that is 3 * 30 * 86400 = 7,776,000 seconds added to the expiration time.
        when (subDuration) {
            1 -> expirationTime = 1.getMilli()
            2 -> expirationTime = 3.getMilli()
            else -> expirationTime = 6.getMilli()
        }
        dataList[position] =
            dataList[position].toBuilder().setExpirationTime(dataList[position].expirationTime + expirationTime)
                .build()
        adapter.data[position] = adapter.data[position].toBuilder()
            .setExpirationTime(adapter.data[position].expirationTime + expirationTime).build()
        adapter.notifyItemChanged(position)
    }

    // Months (of 30 days) converted to seconds
    private fun Int.getMilli() = toLong() * 30 * 24 * 60 * 60
}

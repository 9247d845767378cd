/*
 * Shows a paged list of the user's withdrawals. initView wires pull-to-refresh to
 * presenter.getHistoryList(true) and load-more to getHistoryList(false), then requests the first
 * page. The presenter answers through fillData with the same refresh flag. Tapping a row opens the
 * details screen for that entry.
 */
package com.im.vt.ui.wallet

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityWithdrawalHistoryBinding
import com.vt.common.proto.AppPurchases

@RequiresPresenter(WithdrawalHistoryPresenter::class)
class WithdrawalHistoryActivity : NavigationBarActivity<WithdrawalHistoryPresenter>() {
    private lateinit var bind: ActivityWithdrawalHistoryBinding

    /**
     * Both paths stop the loading animation and update the no-more flag. A refresh replaces the
     * adapter data and shows the empty page only when the new list is empty, while load-more
     * appends without touching the empty page.
     */
    fun fillData(list: List<AppPurchases.WithdrawalInfo>, refresh: Boolean, noMore: Boolean) {
        bind.lavLoading.cancelAnimation()
        bind.lavLoading.visibility = View.GONE
        if (refresh) {
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.setNewData(list)
            bind.pageNoData.pageNoData.isVisible = list.isEmpty()
        } else {
            bind.refreshLayout.finishLoadMore()
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.addData(list)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        // bind is lateinit and is read by initView, fillData and onPause, so those rely on this
        // having run first.
        bind = ActivityWithdrawalHistoryBinding.inflate(layoutInflater)
        return bind.root
    }

    private lateinit var adapter: WithdrawalHistoryAdapter

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        setTitle(R.string.bill)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this)
            .barColor(R.color.color_1b1b1b)
            .init()

        adapter = WithdrawalHistoryAdapter()
        bind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val info = adapter.data[position]
            WithdrawalHistoryDetailsActivity.startActivity(this, info)
        }
        bind.refreshLayout.setOnRefreshListener {
            presenter.getHistoryList(true)
        }
        bind.refreshLayout.setOnLoadMoreListener {
            presenter.getHistoryList(false)
        }
        // Loads the first page as a refresh, so fillData takes the replace path and can show the
        // empty page.
        presenter.getHistoryList(true)
    }

    override fun onPause() {
        // Stops the loading animation when the screen leaves the foreground, even if no response
        // has arrived.
        bind.lavLoading.cancelAnimation()
        super.onPause()
    }
}

/*
 * Shows a paged, pull-to-refresh list of bills filtered by the type passed through newInstance.
 * Refresh and load-more both call the presenter's queryBills with the current page. The presenter
 * answers through onBills, which fills the adapter and moves the page forward. The page counter is
 * shared state across these calls: refresh resets it, and it only advances when a full page
 * arrives.
 */
package com.im.vt.ui.wallet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentBillBinding
import com.vt.common.proto.AppPurchases

@RequiresPresenter(BillPresenter::class)
class BillFragment : BaseFragment<BillPresenter>() {
    companion object {
        const val ALL = 0
        const val INCOME = 1
        const val PAY = 2

        fun newInstance(type: Int): BillFragment {
            val fragment = BillFragment()
            val arg = Bundle()
            arg.putInt("type", type)
            fragment.arguments = arg
            return fragment
        }
    }

    lateinit var adapter: BillAdapter
    private var page = 0
    private val pageSize = 15
    lateinit var binding: FragmentBillBinding
    private var type = 0;

    override fun getFragmentLayout(): Int = R.layout.fragment_bill

    override fun initData() {
        refresh()
    }

    override fun initView(view: View) {
        // A missing type key falls back to ALL; arguments must exist, which newInstance ensures.
        type = arguments?.getInt("type", 0)!!
        binding = FragmentBillBinding.bind(view)
        adapter = BillAdapter()
        binding.billRv.adapter = adapter
        binding.billRv.layoutManager = LinearLayoutManager(activity)

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
    }

    override fun loadData() {

    }

    fun loadMore() {
        presenter.queryBills(type, page, pageSize, false)
    }

    fun refresh() {
        page = 0
        presenter.queryBills(type, page, pageSize, true)
    }

    fun onBills(isRefresh: Boolean, bills: MutableList<AppPurchases.Bill>) {
        binding.loadingLav.cancelAnimation()
        binding.loadingLav.visibility = View.GONE
        // Refresh replaces the list and shows the empty view when nothing came back.
        if(isRefresh) {
            // 刷新
            page = 0
            adapter.setNewData(bills)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.pageNoData.root.visibility = if(bills.isEmpty()) View.VISIBLE else View.GONE
        }else {
            // 加载更多
            adapter.addData(bills)
            binding.refreshLayout.finishLoadMore()
        }
        // A short page ends paging and a full one moves on: 15 bills on page 0 make loadMore ask
        // for page 1, and 7 bills then stop further loading.
        if(bills.size < pageSize) {
            // 没有更多数据了
            binding.refreshLayout.setNoMoreData(true)
        }else {
            page++
        }
    }

    override fun onPause() {
        binding.loadingLav.cancelAnimation()
        super.onPause()
    }
}

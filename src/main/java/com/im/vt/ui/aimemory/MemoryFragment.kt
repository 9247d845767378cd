/*
 * One page of memories for one AI, filtered by type. The list is loaded 20 at a time through
 * MemoryPresenter. refresh and loadMore ask the presenter for a page, and the presenter's answer
 * arrives in onQuerySuccess. That method updates the tab count on whichever host it finds, fills
 * the adapter, and advances or ends paging. Tapping a row's tick or cross sends feedback through
 * the presenter, and on success it marks the item locally and redraws the row.
 */
package com.im.vt.ui.aimemory

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentMemoryBinding
import com.im.vt.ui.aidetail.AiDetailFragment
import com.im.vt.utils.Reflect
import com.vt.common.proto.AiBotOuterClass

@RequiresPresenter(MemoryPresenter::class)
class MemoryFragment : BaseFragment<MemoryPresenter>() {
    lateinit var binding: FragmentMemoryBinding
    lateinit var adapter: MemoryAdapter

    /**
     * Holds 0, 1 or 2, which are also the host's tab positions.
     */
    var type = ALL
    private var aiId = 0
    private var page = 1
    private val pageSize = 20

    override fun getFragmentLayout(): Int
        = R.layout.fragment_memory

    override fun initData() {
        refresh()
    }

    override fun initView(view: View) {
        // Arguments must have been supplied, as newInstance does; otherwise the !! throws.
        type = arguments!!.getInt("type")
        aiId = arguments!!.getInt("aiId")

        binding = FragmentMemoryBinding.bind(view)
        adapter = MemoryAdapter()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)

        binding.refreshLayout.setEnableLoadMore(true)

        adapter.setEmptyView(R.layout.page_no_data, binding.recycler)
        // Hides the empty page until the first result arrives, so it does not flash during the
        // initial load.
        adapter.isUseEmpty(false)

        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AiBotOuterClass.Memory

            // Any child click other than the tick counts as a reject.
            val agree = view.id == R.id.iv_tick
            presenter.updateMemory(item.id, agree) {
                // 1: agree, 2: reject
                val feedback = if (agree) 1 else 2
                // Changes the same item object the adapter holds, so notifyItemChanged redraws the
                // row with the new feedback style.
                Reflect.on(item).set("feedback_", feedback)
                adapter.notifyItemChanged(position)
            }
        }

    }

    override fun loadData() {
    }

    fun loadMore() {
        // Uses the page that onQuerySuccess last advanced to.
        presenter.queryMemory(aiId, type, page, pageSize, false)
    }

    fun onQuerySuccess(isRefresh: Boolean, total: Int, items: MutableList<AiBotOuterClass.Memory>) {
        // The host activity is checked first; the parent AiDetailFragment is used only when the
        // activity is not AiMemoryActivity.
        when {
            activity is AiMemoryActivity -> {
                (activity as? AiMemoryActivity)?.updateTabNum(type, total)
            }
            parentFragment is AiDetailFragment -> {
                (parentFragment as? AiDetailFragment)?.updateTabNum(type, total)
            }
        }
        adapter.isUseEmpty(true)
        if (isRefresh) {
            page = 1
            adapter.setNewData(items)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        } else {
            adapter.addData(items)
            binding.refreshLayout.finishLoadMore()
        }
        // A short page ends paging. With a full first page of 20, page becomes 2. If page 2 then
        // returns 7 items, they are appended, no more data is flagged, and page stays at 2.
        if (items.size < pageSize) {
            binding.refreshLayout.setNoMoreData(true)
        } else {
            page++
        }
    }

    fun refresh() {
        page = 1
        presenter.queryMemory(aiId, type, page, pageSize, true)
    }

    companion object {
        const val ALL = 0
        const val LIKE = 1
        const val DISLIKE = 2

        /**
         * Stores type and aiId as arguments, which initView reads back.
         */
        fun newInstance(type: Int, aiId: Int): MemoryFragment {
            val fragment = MemoryFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("aiId", aiId)
            fragment.arguments = args
            return fragment
        }
    }
}

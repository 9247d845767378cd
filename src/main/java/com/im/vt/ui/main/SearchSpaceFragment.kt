/*
 * Shows paged search results for spaces and sends a tapped result either to a space switch or to a
 * preview screen. searchData stores the query and asks the presenter for the first page. The
 * load-more footer asks for the next page with the same stored query, and the presenter hands each
 * result to fillData. initView must run before searchData or fillData, because both use the
 * lateinit binding and adapter. Pull-to-refresh is turned off, so only searchData restarts from
 * the first page.
 */
package com.im.vt.ui.main

import android.view.View
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentSearchSpaceBinding
import com.im.vt.model.SpaceModel
import com.im.vt.utils.ClickUtils
import com.vt.common.proto.ConversationCommonData

@RequiresPresenter(
    SearchSpacePresenter::class
)
class SearchSpaceFragment : BaseFragment<SearchSpacePresenter>() {

    private lateinit var bind: FragmentSearchSpaceBinding
    private lateinit var adapter: PublicSpaceAdapter

    /**
     * Kept so that load-more requests reuse the last query rather than taking a new one.
     */
    private var searchStr = ""

    companion object {

        fun newInstance(): SearchSpaceFragment {
            return SearchSpaceFragment()
        }
    }

    fun searchData(search: String) {
        searchStr = search
        // A blank query clears the list locally and sends no request; for example, "  " empties
        // the list and never calls the presenter.
        if (searchStr.isBlank()) {
            adapter.setNewData(mutableListOf())
            return
        }
        presenter?.getSpaceList(true, searchStr)
    }

    fun fillData(data: MutableList<ConversationCommonData.SpaceInfo>, refresh: Boolean, noMore: Boolean, search: Boolean) {
        bind.apply {
            // The list is made visible for every result, including empty and failed ones.
            recyclerView.visibility = View.VISIBLE
            // A refresh replaces the list and shows the empty page when no results came back.
            // Load-more adds the page to the list. Both finish the footer and record whether more
            // pages exist.
            if (refresh) {
                refreshLayout.finishLoadMore()
                adapter.setNewData(data)
                pageNoData.root.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                refreshLayout.setNoMoreData(noMore)
            } else {
                refreshLayout.finishLoadMore()
                adapter.addData(data)
                refreshLayout.setNoMoreData(noMore)
            }

        }
    }

    fun hideSearch(){

    }

    override fun initView(view: View) {
        bind = FragmentSearchSpaceBinding.bind(view)
        adapter = PublicSpaceAdapter()
        bind.apply {
            recyclerView.adapter = adapter
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setOnLoadMoreListener {
                presenter?.getSpaceList(false, searchStr)
            }
        }
        // A second tap on the same view id within 1000 ms is dropped, so one space is not opened
        // twice.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id, 1000L)) {
                return@setOnItemClickListener
            }
            val any = adapter.getItem(position)?:return@setOnItemClickListener
            if (any is ConversationCommonData.SpaceInfo) {
                // A space the user belongs to is switched to by posting "switch_space" with its id
                // and default room id. Any other space opens the preview screen with a Realm model
                // converted from it.
                if (any.belong) {
                    hideSearch()
                    EventBusUtil.post("switch_space", arrayOf(any.id, any.defaultRoomId))
                } else {
                    SpacePreviewActivity.startActivity(requireContext(), SpaceModel.getInstance().convertSpaceInfoRealm(any))
                }
            }
        }
    }

    override fun loadData() {

    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_search_space
    }
}

/*
 * Shows one filtered list of interaction messages with pull-to-refresh and load-more paging, and
 * hands each fetch to InteractPresenter, which answers through onSuccess. The page counter links
 * refresh, loadMore and onSuccess: refresh resets it to zero, and only a full page advances it, so
 * the next loadMore asks for the following page. Tapping an avatar or name opens a profile, and
 * tapping a row opens the matching blog detail screen.
 */
package com.im.vt.ui.interact

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentInteractBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.profile.VlogListActivity
import com.im.vt.ui.space.room.blog.RoomBlogDetailsActivity
import com.im.vt.ui.space.room.notice.RoomEventDetailsActivity
import com.vt.common.proto.Circle

@RequiresPresenter(InteractPresenter::class)
class InteractFragment : BaseFragment<InteractPresenter>() {
    lateinit var binding: FragmentInteractBinding
    lateinit var adapter: InteractAdapter
    private var page = 0
    private val pageSize = 15
    private var type = 0
    override fun getFragmentLayout(): Int {
        return R.layout.fragment_interact;
    }

    override fun initView(view: View) {
        // The filter index comes from newInstance and is passed unchanged to the presenter, which
        // maps it to a message type.
        type = arguments?.getInt("type", 0)!!
        binding = FragmentInteractBinding.bind(view)
        adapter = InteractAdapter()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setEnableLoadMore(true)
        adapter.setEmptyView(R.layout.interact_no_data, binding.recycler)
        // The empty view stays off until the first response arrives, so the no-data layout does
        // not flash while that request is pending; onSuccess switches it on.
        adapter.isUseEmpty(false)
        binding.refreshLayout.setOnRefreshListener { refresh() }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val msg = adapter.getItem(position) as Circle.InteractMsg
            if (view.id == R.id.avatar_iv || view.id == R.id.name_tv) {
                // For a comment the current user sent, the profile opened is the user's own from
                // the cache; otherwise it is the message's identifier.
                val id = if (msg.type == Circle.InteractMsgTypeEnum.SEND_COMMENT) VtUserCache.getInstance().identifier else msg.identifier
                NavigatorUtil.toPersonMain(requireContext(), id)
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val msg = adapter.getItem(position) as Circle.InteractMsg
            // Subscription messages open nothing; the others pick an event, room or vlog screen by
            // blogType, with vlog as the fallback.
            if (msg.type != Circle.InteractMsgTypeEnum.SUBSCRIBED_TO_ME) {
                if (msg.blogType == Circle.BlogTypeEnum.EVENT_BLOG) {
                    RoomEventDetailsActivity.startBlogDetailsActivity(activity!!, msg.blogId)
                } else if (msg.blogType == Circle.BlogTypeEnum.ROOM_BLOG) {
                    RoomBlogDetailsActivity.startRoomBlogDetailsActivity(activity!!, msg.blogId, null, false, false)
                } else VlogListActivity.startVlogInfoActivity(requireContext(), msg.blogId)
            }
        }
    }

    override fun loadData() {
        refresh()
    }

    fun refresh() {
        page = 0
        presenter.queryInteractMsg(type, page, pageSize, true)
    }

    fun loadMore() {
        presenter.queryInteractMsg(type, page, pageSize, false)
    }

    fun onSuccess(isRefresh: Boolean, dataList: List<Circle.InteractMsg>) {
        adapter.isUseEmpty(true)
        if (isRefresh) {
            page = 0
            adapter.setNewData(dataList)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        } else {
            adapter.addData(dataList)
            binding.refreshLayout.finishLoadMore()
        }
        // A short page ends paging: with pageSize 15, a response of 9 items sets no-more-data,
        // while 15 items moves page from 0 to 1. An empty list, which the presenter also sends on
        // failure, counts as short.
        if (dataList.size < pageSize) {
            binding.refreshLayout.setNoMoreData(true)
        } else {
            ++page
        }
    }


    companion object {
        fun newInstance(type: Int): InteractFragment {
            val fragment = InteractFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}

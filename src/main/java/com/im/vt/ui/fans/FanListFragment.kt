/*
 * Shows a paged list of users, either the accounts a user follows or that user's fans depending on
 * type, and lets the viewer follow or unfollow from each row. initView reads the arguments set by
 * newInstance and wires the list, then initData starts a refresh. refresh and loadMore ask
 * FanListPresenter for a page, and the presenter replies through onQuerySuccess, which fills the
 * adapter and moves page on. Follow changes made elsewhere arrive as VlogFollowEvent and are
 * applied to matching rows.
 */
package com.im.vt.ui.fans

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentFanListBinding
import com.im.vt.model.entity.CircleUserInfo
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.ui.NavigatorUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(FanListPresenter::class)
class FanListFragment : BaseFragment<FanListPresenter>() {

    private val pageSize = 15
    /**
     * Index of the next page to request; it starts at 0 and only onQuerySuccess moves it on, after
     * a full page arrives.
     */
    private var page = 0

    lateinit var binding: FragmentFanListBinding

    var type: Int = FOLLOWS

    lateinit var user: ContactEntity

    var isSelf = true

    lateinit var adapter: FanListAdapter

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_fan_list
    }

    override fun initData() {
        refresh()
    }

    override fun initView(view: View) {
        // Registered here and unregistered in onDestroy, so onVlogFollowEvent receives events
        // while the fragment exists.
        EventBusUtil.register(this)
        // The arguments bundle must be set, as newInstance does; without it the !! throws here.
        type = arguments?.getInt("type")!!
        user = arguments?.getSerializable("user") as ContactEntity
        isSelf = arguments?.getBoolean("isSelf")!!
        binding = FragmentFanListBinding.bind(view)

        if (isSelf) {
            binding.totalTv.visibility = View.VISIBLE
        } else {
            binding.totalTv.visibility = View.GONE
        }

        adapter = FanListAdapter()

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setEnableLoadMore(true)
        adapter.setEmptyView(R.layout.page_no_data, binding.recycler)
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        // The row's local follow flag is flipped and the row redrawn only when the presenter
        // reports success, so a failed request leaves the row as it was.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as CircleUserInfo
            if (view.id == R.id.operate_tv) {
                presenter.follow(info.identifier, !info.isFollow) {
                    info.isFollow = !info.isFollow
                    adapter.notifyItemChanged(position)
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as CircleUserInfo
            activity?.let { NavigatorUtil.toPersonMain(it, info.identifier) }
        }
    }

    override fun loadData() {

    }

    fun refresh() {
        // Resetting page before the call makes every refresh ask for the first page, whatever had
        // been loaded before.
        page = 0
        presenter.queryUserList(user.identifier, type, page, pageSize, true)
    }

    fun loadMore() {
        presenter.queryUserList(user.identifier, type, page, pageSize, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Example with pageSize 15: a refresh returning 15 items replaces the list and sets page to 1,
     * so the next loadMore asks for page 1; a load returning 7 items appends them, marks the end
     * of data and leaves page unchanged.
     */
    fun onQuerySuccess(isRefresh: Boolean, total: Int, items: List<CircleUserInfo>) {
        updateTotal(total)
        if (isRefresh) {
            page = 0
            adapter.setNewData(items)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.pageNoData.root.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
        } else {
            adapter.addData(items)
            binding.refreshLayout.finishLoadMore()
        }
        if (items.size < pageSize) {
            binding.refreshLayout.setNoMoreData(true)
        } else {
            page++
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotal(total: Int) {
        // For another user's list the count goes to the host's tab instead, so the host must be a
        // FanListActivity or the cast throws.
        if (!isSelf) {
            (activity as FanListActivity).updateTabNum(type, total)
            return
        }
        binding.totalTv.visibility = View.VISIBLE
        if (type == FOLLOWS) {
            binding.totalTv.text = "${getString(R.string.my_follow)} ($total${getString(R.string.people)})"
        } else {
            binding.totalTv.text = "${getString(R.string.my_fan)} ($total${getString(R.string.people)})"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogFollowEvent(event: VlogFollowEvent) {
        // toList copies the adapter's items so the stream works on a snapshot; only rows with the
        // event's identifier whose flag differs are updated and redrawn.
        val observable = Observable.fromIterable(adapter.data.toList())
        addDisposable(observable.filter {
            it.identifier == event.identifier && (it.isFollow != event.follow)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            it.isFollow = event.follow
            val posi = adapter.getParentPosition(it)
            adapter.notifyItemChanged(posi)
        })
    }

    companion object {
        const val FOLLOWS = 1
        const val FANS = 2

        fun newInstance(type: Int, user: ContactEntity, isSelf: Boolean): FanListFragment {
            val fragment = FanListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putSerializable("user", user)
            bundle.putBoolean("isSelf", isSelf)
            fragment.arguments = bundle
            return fragment
        }
    }

}

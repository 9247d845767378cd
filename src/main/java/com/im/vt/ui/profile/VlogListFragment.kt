/*
 * Shows one user's vlogs of one list kind as a three-column grid, with paging done by
 * VlogListPresenter, which calls back into fillData or fillNoAuth. The identifier and list kind
 * come from the arguments bundle that newInstance builds and initView reads. Pull-to-refresh
 * reloads from the first page, and load-more asks for the next one. On the signed-in user's own
 * profile the fragment also listens to EventBus vlog events, and either reloads the list or
 * patches single rows by index in dataList and the adapter. A network reconnect reloads the list
 * while it has no rows.
 */
package com.im.vt.ui.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.event.VlogCollectEvent
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.model.event.VlogLikeEvent
import com.im.vt.model.event.VlogPayEvent
import com.im.vt.model.event.VlogPaySetEvent
import com.im.vt.model.event.VlogPermSetEvent
import com.im.vt.model.event.VlogPublishEvent
import com.im.vt.recevier.NetStateChangeObserver
import com.im.vt.recevier.NetStateChangeReceiver
import com.im.vt.utils.NetworkType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vt.common.proto.Circle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(VlogListPresenter::class)
class VlogListFragment : BaseFragment<VlogListPresenter>(), NetStateChangeObserver {

    companion object {

        // 用户的vlog列表
        const val TYPE_GET_USER_VLOG_LIST = "get_user_vlog_list"
        // 已收费
        const val TYPE_GET_CHARGE_LIST = "get_charge_list"
        // 私密
        const val TYPE_GET_PRIVATE_LIST = "get_private_list"
        // 喜欢
        const val TYPE_GET_LIKE_LIST = "get_like_list"
        // 收藏列表
        const val TYPE_GET_COLLECT_LIST = "get_collect_list"
        // 推荐
        const val TYPE_RECOMMEND_LIST = "recommend_list"
        // 单个blog
        const val TYPE_SIGNAL_VLOG = "signal_vlog"

        /**
         * Stores identifier and type under the keys "identifier" and "type", which initView reads
         * back; a fragment built without this call falls back to an empty identifier and the user
         * vlog list.
         */
        fun newInstance(identifier: String, type: String): VlogListFragment {
            return VlogListFragment().apply {
                val bundle = Bundle()
                bundle.putString("identifier", identifier)
                bundle.putString("type", type)
                arguments = bundle
            }
        }
    }

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var pageNoData: View
    private lateinit var pageNoAuth: View
    private lateinit var pageLoading: LottieAnimationView

    private lateinit var adapter: VlogListAdapter
    private var identifier = ""
    private var pageType = TYPE_GET_USER_VLOG_LIST
    /**
     * Holds an ArrayList at runtime, so the casts to MutableList further down succeed.
     */
    private var dataList: List<Circle.Blog> = ArrayList()

    override fun initView(view: View) {
        NetStateChangeReceiver.registerObserver(this)
        identifier = arguments?.getString("identifier") ?: ""
        pageType = arguments?.getString("type") ?: TYPE_GET_USER_VLOG_LIST
        // Event subscriptions are only made when the shown identifier equals the cached current
        // user's, so publish, delete, like and similar events only change the owner's own lists.
        if (identifier == VtUserCache.getInstance().identifier) EventBus.getDefault().register(this)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recycler_view)

        pageNoData = view.findViewById(R.id.page_no_data)
        pageNoAuth = view.findViewById(R.id.page_no_auth)
        pageLoading = view.findViewById(R.id.lav_loading)

        view.findViewById<ImageView>(R.id.iv_nodata).setImageResource(R.mipmap.ic_nodata_vlog_list)

        adapter = VlogListAdapter(dataList as MutableList, pageType)
        // Three spans with 6 dp gaps; the true flag also puts spacing on the outer edges.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(6), true))
        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener { initData() }
        refreshLayout.setOnLoadMoreListener { loadMore() }
        adapter.setOnItemClickListener { baseQuickAdapter, view1, i ->
            activity?.let {
                // Opens the full-screen list at the tapped position, passing the presenter's
                // current page number and the loaded items so that activity can go on paging from
                // there.
                VlogListActivity.startVlogListActivity(it, identifier, i, presenter.pageNo, pageType, dataList as MutableList, true)
            }
        }
    }

    /**
     * Left empty; loading starts through initData instead.
     */
    override fun loadData() {}

    override fun initData() {
        presenter.getVlogList(identifier, pageType, true)
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_vlog_list
    }

    /**
     * With refresh true, the loaded items are replaced by a copy of list and the empty page is
     * shown when it is empty; otherwise the rows are appended and noMore is passed to the refresh
     * layout, so noMore is only applied on the load-more path.
     */
    fun fillData(list: List<Circle.Blog>, refresh: Boolean, noMore: Boolean) {
        pageLoading.cancelAnimation()
        pageLoading.visibility = View.GONE
        pageNoAuth.visibility = View.GONE
        refreshLayout.finishRefresh()
        if (refresh) {
            dataList = ArrayList(list)
            adapter.setNewData(dataList)
            pageNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        } else {
            refreshLayout.finishLoadMore()
            refreshLayout.setNoMoreData(noMore)
            adapter.addData(list)
        }
    }

    /**
     * Hides the loading and empty views and shows the no-permission page; the list itself is left
     * as it is.
     */
    fun fillNoAuth() {
        pageLoading.cancelAnimation()
        pageLoading.visibility = View.GONE
        pageNoData.visibility = View.GONE
        pageNoAuth.visibility = View.VISIBLE
    }

    fun loadMore() {
        presenter.getVlogList(identifier, pageType, false)
    }

    override fun onNetConnected(networkType: NetworkType?) {
        // Reloads only when the adapter holds no rows, so a reconnect does not throw away pages
        // already loaded.
        if (adapter.data.isNullOrEmpty()) initData()
    }

    override fun onNetDisconnected() {

    }

    /**
     * Stops the Lottie loading animation while the fragment is paused.
     */
    override fun onPause() {
        pageLoading.cancelAnimation()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The network observer lives from initView to onDestroy, while the EventBus registration
        // is dropped earlier, in onDestroyView.
        NetStateChangeReceiver.unRegisterObserver(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogPublishEvent(event: VlogPublishEvent) {
        if (pageType == TYPE_GET_USER_VLOG_LIST || pageType == TYPE_GET_PRIVATE_LIST) {
            // Only the user list and the private list can show a newly published vlog; the reload
            // runs 500 ms later, posted on the refresh layout.
            refreshLayout.postDelayed({ initData() }, 500)
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogDeleteEvent(event: VlogDeleteEvent) {
        // Matching runs on the IO thread against a copy, and the index is then looked up again in
        // the current dataList on the main thread. If the list was replaced in between, indexOf
        // gives -1 and nothing is removed. For example, a match at position 4 is removed from
        // dataList and row 4 is animated out.
        Observable.fromIterable(ArrayList(dataList))
            .filter {
                it.id == event.vlogId
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val index = dataList.indexOf(it)
                if (index >= 0) {
                    (dataList as MutableList).removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
            .let { addDisposable(it) }

    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogCollectEvent(event: VlogCollectEvent) {
        if (pageType == TYPE_GET_COLLECT_LIST) {
            initData()
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogLikeEvent(event: VlogLikeEvent) {
        if (pageType == TYPE_GET_LIKE_LIST) {
            initData()
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogPayEvent(event: VlogPayEvent) {
        if (pageType == TYPE_GET_CHARGE_LIST) {
            initData()
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermSetEvent(event: VlogPermSetEvent) {
        // When the event asks for a refresh and this is the user list or the private list, the
        // whole list is reloaded. Otherwise only the matching row's authType is changed in place.
        if (event.shouldRefresh && (pageType == TYPE_GET_USER_VLOG_LIST || pageType == TYPE_GET_PRIVATE_LIST)) {
            initData()
            return
        }

        Observable.fromIterable(ArrayList(dataList))
            .filter {
                it.id == event.blogId
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val index = dataList.indexOf(it)
                if (index < 0) return@subscribe
                (dataList as MutableList)[index] = dataList[index].toBuilder().setAuthType(event.authType).build()
                adapter.data[index] = adapter.data[index].toBuilder().setAuthType(event.authType).build()
                adapter.notifyItemChanged(index)
            }
            .let { addDisposable(it) }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySetEvent(event: VlogPaySetEvent) {

        // Follows the same copy, filter and index lookup as the delete handler, but here the
        // matching row is kept and rebuilt with the event's needBuy and amount.
        Observable.fromIterable(ArrayList(dataList))
            .filter {
                it.id == event.blogId
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val index = dataList.indexOf(it)
                if (index < 0) return@subscribe
                (dataList as MutableList)[index] = dataList[index].toBuilder()
                    .setNeedBuy(event.needBuy).setBuyAmount(event.amount)
                    .build()

                // The adapter's data is updated at the same index as dataList, so the row that
                // notifyItemChanged redraws shows the new price settings.
                adapter.data.apply {
                    (this as MutableList)[index] = this[index].toBuilder()
                        .setNeedBuy(event.needBuy).setBuyAmount(event.amount)
                        .build()
                }

                adapter.notifyItemChanged(index)
            }
            .let { addDisposable(it) }

    }
}

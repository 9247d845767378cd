/*
 * Shows a paged list of public spaces under a row of classification chips, with
 * PublicSpacePresenter loading the data. initView sets up both adapters and the refresh and
 * load-more listeners, then asks the presenter for the classifications and the first page; the
 * presenter answers through fillClassify and fillData. spaceType holds the selected chip's id and
 * goes with every refresh and load-more, so paging stays on the chosen filter. Between initView
 * and onDestroyView the fragment is registered on the event bus, and a "delete_space" event marks
 * the matching space as no longer belonging to the user.
 */
package com.im.vt.ui.main

import android.os.Bundle
import android.view.View
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentPublicSpaceBinding
import com.im.vt.model.SpaceModel
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils
import com.vt.common.proto.ConversationCommonData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(PublicSpacePresenter::class)
class PublicSpaceFragment : BaseFragment<PublicSpacePresenter>() {
    private lateinit var bind: FragmentPublicSpaceBinding
    private lateinit var adapter: PublicSpaceAdapter
    private lateinit var classifyAdapter: SpaceClassifyAdapter
    /**
     * Starts at -6, the same id as allClassify, so the first load and the leading chip request the
     * same list; a chip tap replaces it.
     */
    private var spaceType: Long = -6

    /**
     * Lazy because getString needs the fragment's context; the one instance seeds the chip adapter
     * in initView and is prepended again in fillClassify.
     */
    private val allClassify by lazy {
        ConversationCommonData.SpaceClassification.newBuilder()
            .setId(-6)
            .setGradeTwo(getString(R.string.moment_show_time_1))
            .build()
    }

    companion object {
        fun newInstance(showStatusBar: Boolean = true): PublicSpaceFragment {
            val bundle = Bundle()
            bundle.putBoolean("showStatusBar", showStatusBar)
            val fragment = PublicSpaceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    fun showStatusBar(show: Boolean) {
    }

    fun fillClassify(list: MutableList<ConversationCommonData.SpaceClassification>) {
        // Puts the all entry at position 0, ahead of the server's classifications, so the list
        // passed in must be mutable.
        list.add(0, allClassify)
        bind.tvRecommendTitle.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        bind.rvSpaceClassify.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        classifyAdapter.setNewData(list)
    }

    /**
     * With refresh the page replaces the adapter's data; otherwise it is appended and noMore
     * decides whether load-more stays enabled.
     */
    fun fillData(list: List<ConversationCommonData.SpaceInfo>, refresh: Boolean, noMore: Boolean) {
        bind.lavLoading.cancelAnimation()
        bind.lavLoading.visibility = View.GONE
        bind.recyclerView.visibility = View.VISIBLE
        if (refresh) {
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.finishLoadMore()//防止刷新时，加载还在执行
            adapter.setNewData(list)
            // The empty placeholder is only updated on refresh, so appended pages never show or
            // hide it.
            bind.pageNoData.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        } else {
            bind.refreshLayout.finishLoadMore()
            // The presenter sets noMore when fewer than 20 items arrive or the request fails,
            // which stops further load-more calls.
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.addData(list)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_public_space
    }

    override fun initView(view: View) {
        bind = FragmentPublicSpaceBinding.bind(view)
        EventBusUtil.register(this)
        adapter = PublicSpaceAdapter()
        bind.recyclerView.adapter = adapter
        bind.refreshLayout.setOnRefreshListener {
            presenter.getSpaceList(true, spaceType)
        }
        bind.refreshLayout.setOnLoadMoreListener {
            presenter.getSpaceList(false, spaceType)
        }
        classifyAdapter = SpaceClassifyAdapter(mutableListOf(allClassify))
        bind.rvSpaceClassify.adapter = classifyAdapter

        // Taps within 1000 ms on the same view id are dropped; a space the user belongs to is
        // switched to through a "switch_space" event carrying its id and default room id, and any
        // other space opens a preview.
        adapter.setOnItemClickListener { a, v, p ->
            if (ClickUtils.isFastDoubleClick(v.id, 1000L)) {
                return@setOnItemClickListener
            }
            val item = a.getItem(p) ?: return@setOnItemClickListener
            if (item is ConversationCommonData.SpaceInfo) {
                if (item.belong) {
                    EventBusUtil.post("switch_space", arrayOf(item.id, item.defaultRoomId))
                } else {
                    val spaceRealm = SpaceModel.getInstance().convertSpaceInfoRealm(item)
                    SpacePreviewActivity.startActivity(requireContext(), spaceRealm)
                }
            }
        }
        // Checks the tapped chip, redraws all chips, saves its id for later load-more calls and
        // reloads from the first page.
        classifyAdapter.setOnItemClickListener { adapter, view, position ->
            val item = classifyAdapter.data[position] as ConversationCommonData.SpaceClassification
            classifyAdapter.checkedId = item.id
            classifyAdapter.notifyDataSetChanged()
            spaceType = item.id
            presenter.getSpaceList(true, item.id)
        }
        bind.etSearch.clickNoRepeat {

        }
        bind.tvSearch.clickNoRepeat {

        }
        // Classifications and the first page are requested together, and each callback fills its
        // own view.
        presenter.querySpaceClassify()
        presenter.getSpaceList(true, spaceType)
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so events stop once the view is gone.
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        if (event.eventName == "delete_space") {
            // Filters a copy of the adapter data on the io thread, matching ids against
            // event.data; on the main thread each match is looked up again, skipped if it has left
            // the list, and replaced by a copy with belong set to false.
            Observable.fromIterable(adapter.data.toList())
                .filter {
                    it.id == event.data
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val p = adapter.data.indexOf(it)
                    if (p < 0) return@subscribe
                    adapter.data[p] = it.toBuilder()
                        .setBelong(false)
                        .build()
                    adapter.notifyItemChanged(p)
                }.run { addDisposable(this) }
        }
    }

    override fun onPause() {
        // Stops the loading animation while the fragment is not visible.
        bind.lavLoading.cancelAnimation()
        super.onPause()
    }
}

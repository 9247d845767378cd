/*
 * Shows a vertical ViewPager2 feed of Circle.Blog posts. The presenter requests each page and
 * hands the results back through fillData. The bundle built by newInstance sets the mode: an empty
 * pageType means the main attention feed, "recommend_list" means the recommend feed, "signal_vlog"
 * means a single post, and any other value goes to getVlogList. The page-change callback pauses
 * the video on the page being left, tells the current page when a drag starts or settles, and
 * calls loadMore as the end nears. EventBus and network observers are registered in initView and
 * removed in onDestroyView, and they trigger reloads.
 */
package com.im.vt.ui.discoverynew

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.common.component.shape.ShapeButton
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.recevier.NetStateChangeObserver
import com.im.vt.recevier.NetStateChangeReceiver
import com.im.vt.utils.NetworkType
import com.im.vt.utils.videocache.PreloadManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vt.common.proto.Circle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(AttentionVlogPresenter::class)
class AttentionVlogFragment : BaseFragment<AttentionVlogPresenter>(), NetStateChangeObserver {
    private var identifier: String = ""
    /**
     * initView always overwrites this with the "pageType" argument, which defaults to "".
     */
    private var pageType: String = "get_user_vlog_list"
    private lateinit var pageNoData: View
    private lateinit var pageLoading: LottieAnimationView
    lateinit var tvNoData: TextView
    // 加载更多
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var btnRefresh: ShapeButton
    // viewPager
    private lateinit var viewPager: ViewPager2
    // videoAdapter
    private lateinit var pagerAdapter: VlogItemAdapter
    /**
     * Index of the selected page, or -1 when no position argument was given and no page has been
     * selected yet.
     */
    private var mCurPos = -1
    private var mImgIndex = 0
    // 数据集合
    private var dataList: MutableList<Circle.Blog> = mutableListOf()
    // ViewPager2 内部的 RecyclerView
    private lateinit var mViewPagerImpl: RecyclerView
    // 预加载页面数
    private val viewPagerLimit = 5
    // IS reverse scroll
    private var mIsReverseScroll = false
    // from profile
    private var fromProfile = false
    // is main attention
    private var isMainAttention = true
    // for blogId
    private var blogId = 0L
    // for preload video
    private var mPreloadManager : PreloadManager? = null

    /**
     * Clamps an adapter position to a child index of the internal RecyclerView: at most
     * viewPagerLimit (5) while scrolling back, and at most 6 otherwise. For example, position 9
     * gives 6 going forward and 5 going back.
     */
    private fun getRealPosition(position: Int): Int {
        var realPosition = position
        if (mIsReverseScroll) {
            if (realPosition > viewPagerLimit) {
                realPosition = viewPagerLimit
            }
        } else {
            if (realPosition > viewPagerLimit + 1) {
                realPosition = viewPagerLimit + 1
            }
        }
        return realPosition
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_attention_vlog

    override fun initData() {
        // With preloaded data, refresh is false, so getData only requests for the main attention
        // feed and signal_vlog.
        getData(dataList.isEmpty())
    }

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        NetStateChangeReceiver.registerObserver(this)
        identifier = arguments?.getString("identifier")?: ""
        mCurPos = arguments?.getInt("position", -1) ?: -1
        mImgIndex = arguments?.getInt("imgIndex", 0) ?: 0
        pageType = arguments?.getString("pageType", "") ?: ""
        presenter.pageNo = arguments?.getInt("pageNo", 1) ?: 1
        fromProfile = arguments?.getBoolean("fromProfile", false) ?: false
        blogId = arguments?.getLong("blogId", 0L) ?: 0L
        // Any exception from reading or parsing the "data" bytes leaves the list empty.
        dataList = try {
            Circle.BlogResult.parseFrom(arguments?.getByteArray("data")).blogList.toMutableList()
        } catch (e: Exception) {
            mutableListOf()
        }
        // Only the first newInstance can produce an empty pageType, so the blogId variant never
        // creates the main attention feed.
        isMainAttention = pageType.isEmpty()

        refreshLayout = view.findViewById(R.id.refreshLayout)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        pageNoData = view.findViewById(R.id.page_no_data)
        pageLoading = view.findViewById(R.id.lav_loading)
        viewPager = view.findViewById(R.id.view_pager)
        val ivNoData = view.findViewById<ImageView>(R.id.iv_nodata)
        tvNoData = view.findViewById(R.id.no_data)
        tvNoData.setTextColor(0xFFFFFFFF.toInt())
        ivNoData.setImageResource(R.mipmap.ic_nodata_main_vlog)
        // Runs after the arguments are read, because the adapter is built from dataList,
        // mImgIndex, fromProfile and pageType.
        initViewPager()
        mPreloadManager = PreloadManager.getInstance(activity)
        // 下啦刷新
        refreshLayout.setOnRefreshListener { getData() }
        refreshLayout.setOnLoadMoreListener { loadMore() }
        // Hides the button, tells recommend listeners to refresh, and reloads through the refresh
        // listener, which calls getData().
        btnRefresh.clickNoRepeat {
            btnRefresh.visibility = View.GONE
            EventBusUtil.post("refresh_recommend")
            refreshLayout.autoRefresh()
        }
        var params = btnRefresh.layoutParams as ConstraintLayout.LayoutParams
        // Places the button 64dp below the status bar.
        params.topMargin = QMUIDisplayHelper.dp2px(64) + ImmersionBar.getStatusBarHeight(this)
        btnRefresh.layoutParams = params
        // 不是主页的关注页面
        if (!isMainAttention) {
            params = refreshLayout.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = 0
            refreshLayout.layoutParams = params
            // Jumps to the page given in the arguments without animation.
            viewPager.setCurrentItem(mCurPos, false)
            pageLoading.cancelAnimation()
            pageLoading.visibility = View.GONE
        }
        // 单条vlog页面不能加载更多
        if (pageType == "signal_vlog") {
            refreshLayout.setEnableLoadMore(false)
        }
    }

    override fun loadData() {

    }

    private fun initViewPager() {
        viewPager.setViewPager2NoAnim()
        viewPager.offscreenPageLimit = viewPagerLimit
        pagerAdapter = VlogItemAdapter(this,
            dataList,
            mImgIndex,
            fromProfile,
            pageType == "recommend_list",
            isMainAttention)
        viewPager.adapter = pagerAdapter
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // mCurItem is the page that was current when the drag began. canPaused lets the pause
            // below run once per page change, until onPageSelected sets it again.
            private var mCurItem = 0
            private var canPaused = true

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = viewPager.currentItem
                    // 暂停图片左右滑动
                    pauseResumeDragImg(mCurItem, true)
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && viewPager.currentItem == mCurItem) {
                    pauseResumeDragImg(mCurItem, false)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mCurItem) return
                // On the first scroll callback toward another page, pauses the VideoFragment of
                // the last selected page. That fragment is found as the tag of the first child of
                // the page's FrameLayout.
                if (mCurPos != position && canPaused) {
                    canPaused = false
                    val paused = getRealPosition(mCurPos)
                    val rv = mViewPagerImpl
                    val view = rv.getChildAt(paused) ?: return
                    if (view is FrameLayout) {
                        if (view.getChildAt(0)?.tag is VideoFragment) {
                            (view.getChildAt(0)?.tag as VideoFragment).onPause()
                        }
                    }
                }
                // The scroll counts as backward when the visible position is below the page where
                // dragging began.
                mIsReverseScroll = position < mCurItem
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                canPaused = true
                if (position == mCurPos) return
                // 切换position位置
                mCurPos = position

                // Loads more only when the selected page going forward is exactly the 11th from
                // the end. For example, 30 items trigger at position 19.
                if (!mIsReverseScroll && position == dataList.size - 10 - 1) {
                    loadMore()
                }
                // Clears the backward flag so that the next getRealPosition call assumes a forward
                // scroll.
                mIsReverseScroll = false
            }
        })
        // The cast relies on ViewPager2 holding its RecyclerView as its first child.
        val view = viewPager.getChildAt(0)
        mViewPagerImpl = view as RecyclerView
    }

    /**
     * Uses the same child lookup as the pause in onPageScrolled, and passes the drag state to the
     * page's VideoFragment.
     */
    private fun pauseResumeDragImg(position: Int, pause: Boolean) {
        val paused = getRealPosition(position)
        val view = mViewPagerImpl.getChildAt(paused) ?: return
        if (view is FrameLayout) {
            if (view.getChildAt(0)?.tag is VideoFragment) {
                (view.getChildAt(0)?.tag as VideoFragment).pagerDragging(pause)
            }
        }
    }

    /**
     * Paging continues from the id of the last loaded post, or from -1 when the list is empty.
     * Other list types rely on the presenter's own paging state.
     */
    fun loadMore() {
        if (isMainAttention) {
            presenter.getAttentionVlogList(dataList.lastOrNull()?.id?: -1)
        } else {
            if (pageType == "recommend_list") {
                presenter.getRecommendList(dataList.lastOrNull()?.id?: -1)
            } else {
                presenter.getVlogList(identifier, pageType, false)
            }
        }
    }

    /**
     * With refresh false, only the main attention feed and signal_vlog reach the presenter.
     */
    fun getData(refresh: Boolean = true) {
        btnRefresh.visibility = View.GONE
        // refresh为false时只有主页关注和单条vlog会请求数据
        if (isMainAttention) {
            presenter.getAttentionVlogList()
        } else {
            if (pageType == "signal_vlog") {
                presenter.getVlogById(blogId)
            } else if (refresh) {
                if (pageType == "recommend_list") {
                    presenter.getRecommendList()
                } else {
                    presenter.getVlogList(identifier, pageType, true)
                }
            }
        }
    }

    /**
     * Clears the presenter's in-flight flag and hides the loading animation before applying the
     * result.
     */
    fun fillData(list: List<Circle.Blog>, refresh: Boolean, noMore: Boolean) {
        presenter.doRequesting.set(false)
        pageLoading.cancelAnimation()
        pageLoading.visibility = View.GONE
        if (refresh) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // On refresh, the received list becomes dataList itself, so later load-more calls
            // append to that same object.
            dataList = list as MutableList<Circle.Blog>
            pagerAdapter.setDataList(dataList)
            pagerAdapter.notifyDataSetChanged()
            // The empty-state view shows only when a refresh returns no posts.
            pageNoData.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        } else {
            refreshLayout.finishLoadMore()
            // Only a load-more result updates the no-more-data state of the footer.
            refreshLayout.setNoMoreData(noMore)
            val start = dataList.size
            dataList.addAll(list)
            pagerAdapter.setDataList(dataList)
            pagerAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Writes the same bundle keys that initView reads. blogId is left out, so it reads back as
         * 0.
         */
        fun newInstance(identifier: String, pos: Int, imgIndex: Int, pageNo: Int, pageType: String, data: ByteArray?, fromProfile: Boolean): AttentionVlogFragment {
            val fragment = AttentionVlogFragment()
            val args = Bundle()
            args.putString("identifier", identifier)
            args.putString("pageType", pageType)
            args.putInt("position", pos)
            args.putInt("imgIndex", imgIndex)
            args.putInt("pageNo", pageNo)
            args.putBoolean("fromProfile", fromProfile)
            args.putByteArray("data", data)
            fragment.arguments = args
            return fragment
        }
        /**
         * Passes no data, so dataList starts empty and initData always requests.
         */
        fun newInstance(blogId: Long, pageType: String): AttentionVlogFragment {
            val fragment = AttentionVlogFragment()
            val args = Bundle()
            args.putLong("blogId", blogId)
            args.putString("pageType", pageType)
            args.putBoolean("fromProfile", false)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Undoes the registrations made in initView and cancels pending video preloads.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        NetStateChangeReceiver.unRegisterObserver(this)
        // 移除预加载任务
        mPreloadManager?.removeAllPreloadTask()
    }

    override fun onPause() {
        pageLoading.cancelAnimation()
        super.onPause()
    }

    /**
     * 主页关注页面处理最新关注内容的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onRecommendBlogNew(event: Event<T>) {
        // The event is ignored unless this is the main attention feed.
        if (isMainAttention) {
            when(event.eventName) {
                "new_follow_blog" -> {
                    // Reveals the button that lets the user pull in new followed content.
                    btnRefresh.visibility = View.VISIBLE
                }
                "refresh_follow_blog" -> {
                    getData()
                    btnRefresh.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 关注和取消关注状态发生了变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogFollowEvent(event: VlogFollowEvent) {
        // Any follow change reloads the list with refresh true.
        getData()
    }

    override fun onNetConnected(networkType: NetworkType?) {
        // 网络恢复的时候刷新失败的列表 dataList为空
        if (pagerAdapter.dataList.isNullOrEmpty()) {
            refreshData()
        }
    }

    /**
     * 重新刷新页面数据
     */
    fun refreshData() {
        // Shows the pull-down header and fires the refresh listener, which leads to getData().
        refreshLayout.autoRefresh()
    }

    override fun onNetDisconnected() {

    }
}

/*
 * Shows a vertically scrolling feed of recommended blog posts that the presenter loads page by
 * page. When scrolling stops, it plays the video of the first fully visible row, using a single
 * VideoView that is moved from row to row. Pages arrive through fillData, which replaces the list
 * on refresh and appends on load-more. dataList is the one list the adapter renders, so every
 * click result and EventBus handler edits it in place and notifies the adapter by index. Playback
 * and browse timing are coupled: startPlay closes the previous row's timing before opening a
 * record for the new row, and onPause flushes the current row. Registrations made in initView are
 * undone in onDestroyView.
 */
package com.im.vt.ui.discoverynew

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.common.component.glide.GlideManager
import com.common.component.imagewatcher.ImageWatcher
import com.common.component.shape.ShapeButton
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.BlogEventLog
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.model.event.VlogCommentEvent
import com.im.vt.model.event.VlogDeleteByAutherEvent
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.model.event.VlogLikeEvent
import com.im.vt.model.event.VlogPayEvent
import com.im.vt.model.event.VlogSubscribeEvent
import com.im.vt.recevier.NetStateChangeObserver
import com.im.vt.recevier.NetStateChangeReceiver
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.statistics.TimeRecordUtil
import com.im.vt.statistics.UmEventReport
import com.im.vt.ui.discovery.CommentsFragment
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.profile.ProfileActivity
import com.im.vt.ui.profile.VlogListActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.NetworkType
import com.im.vt.utils.payutil.HoloPay
import com.im.vt.utils.videocache.ProxyVideoCacheManager
import com.im.vt.widget.bottomPopupDialog.BottomItem
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog
import com.im.vt.widget.likeanim.LikeButtonView
import com.im.vt.widget.vlogimg.VlogImgView
import com.im.vt.widget.vlogvideo.ProgressManagerImpl
import com.im.vt.widget.vlogvideo.VlogVideoController
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.Circle
import com.vt.common.proto.Statistics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * The annotation names RecommendPresenter, which the code reaches through presenter. Of the
 * ImageWatcher callbacks, only the loader does any work here.
 */
@RequiresPresenter(RecommendPresenter::class)
class RecommendFragment : BaseFragment<RecommendPresenter>(), ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener, NetStateChangeObserver {

    private lateinit var pageLoading: LottieAnimationView
    private lateinit var pageNoData: View
    private lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: RecommendAdapter
    private lateinit var shareManager: ShareManager;
    /**
     * One player is shared by all rows. playVideo detaches it from its previous parent before
     * inserting it into the target row, so at most one row holds it at a time.
     */
    private var mVideoView: VideoView? = null

    private var dataList: MutableList<Circle.Blog> = arrayListOf()
    private lateinit var layoutManager: LinearLayoutManager

    private var mController: VlogVideoController? = null
    /**
     * mCurPos is the row currently being played or viewed, or -1 when there is none. mLastPos
     * remembers the last played row, so onResume can resume there and playVideo can skip
     * restarting the same row.
     */
    private var mCurPos = -1
    private var mLastPos = mCurPos
    /**
     * When set to true, the next onResume skips auto-play once, and onResume then resets it to
     * false.
     */
    var notResume = false
    var shareImgDialog: ShareImgFragmentDialog? = null
    /**
     * Read once when the fragment is constructed and used only by isVisible as the lower edge of
     * the visible band.
     */
    private val screenHeight = ScreenUtils.getScreenHeight()
    lateinit var btnRefresh: ShapeButton
    /**
     * Holds the first completely visible position from the previous onScrolled call, so load-more
     * fires once when that position is reached rather than on every scroll callback while it stays
     * there.
     */
    private var mLastVisiblePos = -1
    /**
     * Epoch seconds at which the current row's browse timer started. While it is 0, startPlay
     * skips reporting a previous row.
     */
    private var lastPlayTime: Long = 0
    fun canBack(): Boolean {
        return true
    }

    /**
     * Clears the presenter's doRequesting flag first so another request can start. With refresh
     * true, the given list becomes dataList and the empty page shows if the list is empty; noMore
     * is not used in that branch. With refresh false, the list is appended and the footer's
     * no-more state is set from noMore.
     */
    fun fillData(list: List<Circle.Blog>, refresh: Boolean, noMore: Boolean) {
        presenter.doRequesting.set(false)
        pageLoading.cancelAnimation()
        pageLoading.visibility = View.GONE
        if (refresh) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // A cast does not copy, so dataList is the very list instance the caller passed in.
            this.dataList = list as MutableList<Circle.Blog>
            adapter.setDataList(this.dataList)
            adapter.notifyDataSetChanged()
            pageNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        } else {
            refreshLayout.finishLoadMore()
            refreshLayout.setNoMoreData(noMore)
            this.dataList.addAll(list);
            adapter.setDataList(this.dataList)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_recommend
    }

    /**
     * Starts a WeChat payment from the order fields. If the fragment has no activity, nothing
     * happens. RecommendGoPayListener receives the start time, type, order id, amount, author
     * identifier, blog id and row position it needs to report the result and refresh the row.
     */
    fun goPay(
        bean: AppPurchases.WeChatPayOrderInfo,
        identifier: String,
        blogId: Long,
        position: Int,
        type: Int,
        payBeginTime: Long,
        item: Circle.Blog,
        orderId: Long,
        amount: String = ""
    ) {
        val ctx = activity
        if (ctx != null)
            HoloPay.getIntance(ctx).toWxPay(
                bean.appId,
                bean.partnerId,
                bean.prepayId,
                bean.noncestr,
                bean.timestamp.toString(),
                bean.sign,
                RecommendGoPayListener(
                    payBeginTime,
                    type,
                    this,
                    item,
                    orderId,
                    amount,
                    identifier,
                    blogId,
                    position
                )
            )
    }

    /**
     * Used for the first load, pull-to-refresh and the "refresh_recommend" event. It calls
     * getRecommendList with no cursor, unlike loadMore, which passes the last blog id.
     */
    override fun initData() {
        btnRefresh.visibility = View.GONE
        presenter.getRecommendList()
    }

    /**
     * Registers with EventBus and the network receiver here; onDestroyView undoes both. It then
     * wires the views, the refresh and load-more listeners, the adapter's click dispatcher, the
     * shared player, and the detach and scroll listeners.
     */
    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        NetStateChangeReceiver.registerObserver(this);
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        pageNoData = view.findViewById(R.id.page_no_data)
        pageLoading = view.findViewById(R.id.lav_loading)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        layoutManager = LinearLayoutManager(activity)
        view.findViewById<ImageView>(R.id.iv_nodata).setImageResource(R.mipmap.ic_nodata_main_vlog)
        recyclerView.setRecyclerViewSlide()
        with(view.findViewById<View>(R.id.status_bar)) {
            val params = layoutParams
            // The spacer is the status bar height plus 50dp in pixels. For example, a 72px status
            // bar at 3x density gives 72 + 150 = 222px.
            params.height = ImmersionBar.getStatusBarHeight(this@RecommendFragment) + QMUIDisplayHelper.dp2px(50)
            layoutParams = params
        }
        shareManager = ShareManager(requireActivity())
        refreshLayout.setOnRefreshListener {
            initData()
        }
        refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With no item animator, notifyItemChanged rebinds a row in place without running an
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = layoutManager
        // The first lambda gets the clicked view and its adapter position and dispatches by view
        // id. The blog is read from dataList at click time, so the position must still index
        // dataList correctly.
        adapter = RecommendAdapter(requireContext(), dataList, { view: View, position: Int ->
            val item = dataList[position]
            when (view.id) {
                // Opens the full-screen list at this position and passes the whole loaded
                // dataList.
                R.id.tv_content,R.id.root_view,R.id.vg_play_video->{
                    activity?.let {
                        VlogListActivity.startVlogListActivity(
                            it,
                            "",
                            position,
                            0,
                            "recommend_list",
                            dataList,
                            false
                        )
                    }
                }
                R.id.iv_feedback -> {
                    showContentFeedbackDialog(item)
                }
                R.id.tv_author, R.id.iv_avatar -> {
                    val intent = Intent(activity, ProfileActivity::class.java)
                    intent.putExtra("identifier", item.contactInfo.identifier)
                    activity?.startActivity(intent)
                }
                R.id.tv_follow -> {
                    presenter.followUser(item.contactInfo.identifier)
                }
                // Three cases. If the blog is both subscribable and in PAY status, a chooser
                // offers the cheapest subscription option (label built from symbol, amount, a
                // slash and the duration text) against the one-off price. Otherwise, a
                // subscribable blog shows the subscription options and a buyable one shows the pay
                // dialog. Each branch hands a callback that carries the item and row position.
                R.id.btn_pay, R.id.vg_video_lock, R.id.vg_img_lock -> {
                    if (VlogUtil.needSubscribe(item) && item.blogStatus == Circle.BlogStatusEnum.PAY) {
                        val option = VlogUtil.getMinSubscribeOption(item)
                        VlogUtil.showSelectPayOrSubscribeDialog(
                            activity,
                            "${
                                option.currencyInfo.symbol
                            }${
                                option.amount
                            }/${VlogUtil.getSubscribeDurationDesc(option.duration)}",
                            "${AppUtil.getCurrencySymbol(item.currency)}${item.buyAmount}",
                            RecommendPayClickHandler(this, item, position)
                        )
                    } else {
                        if (VlogUtil.needSubscribe(item)) {
                            VlogUtil.showSubscribeDialog(
                                requireContext(),
                                VlogUtil.getSubscribeOptionList(item),
                                RecommendSubscribeCallback(this, item, position)
                            )
                            StatisticsUtil.postPayClickUM(
                                requireContext(),
                                "点击订阅",
                                item.contactInfo.identifier,
                                item.id.toString()
                            )
                        } else {
                            VlogUtil.showPayDialog(
                                requireContext(),
                                AppUtil.getCurrencySymbol(item.currency),
                                item.buyAmount,
                                RecommendBuyCallback(this, item, position)
                            )
                            StatisticsUtil.postPayClickUM(
                                requireContext(),
                                "点击购买",
                                item.contactInfo.identifier,
                                item.id.toString()
                            )
                        }
                    }
                }
                // Reports the click and opens the comments sheet for this blog. When the count
                // changes, the row's blog is replaced with a copy carrying the new count, because
                // protobuf messages are changed only through toBuilder. The count is also
                // broadcast, and onVlogCommentEvent in this same fragment receives it too.
                R.id.tv_comment -> {
                    activity?.let {
                        StatisticsUtil.umPostDiscoverEvent(it, DiscoveryEventKey.Click_Comment, item.id)
                    }
                    val blogVideoItem = BlogVideoItem();
                    blogVideoItem.id = item.id
                    blogVideoItem.identifier = item.contactInfo.identifier
                    val fragment: CommentsFragment = CommentsFragment.getInstance(blogVideoItem,null)
                    fragment.setCommentListener {
                        val newItem = item.toBuilder().setCommentQuantity(it.toLong()).build()
                        this.dataList[position] = newItem;
                        adapter.notifyItemChanged(position)
                        EventBus.getDefault().post(VlogCommentEvent(item.id, it.toLong()))
                    };
                    fragment.show(childFragmentManager, "comments")
                }
                R.id.vg_share -> {
                    showShareDialog(item, item.shareUrl);
                }
                // The reward bounds arrive as strings; any value that does not parse becomes 0f.
                R.id.ll_reward -> {
                    activity?.let {
                        VlogUtil.showRewardDialog(
                            it,
                            item.contactInfo,
                            item.currency,
                            item.rewardMinAmount.toFloatOrNull() ?: 0f,
                            item.rewardMaxAmount.toFloatOrNull() ?: 0f,
                            RecommendRewardCallback(this, item, position)
                        );
                    }
                    StatisticsUtil.postPayClickUM(
                        requireContext(),
                        "点击打赏",
                        item.contactInfo.identifier,
                        item.id.toString()
                    )
                }
                // The cast succeeds only when the clicked view is a LikeButtonView; for any other
                // view this click does nothing here.
                R.id.btn_like,R.id.tv_like_num -> {
                    (view as? LikeButtonView)?.apply {
                        presenter.likeVlog(item.id, isChecked)
                    }
                }
                R.id.prepare_view -> {
                    activity?.let {
                        VlogListActivity.startVlogListActivity(
                            it,
                            "",
                            position,
                            0,
                            "recommend_list",
                            dataList,
                            false
                        )
                    }
                }
            }
        }, { imageView: ImageView, i: Int, i2: Int, list: List<Circle.ImgInfo> ->
            activity?.let {
                // The image lambda opens the full-screen list at blog i, starting from image index
                // i2 within that blog.
                VlogListActivity.startVlogListActivity(it, "", i, i2, 0, "recommend_list", dataList, false);
            }
        })

        recyclerView.adapter = adapter
        // Must run before setProgressManager, because mVideoView is null until then. If there is
        // no activity it stays null, and every later call made through ?. does nothing.
        initVideoView()
        mVideoView?.setProgressManager(ProgressManagerImpl())

        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // When a row leaves the window while holding the shared player, the player is released
            // unless it is full screen. playVideo inserts the player at index 0, so the identity
            // check reads child 0. Any image carousel in the row is paused.
            override fun onChildViewDetachedFromWindow(view: View) {
                val playerContainer = view.findViewById<FrameLayout>(R.id.vg_play_video)
                val videoView = playerContainer.getChildAt(0)
                val videoView1 = mVideoView
                if (videoView != null && videoView1 != null && videoView === videoView1) {
                    if (!videoView1.isFullScreen) {
                        releaseVideoView()
                    }
                }

                val vlogImgView = view.findViewById<VlogImgView>(R.id.vlog_img_view)
                vlogImgView?.apply {
                    pausePlay()
                }
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Auto-play is chosen only once scrolling has settled, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    autoPlayVideo(recyclerView)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = layoutManager
                var firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()
                // Example: with 30 items loaded, the trigger is when the first fully visible
                // position is 19 while moving down. Because mLastVisiblePos stays 19 until the
                // position changes, loadMore is called only once.
                val size = dataList.size
                // preload the next page while scrolling down, once ten items remain below
                if (dy > 0 && firstVisibleItemPosition == size - 10 - 1 && firstVisibleItemPosition != mLastVisiblePos) {
                    loadMore()
                }
                mLastVisiblePos = firstVisibleItemPosition
            }
        })
        // Hides the button, posts "refresh_follow_blog" for other subscribers, then starts the
        // refresh animation, whose listener calls initData.
        btnRefresh.clickNoRepeat {
            btnRefresh.visibility = View.GONE
            EventBusUtil.post("refresh_follow_blog")
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Lets ImageWatcher load an image by passing the URI's string form to GlideManager.
     */
    override fun load(context: Context, pos: Int, uri: Uri, lc: ImageWatcher.LoadCallback) {
        GlideManager.loadImage(context, uri.toString(), lc)
    }

    override fun loadData() {
    }

    /**
     * Uses the id of the last loaded blog as the cursor, or -1 when nothing is loaded.
     */
    fun loadMore() {
        val lastBlogId = dataList.lastOrNull()?.id ?: -1
        presenter.getRecommendList(lastBlogId)
    }

    /**
     * Mirrors initView: unregisters from EventBus and the network receiver and releases the shared
     * player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        mVideoView?.run {
            release()
        }
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    /**
     * Both this method and onRecommendBlogNew subscribe to Event, so every Event reaches both, and
     * each one acts only on its own names. "GroupVideoChat" releases the player and
     * "refresh_recommend" reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "GroupVideoChat" -> {
                mVideoView?.run {
                    release()
                }
            }
            "refresh_recommend" -> {
                btnRefresh.visibility = View.GONE
                initData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onRecommendBlogNew(event: Event<T>) {
        when (event.eventName) {
            "new_recommend_blog" -> {
                btnRefresh.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On reconnect, the list is reloaded only if the adapter still has nothing to show.
     */
    override fun onNetConnected(networkType: NetworkType?) {
        if (adapter.dataList.isNullOrEmpty()) {
            refreshData()
        }
    }

    override fun onNetDisconnected() {

    }

    /**
     * A player that is still preparing is released outright; otherwise it is only paused. The
     * current row's browse record is then closed, so time spent on it is reported when the screen
     * is left.
     */
    override fun onPause() {
        super.onPause()
        pageLoading.cancelAnimation()
        pageLoading.visibility = View.GONE
        if (mVideoView?.currentPlayState == VideoView.STATE_PREPARING) {
            mVideoView?.run {
                release()
            }
        } else {
            mVideoView?.pause()
        }
        if (mCurPos >= 0 && mCurPos < dataList.size) {
            val blog = dataList[mCurPos]
            browseEvent(blog)
        }
    }

    override fun onPictureClick(v: ImageView?, uri: Uri?, pos: Int): Boolean {
        return false
    }

    override fun onPictureLongPress(v: ImageView?, uri: Uri?, pos: Int, codeResult: String?) {
        return
    }

    /**
     * Posting delays the call until after layout. Playback resumes at the last played row, or row
     * 0. Passing true lets playVideo restart a row it would otherwise skip as already played.
     */
    override fun onResume() {
        super.onResume()
        if (!notResume && dataList.isNotEmpty()) {
            recyclerView.post {
                startPlay(if (mLastPos == -1) 0 else mLastPos, true)
            }
        }
        notResume = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserPayEvent(event: VlogPayEvent) {
        // Filters a snapshot copy on the io thread, then looks up the index in the live list on
        // the main thread. indexOf uses protobuf value equality, so a blog changed since the
        // snapshot gives -1 and is skipped. Here false is passed where paySuccess passes true.
        val disposable = Observable.fromIterable(dataList.toList())
            .filter { it.id == event.blogId }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val index = dataList.indexOf(it)
                if (index < 0) return@subscribe
                presenter.getBlogById(event.blogId, index, 1, false)
            }
        addDisposable(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSubscribeEvent(event: VlogSubscribeEvent) {
        // A subscription can unlock several of an author's posts, so the whole first page is
        // reloaded instead of one row.
        presenter.getRecommendList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogCommentEvent(event: VlogCommentEvent) {
        val disposable = Observable.fromIterable(dataList.toList())
            .filter { it.id == event.vlogId }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val index = dataList.indexOf(it)
                if (index < 0) return@subscribe
                val newItem = it.toBuilder().setCommentQuantity(event.commentCount).build()
                dataList[index] = newItem
                adapter.notifyItemChanged(index)
            }
        addDisposable(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogDeleteByAutherEvent(event: VlogDeleteByAutherEvent) {
        // Removes every row by the matching author, then notifies the adapter once on completion,
        // or on error, rather than once per removed row.
        val disposable = Observable.fromIterable(dataList.toList())
            .filter {
                // Entries without contact info are never matched. The event carries the author's
                // vtId, as gossipBlog sends it.
                if (it.hasContactInfo()) {
                    it.contactInfo.vtId == event.vlogAuthorId
                } else {
                    false
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val index = dataList.indexOf(it)
                if (index < 0) return@subscribe
                dataList.removeAt(index)
            }, {
                adapter.notifyDataSetChanged()
            }, {
                adapter.notifyDataSetChanged()
            })
        addDisposable(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogDeleteEvent(event: VlogDeleteEvent) {
        // Removes the single matching row and redraws the whole list, since later rows shift up.
        val disposable = Observable.fromIterable(dataList.toList())
            .filter { it.id == event.vlogId }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val index = dataList.indexOf(it)
                if (index < 0) return@subscribe
                dataList.removeAt(index)
                adapter.notifyDataSetChanged()
            }
        addDisposable(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogFollowEvent(event: VlogFollowEvent) {
        // Updates the follow flag on every row by that author, with one notifyItemChanged per row.
        val disposable = Observable.fromIterable(dataList.toList())
            .filter { it.contactInfo.identifier == event.identifier }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val index = dataList.indexOf(it)
                if (index < 0) return@subscribe
                val contactInfo = it.contactInfo.toBuilder().setFollow(event.follow).build()
                val newItem = it.toBuilder().setContactInfo(contactInfo).build()
                dataList[index] = newItem
                adapter.notifyItemChanged(index)
            }
        addDisposable(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogLikeEvent(event: VlogLikeEvent) {
        // Example: a blog with 5 likes and event.like true becomes 6 with the like flag set; with
        // event.like false it becomes 4.
        val disposable = Observable.fromIterable(dataList.toList())
            .filter { it.id == event.vlogId }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val index = dataList.indexOf(it)
                if (index < 0) return@subscribe
                val newItem =
                    it.toBuilder().setLikeQuantity(it.likeQuantity + if (event.like) 1 else -1)
                        .setLike(event.like).build()
                dataList[index] = newItem
                adapter.notifyItemChanged(index)
            }
        addDisposable(disposable)
    }

    /**
     * Type 1 shows a progress dialog and refetches the blog, which later arrives through
     * refreshItem. Type 2 posts VlogSubscribeEvent, which this fragment's onUserSubscribeEvent
     * turns into a full reload. Any other type only reports and shows the toast.
     */
    fun paySuccess(identifier: String, blogId: Long, position: Int, type: Int) {
        StatisticsUtil.postPayClickUM(
            requireContext(),
            "购买成功",
            identifier,
            blogId.toString()
        )
        Utils.toast(R.string.str_pay_success)
        when (type) {
            1 -> {
                expansion?.showProgressDialog("")
                presenter.getBlogById(blogId, position, 1, true)
            }
            2 -> {
                EventBus.getDefault().post(VlogSubscribeEvent(identifier, blogId))
            }
        }
    }

    fun refreshData() {
        refreshLayout.autoRefresh()
    }

    /**
     * Called with a refetched blog. It replaces the row and starts it playing, so newly unlocked
     * content plays at once. With sendEvent true, it broadcasts VlogPayEvent for other screens.
     */
    fun refreshItem(blog: Circle.Blog, position: Int, sendEvent: Boolean) {
        expansion?.dismissProgressDialog()
        dataList[position] = blog
        adapter.notifyItemChanged(position)
        startPlay(position)
        if (sendEvent)
            EventBus.getDefault().post(VlogPayEvent(blog.id))
    }

    /**
     * The share text is the post's content, or the author's last name plus a suffix when the
     * content is blank. The boolean tells the share manager whether the viewer is the author.
     */
    fun showShareDialog(item: Circle.Blog, shareUrl: String) {
        val string = if (item.content.isNullOrBlank()) {
            item.contactInfo.lastName + resources.getString(R.string.str_share_blog_suffix)
        } else {
            item.content
        }
        shareManager.showShareDialog(
            string,
            "@" + item.contactInfo.lastName,
            item.coverInfo.url,
            shareUrl,
            item.contactInfo.identifier == VtUserCache.getInstance().identifier,
            RecommendShareActionHandler(item, this)
        )
    }

    /**
     * Creates the shared player and controller. Whenever the player reaches the idle state, it is
     * removed from its row, mCurPos moves into mLastPos, and mCurPos becomes -1.
     */
    private fun initVideoView() {
        val ctx = activity ?: return
        mVideoView = VideoView(ctx).apply {
            setPlayerBackgroundColor(Color.TRANSPARENT)
            setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
            setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    if (playState == VideoView.STATE_IDLE) {
                        Utils.removeViewFormParent(mVideoView)
                        mLastPos = mCurPos
                        mCurPos = -1
                    }
                }
            })
        }
        mController = VlogVideoController(ctx).apply {
            setEnableOrientation(false)
        }
        mVideoView?.setVideoController(mController)
    }

    private fun autoPlayVideo(recyclerView: RecyclerView?) {
        // Does nothing when no row's content container is fully visible.
        val fullVisiblePos = getFullVisiblePos(recyclerView)
        if (fullVisiblePos != -1) {
            startPlay(fullVisiblePos)
        }
    }

    /**
     * Returns the adapter position of the first laid-out child whose content container is visible
     * from its top edge to its full height. For example, a 600px container clipped by 100px at the
     * top reports top 100 and is skipped. This relies on the adapter storing the ViewHolder as
     * each row's tag.
     */
    private fun getFullVisiblePos(recyclerView: RecyclerView?): Int {
        if (recyclerView == null) return -1
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i) ?: continue
            val vh: RecommendAdapter.ViewHolder = childView.tag as RecommendAdapter.ViewHolder
            val rect = Rect()
            vh.vgContentContainer.getLocalVisibleRect(rect);
            val height = vh.vgContentContainer.height
            if (rect.top == 0 && rect.bottom == height) {
                return vh.mPosition
            }
        }
        return -1
    }

    /**
     * Closes the current row's browse record once that row is no longer visible, if a record is
     * still open for it.
     */
    private fun handleBlogVisible(recyclerView: RecyclerView) {
        if (mCurPos >= 0 && mCurPos < dataList.size) {
            val blog = dataList[mCurPos]
            if (TimeRecordUtil.contains(blog.id.toString()) && !isVisible(recyclerView, mCurPos)) {
                browseEvent(blog)
            }
        }
    }

    /**
     * removeTimeRecord returns the record only if one was open, so calling this twice for the same
     * blog posts at most one browse event.
     */
    private fun browseEvent(blog: Circle.Blog) {
        TimeRecordUtil.removeTimeRecord(blog.id.toString())?.apply {
            val event = BlogEventLog(Statistics.AppEvent.BLOG_BROWSE).apply {
                this.browseStartTime = start
                this.browseEndTime = end
                this.eventData = duration
                this.targetName = blog.contactInfo.lastName
                this.targetUserId = blog.contactInfo.identifier
                this.blogId = blog.id
                this.blogNeedBuy = blog.needBuy
                this.blogContent = blog.content
                this.video = blog.video
                this.resourceSize = blog.resourceSize
                this.authTypeValue = blog.authType.number
            }
            StatisticsUtil.postServer(event)
        }
    }

    /**
     * Here position is used as a child index. The row counts as visible if its container's rect
     * overlaps the band from 0 to screenHeight.
     */
    private fun isVisible(recyclerView: RecyclerView?, position: Int): Boolean {
        if (recyclerView != null && position < recyclerView.childCount) {
            val childView = recyclerView.getChildAt(position)
            val tag = childView.tag
            val vh = tag as RecommendAdapter.ViewHolder
            val rect = Rect()
            vh.vgContentContainer.getLocalVisibleRect(rect)
            return rect.bottom > 0 && rect.top < screenHeight
        }
        return false
    }

    /**
     * Returns early for the row last played unless canReply is set, and releases any earlier
     * playback. Rows with no images, or locked rows, do not play. The URL goes through the caching
     * proxy, with an empty string when there is none. If the row is not laid out, the method
     * returns after setUrl without starting. The player is inserted at index 0 beneath the row's
     * overlays and registered under the "list" tag.
     */
    private fun playVideo(position: Int, canReply: Boolean) {
        if (mLastPos == position && !canReply) return
        if (mLastPos != -1) {
            releaseVideoView()
        }
        val dataBean = dataList[position]
        if (dataBean.imgInfoCount == 0 || VlogUtil.showLock(dataBean)) {
            mLastPos = mCurPos
            return
        }
        val proxy = ProxyVideoCacheManager.getProxy(activity)
        val videoUrl = dataBean.videoInfo?.url
        val proxyUrl = proxy.getProxyUrl(videoUrl ?: "")
        mVideoView?.setUrl(proxyUrl)
        val layoutManager = layoutManager
        val itemView = layoutManager.findViewByPosition(position) ?: return
        val viewHolder = itemView.tag as RecommendAdapter.ViewHolder
        mController!!.addControlComponent(viewHolder.prepareView, true)
        Utils.removeViewFormParent(mVideoView)
        viewHolder.vgPlayVideo.addView(mVideoView, 0)
        VideoViewManager.instance().add(mVideoView, "list")
        mVideoView?.start()
        mCurPos = position
        mLastPos = mCurPos
    }

    /**
     * Releases the player, leaves full screen if needed, forces portrait, and clears mCurPos.
     */
    private fun releaseVideoView() {
        mVideoView?.release()
        if (mVideoView?.isFullScreen == true) {
            mVideoView?.stopFullScreen()
        }
        if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    /**
     * Clicks are dispatched by index, so the order in which items are added must match the when
     * branches. The first three options send gossipBlog with different reasons behind a progress
     * dialog; the fourth opens the report screen.
     */
    private fun showContentFeedbackDialog(blog: Circle.Blog) {
        val items = arrayListOf<BottomItem>()
        val bottomItem1 = BottomItem(getString(R.string.uninterested))
        bottomItem1.contentGravity = Gravity.START or Gravity.CENTER_VERTICAL
        bottomItem1.titleColor = Color.parseColor("#B2E8E8E9")
        bottomItem1.leftResId = R.drawable.ic_mood_sad;

        val bottomItem2 =
            BottomItem(getString(R.string.dont_look_this_blogger, blog.contactInfo.lastName))
        bottomItem2.contentGravity = Gravity.START or Gravity.CENTER_VERTICAL
        bottomItem2.titleColor = Color.parseColor("#B2E8E8E9")
        bottomItem2.leftResId = R.drawable.ic_user_remove;

        val bottomItem3 = BottomItem(getString(R.string.poor_content_quality))
        bottomItem3.contentGravity = Gravity.START or Gravity.CENTER_VERTICAL
        bottomItem3.titleColor = Color.parseColor("#B2E8E8E9")
        bottomItem3.leftResId = R.drawable.ic_thumb_down;

        val bottomItem4 = BottomItem(getString(R.string.report))
        bottomItem4.contentGravity = Gravity.START or Gravity.CENTER_VERTICAL
        bottomItem4.titleColor = Color.parseColor("#B2E8E8E9")
        bottomItem4.leftResId = R.drawable.ic_alert_triangle;
        items.add(bottomItem1)
        items.add(bottomItem2)
        items.add(bottomItem3)
        items.add(bottomItem4)
        val dialog =
            BottomPopupDialog(requireContext(), items, getString(R.string.content_feedback));
        dialog.showCancelBtn(false)
        dialog.show();
        dialog.setOnItemClickListener { view, position ->
            when (position) {
                0 -> {
                    expansion.showProgressDialog("")
                    presenter.gossipBlog(
                        blog.id,
                        blog.contactInfo.vtId,
                        Circle.GossipEnum.GOSSIP_NOT_FAV
                    )
                }
                1 -> {
                    expansion.showProgressDialog("")
                    presenter.gossipBlog(
                        blog.id,
                        blog.contactInfo.vtId,
                        Circle.GossipEnum.GOSSIP_NOT_SEE
                    )
                }
                2 -> {
                    expansion.showProgressDialog("")
                    presenter.gossipBlog(
                        blog.id,
                        blog.contactInfo.vtId,
                        Circle.GossipEnum.GOSSIP_NOT_GOOD
                    )
                }
                3 -> {
                    FeedbackActivity.staticReportBlogActivity(requireActivity(), blog.id, 0)
                }

            }
        }
    }

    /**
     * Ignores an empty list or an out-of-range position. It then records browse time, opens a
     * timer for the new row, and either plays the video or releases the player for an image post.
     */
    private fun startPlay(position: Int, canReply: Boolean = false) {
        if (dataList.isEmpty() || position > dataList.size - 1) {
            return
        }

        // 记录浏览上一个blog时间
        val now = System.currentTimeMillis() / 1000
        context?.let { context ->
            if (lastPlayTime > 0) {
                // Only when moving to a different valid row is the previous row's time reported.
                // Example: a start at 1000 and now 1012 gives a duration of 12 seconds.
                if (position != mCurPos && mCurPos >= 0 && mCurPos < dataList.size) {
                    dataList[mCurPos].apply {
                        val entryName =
                            if (this.video) DiscoveryTimerKey.Browse_Recommend_Video else DiscoveryTimerKey.Browse_Recommend_Img
                        val duration = now - lastPlayTime
                        StatisticsUtil.umPostDiscoverTimer(
                            context,
                            entryName,
                            this.id,
                            duration
                        )
                        UmEventReport.reportRecommendBlogRead(
                            requireContext(),
                            this,
                            lastPlayTime,
                            now,
                            duration
                        )
                    }
                    browseEvent(dataList[mCurPos])
                }
            }
        }
        val positionId = dataList[position].id.toString()
        // A new timer starts for a different row, or for the same row whose record was already
        // closed, for example by onPause. This keeps replays of a row with a still-open record
        // from resetting its start time.
        if (position != mCurPos || !TimeRecordUtil.contains(positionId)) {
            TimeRecordUtil.addTimeRecord(positionId)
            lastPlayTime = now
        }

        if (dataList[position].video) {
            playVideo(position, canReply)
        } else {
            // Image posts have nothing to play, so the shared player is released and the row is
            // simply marked as current.
            mVideoView?.run {
                release()
            }
            mCurPos = position
            mLastPos = mCurPos
        }
    }
}

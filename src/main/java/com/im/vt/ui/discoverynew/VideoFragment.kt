/*
 * Shows one blog post, either a looping video or a picture set, as a page with author info, like,
 * collect, comment, share, reward and pay controls. initView rebuilds the post from the protobuf
 * bytes that getNewInstance stored in the arguments, binds the views, calls refreshView to fill
 * them, and wires each control to the presenter. onResume starts playback and a browse-time record
 * and asks the presenter for fresh data. onPause reports read time, releases the player and posts
 * the browse log. Presenter callbacks such as refreshItem and the modify…Success methods, plus the
 * EventBus subscribers, keep the post in step with other pages that show the same blog.
 */
package com.im.vt.ui.discoverynew

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.common.component.view.ExpandableCharaTextView
import com.common.util.Utils
import com.common.util.event.Event
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.BlogEventLog
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.model.event.VlogCollectEvent
import com.im.vt.model.event.VlogCommentEvent
import com.im.vt.model.event.VlogLikeEvent
import com.im.vt.model.event.VlogPayEvent
import com.im.vt.model.event.VlogPaySetEvent
import com.im.vt.model.event.VlogPermSetEvent
import com.im.vt.model.event.VlogSubscribeEvent
import com.im.vt.permission.DialogManager
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.statistics.TimeRecordUtil
import com.im.vt.statistics.UmEventReport
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discovery.CommentsFragment
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.profile.ProfileActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.DateUtil
import com.im.vt.utils.payutil.HoloPay
import com.im.vt.utils.videocache.PreloadManager
import com.im.vt.widget.PendantImageView
import com.im.vt.widget.bottomPopupDialog.BottomItem
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog
import com.im.vt.widget.likeanim.LikeButtonView
import com.im.vt.widget.vlogimg.VlogImgView
import com.im.vt.widget.vlogvideo.VlogVideoController
import com.im.vt.widget.vlogvideo.VlogVideoView
import com.im.vt.widget.vlogvideo.render.VlogRenderViewFactory
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.Circle
import com.vt.common.proto.Circle.AuthType
import com.vt.common.proto.Statistics
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * Holds the post as the immutable protobuf message vlogInfo. Every like, collect, follow, comment,
 * permission or pay change builds a new message with toBuilder and reassigns the field, so
 * handlers must read vlogInfo again at the moment they run rather than keep an earlier reference.
 */
@RequiresPresenter(VideoPresenter::class)
class VideoFragment : BaseFragment<VideoPresenter>() {

    /**
     * Stays null until refreshView handles a video post; startPlay asks it for the play URL.
     */
    private var mPreloadManager: PreloadManager? = null
    private lateinit var videoView: VideoView

    private lateinit var tvAuthor: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvContent: ExpandableCharaTextView
    lateinit var ivAvatar: PendantImageView
    private lateinit var ivFollow: ImageView
    private lateinit var btnLike: LikeButtonView
    private lateinit var tvLikeNum: TextView
    private lateinit var btnCollect: LikeButtonView
    private lateinit var tvCollectNum: TextView
    private lateinit var tvCommentNum: TextView
    private lateinit var tvShare: TextView
    private lateinit var tvReward: TextView
    private lateinit var ivCover: ImageView
    private lateinit var vlogImgView: VlogImgView

    private lateinit var flPay: View
    private lateinit var tvResourceDesc: TextView
    private lateinit var btnPay: View
    private lateinit var tvPay: TextView
    private lateinit var flError: View

    private lateinit var llMySett: View
    private lateinit var tvPaySett: TextView
    private lateinit var tvPermSett: TextView
    private lateinit var tvVlogDeleted: TextView

    /**
     * Taken from the arguments in initView and replaced as a whole by refreshItem and by every
     * local edit.
     */
    internal lateinit var vlogInfo: Circle.Blog
    /**
     * Built once in initView from the first vlogInfo and never rebuilt, so the comments panel and
     * private-letter sharing keep using the post as it was when the page was created.
     */
    private lateinit var vlogVideoItem: BlogVideoItem
    /**
     * Recreated on every refreshView for a video post; the previous instance is kept only long
     * enough to copy its like listener across.
     */
    private var vlogComponent: VlogVideoView? = null
    private var videoThumb: ImageView? = null
    private lateinit var commentsFragment: CommentsFragment
    private lateinit var shareImgDialog: ShareImgFragmentDialog
    private lateinit var shareManager: ShareManager

    /**
     * Makes the "withdrawn" toast appear at most once for this fragment instance, however often
     * playItem runs.
     */
    private var blogWithdrawTipShow = false
    /**
     * True between onResume and onPause; refreshItem restarts playback only while it is set.
     */
    private var onResumed = false
    private var fromProfile = false // 是否来自个人主页
    private var fromRecommend = false // 是否来自我的主页-推荐
    private var position = -1
    private var isMainAttention = false // 是否来自首页-关注
    /**
     * Start of the current viewing session in whole seconds, set by playItem. Zero means no open
     * session, so onPause reports nothing.
     */
    private var playTime = 0L

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_vlog_item
    }

    /**
     * When TimeRecordUtil returns a record for this post's id (the one begun in onResume), copies
     * its start, end and duration together with author, content, price and permission fields into
     * a BLOG_BROWSE log and sends it. With no record, nothing is sent.
     */
    private fun browseEvent(blog: Circle.Blog) {
        val record = TimeRecordUtil.removeTimeRecord(blog.id.toString())
        if (record != null) {
            val browseLog = BlogEventLog(Statistics.AppEvent.BLOG_BROWSE)
            browseLog.browseStartTime = record.start
            browseLog.browseEndTime = record.end
            browseLog.eventData = record.duration
            browseLog.targetName = blog.contactInfo.lastName
            browseLog.targetUserId = blog.contactInfo.identifier
            browseLog.blogId = blog.id
            browseLog.blogNeedBuy = blog.needBuy
            browseLog.blogContent = blog.content
            browseLog.video = blog.video
            browseLog.resourceSize = blog.resourceSize
            browseLog.authTypeValue = blog.authType.number
            StatisticsUtil.postServer(browseLog)
        }
    }

    /**
     * Acts only when the picture view is visible, that is, for picture posts; a video is not
     * touched by pager drags.
     */
    private fun imgPause() {
        if (vlogImgView.visibility == View.VISIBLE) {
            vlogImgView.pausePlay()
        }
    }

    /**
     * Counterpart of imgPause, with the same visibility guard.
     */
    private fun imgResume() {
        if (vlogImgView.visibility == View.VISIBLE) {
            vlogImgView.resumePlay()
        }
    }

    /**
     * The withdrawn toast does not stop playback: a withdrawn post still gets a session start and
     * still plays.
     */
    private fun playItem() {
        if (vlogInfo.state == Circle.BlogState.BLOG_STATUS_WITHDRAWAL) {
            if (!blogWithdrawTipShow) {
                blogWithdrawTipShow = true
                Utils.toast(R.string.str_blog_removed_tip)
            }
        }
        // Milliseconds are cut to whole seconds, e.g. 12345678 ms becomes 12345, so onPause's
        // durations are in seconds.
        playTime = System.currentTimeMillis() / 1000
        if (vlogInfo.video) {
            startPlay()
        } else {
            vlogImgView.playImg()
        }
    }

    // 初始化视频数据
    private fun refreshView(imgIndex: Int = -1) {
        // A locked post shows the pay overlay, and for pictures it also gets an empty list further
        // down, so no picture is shown behind the overlay.
        val showLock = VlogUtil.showLock(vlogInfo)
        flPay.visibility = if (showLock) View.VISIBLE else View.GONE

        // The video branch runs only when videoInfo is non-null; otherwise the player and picture
        // views keep their current visibility.
        if (vlogInfo.video) {
            vlogInfo.videoInfo?.let { video ->
                mPreloadManager = PreloadManager.getInstance(context)
                mPreloadManager?.let {
                    it.addPreloadTask(video.url, vlogInfo.id.toInt())
                }

                // A fresh controller and VlogVideoView are built on every refresh, but only while
                // the fragment is attached to an activity.
                activity?.let {
                    videoView.setLooping(true)
                    videoView.setRenderViewFactory(VlogRenderViewFactory())
                    val controller = VlogVideoController(it)
                    val oldComponent = vlogComponent
                    vlogComponent = VlogVideoView(it)
                    // Carries over the like handler that initView set on the earlier component.
                    // Without this, a refresh from refreshItem would leave the new component with
                    // no like handler.
                    oldComponent?.let { old -> vlogComponent!!.onLikeListener = old.onLikeListener }
                    videoThumb = vlogComponent!!.thumb
                    controller.addControlComponent(vlogComponent!!)
                    videoView.setVideoController(controller)
                }

                vlogImgView.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                // The width is converted to Float to avoid integer division. For example, 720 by
                // 1280 gives 0.5625, so the ratio becomes "h,0.5625:1". A height of 0 gives
                // Infinity, or NaN if the width is also 0.
                val percent = video.width.toFloat() / video.height
                val params = videoThumb?.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "h,$percent:1"
                videoThumb?.layoutParams = params
                videoThumb?.let {
                    Glide.with(this).load(vlogInfo.coverInfo.url)
                        .placeholder(android.R.color.white).into(it)
                }
                // Sets the raw URL; startPlay later replaces it with the URL from PreloadManager.
                videoView.setUrl(video.url)
            }
        } else {
            // imgIndex picks the starting picture. It comes from the arguments on first build and
            // is -1 when refreshItem calls with the default.
            vlogImgView.setData(if (showLock) emptyList() else vlogInfo.imgInfoList, imgIndex)
            vlogImgView.visibility = View.VISIBLE
            videoView.visibility = View.GONE
        }

        ivAvatar.loadAvatar(vlogInfo.contactInfo.avatar)
        ivAvatar.setPendantUrl(vlogInfo.contactInfo.pendant)
        // 资源大小
        if (vlogInfo.video) {
            // For video, resourceSize is formatted as a time with PlayerUtils.stringForTime; for
            // pictures, it is shown as a plain number next to the picture lock icon.
            tvResourceDesc.text = PlayerUtils.stringForTime(vlogInfo.resourceSize.toInt())
            val drawable = resources.getDrawable(R.mipmap.icon_lock_video)
            tvResourceDesc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            tvResourceDesc.text = vlogInfo.resourceSize.toString()
            val drawable = resources.getDrawable(R.mipmap.icon_lock_pic)
            tvResourceDesc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        // 用户备注
        val remark = vlogInfo.contactInfo.remark
        tvAuthor.text = '@' + AppUtil.getNickName(remark, vlogInfo.contactInfo.lastName)
        tvTime.text = " • " + DateUtil.getTimeFormatTextNoMillis(vlogInfo.publishTime)
        tvContent.text = vlogInfo.content

        btnLike.isChecked = vlogInfo.like
        btnCollect.isChecked = vlogInfo.collect
        tvLikeNum.text = VlogUtil.likeQuantityStr(vlogInfo)
        tvCollectNum.text = VlogUtil.collectQuantityStr(vlogInfo)
        tvCommentNum.text = VlogUtil.commentQuantityStr(vlogInfo)

        // For other users' posts, INVISIBLE keeps the follow icon's space. The block below may
        // override this with VISIBLE or GONE when the post has no spaceId.
        if (vlogInfo.contactInfo.identifier != VtUserCache.getInstance().identifier) {
            ivFollow.visibility = if (vlogInfo.contactInfo.follow) View.INVISIBLE else View.VISIBLE
        }
        tvReward.visibility = if (vlogInfo.reward) View.VISIBLE else View.INVISIBLE

        // Owner settings appear only for posts with a blank spaceId. On your own post, the
        // settings row shows unless the page was opened from the recommend list, the pay setting
        // hides for private posts, and the follow icon hides. On others' posts, the row hides and
        // the follow icon is either VISIBLE or GONE.
        if (vlogInfo.spaceId.isNullOrBlank()) {
            if (vlogInfo.contactInfo.identifier == VtUserCache.getInstance().identifier) {
                llMySett.visibility = if (fromRecommend) View.GONE else View.VISIBLE
                tvPaySett.visibility =
                    if (vlogInfo.authType != AuthType.AUTH_PRIVATE) View.VISIBLE else View.GONE
                ivFollow.visibility = View.GONE
            } else {
                llMySett.visibility = View.GONE
                ivFollow.visibility = if (!vlogInfo.contactInfo.follow) View.VISIBLE else View.GONE
            }
        } else {
            llMySett.visibility = View.GONE
        }
        // The label is cleared first and then set from exactly one branch. A post that needs a
        // subscription shows its cheapest option as symbol + amount + "/" + duration text, e.g.
        // "$" + "5" + "/" + the duration description. Otherwise the label shows the currency
        // symbol followed by buyAmount.
        tvPay.text = ""
        if (VlogUtil.needSubscribe(vlogInfo)) {
            val drawable = resources.getDrawable(R.mipmap.icon_subscribe)
            tvPay.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            val subscribeOption = VlogUtil.getMinSubscribeOption(vlogInfo)
            tvPay.text = tvPay.context.getString(
                R.string.str_subscribe,
                subscribeOption.currencyInfo.symbol + subscribeOption.amount + "/" + VlogUtil.getSubscribeDurationDesc(
                    subscribeOption.duration
                )
            )
        } else {
            val drawable = resources.getDrawable(R.mipmap.icon_pay)
            tvPay.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tvPay.text = tvPay.context.getString(
                R.string.str_buy_blog,
                AppUtil.getCurrencySymbol(vlogInfo.currency) + vlogInfo.buyAmount
            )
        }

        // ivCover shows the error image when the cover fails to load; the video thumb above uses a
        // white placeholder instead.
        Glide.with(this).load(vlogInfo.coverInfo.url).error(R.mipmap.ic_img_error).into(ivCover)
    }

    /**
     * Builds four rows in a fixed order: public, fans, friends, private. The click handler maps
     * list position to AuthType by that order, so any reordering of list.add must also change the
     * when below.
     */
    private fun showPublishAuthDialog(publishAuth: AuthType) {
        val list = ArrayList<BottomItem>()
        val activity = activity
        val item1 = BottomItem(
            getString(R.string.push_moment_auth_public),
            getString(R.string.str_visible_to_all)
        )
        item1.setContentGravity(Gravity.START.or(Gravity.CENTER_VERTICAL))
        item1.setLeftResId(R.drawable.ic_visible)
        val item2 = BottomItem(
            getString(R.string.discover_fans),
            getString(R.string.your_follower_visbile)
        )
        item2.setContentGravity(Gravity.START.or(Gravity.CENTER_VERTICAL))
        item2.setLeftResId(R.drawable.ic_fans)
        val item3 = BottomItem(
            getString(R.string.friend),
            getString(R.string.friend_visible)
        )
        item3.setContentGravity(Gravity.START.or(Gravity.CENTER_VERTICAL))
        item3.setLeftResId(R.drawable.ic_friends)
        val item4 = BottomItem(
            getString(R.string.privacy),
            getString(R.string.visible_only)
        )
        item4.setContentGravity(Gravity.START.or(Gravity.CENTER_VERTICAL))
        item4.setLeftResId(R.drawable.ic_not_visible)
        setViewChecked(item1, item2, item3, item4, publishAuth)
        list.add(item1)
        list.add(item2)
        list.add(item3)
        list.add(item4)
        val dialog = BottomPopupDialog(activity, list)
        dialog.showCancelBtn(false)
        dialog.show()
        // Picking private (position 3) on a post that needs buying only shows a toast. Any
        // position other than 1, 2 or 3 maps to AUTH_PUBLIC. The tick moves before the presenter
        // replies, while vlogInfo.authType changes only in modifyAuthTypeSuccess.
        dialog.setOnItemClickListener { view, position ->
            if (vlogInfo.needBuy && position == 3) {
                Utils.toast(R.string.str_perm_tip)
                return@setOnItemClickListener
            }
            var authType = AuthType.AUTH_PUBLIC
            when (position) {
                1 -> authType = AuthType.AUTH_ONLY_FANS
                2 -> authType = AuthType.AUTH_FRIENDS
                3 -> authType = AuthType.AUTH_PRIVATE
            }
            setViewChecked(item1, item2, item3, item4, authType)
            presenter.modifyBlogAuthType(vlogInfo.id, authType)
        }
    }

    /**
     * Exactly one row gets the tick; a resource id of 0 clears the others. === on enum constants
     * compares the same way as ==.
     */
    private fun setViewChecked(
        item1: BottomItem,
        item2: BottomItem,
        item3: BottomItem,
        item4: BottomItem,
        authType: AuthType
    ) {
        item1.setRightResId(if (authType === AuthType.AUTH_PUBLIC) R.drawable.ic_tick else 0)
        item2.setRightResId(if (authType === AuthType.AUTH_ONLY_FANS) R.drawable.ic_tick else 0)
        item3.setRightResId(if (authType === AuthType.AUTH_FRIENDS) R.drawable.ic_tick else 0)
        item4.setRightResId(if (authType === AuthType.AUTH_PRIVATE) R.drawable.ic_tick else 0)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        // Registered here and unregistered in onDestroyView, so the subscribers below run only
        // while the view exists.
        EventBus.getDefault().register(this)

        // Makes the fragment reachable from its root view through getTag.
        view.tag = this
        position = arguments?.getInt("position") ?: -1
        val imgIndex = arguments?.getInt("imgIndex") ?: 0
        fromProfile = arguments?.getBoolean("fromProfile") ?: false
        fromRecommend = arguments?.getBoolean("fromRecommend") ?: false
        isMainAttention = arguments?.getBoolean("isMainAttention") ?: false
        // Missing or unparsable bytes end in the catch, which leaves a default Blog with id 0 and
        // empty fields instead of a crash.
        vlogInfo = try {
            Circle.Blog.parseFrom(arguments?.getByteArray("vlog"))
        } catch (e: Exception) {
            Circle.Blog.getDefaultInstance()
        }
        // The comments panel and the share-image dialog are built once from this first version of
        // the post.
        vlogVideoItem = BlogVideoItem.toBlogVideoItem(vlogInfo)
        commentsFragment = CommentsFragment.getInstance(vlogVideoItem, null)
        shareImgDialog = ShareImgFragmentDialog.newBlogInstance(vlogInfo)
        shareManager = ShareManager(activity)

        // 播放控件
        videoView = view.findViewById(R.id.player)
        vlogImgView = view.findViewById(R.id.vlog_img_view)
        tvAuthor = view.findViewById(R.id.tv_author)
        tvTime = view.findViewById(R.id.tv_time)
        tvContent = view.findViewById(R.id.tv_content)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        ivFollow = view.findViewById(R.id.iv_follow)
        btnLike = view.findViewById(R.id.btn_like)
        tvLikeNum = view.findViewById(R.id.tv_like_num)
        btnCollect = view.findViewById(R.id.btn_collect)
        tvCollectNum = view.findViewById(R.id.tv_collect_num)
        tvCommentNum = view.findViewById(R.id.tv_comment_num)
        tvShare = view.findViewById(R.id.tv_share)
        tvReward = view.findViewById(R.id.tv_reward)
        ivCover = view.findViewById(R.id.iv_cover)
        flPay = view.findViewById(R.id.fl_pay)
        tvResourceDesc = view.findViewById(R.id.tv_resource_desc)
        btnPay = view.findViewById(R.id.btn_pay)
        tvPay = view.findViewById(R.id.tv_pay)
        flError = view.findViewById(R.id.fl_error)
        llMySett = view.findViewById(R.id.ll_my_sett)
        tvPaySett = view.findViewById(R.id.tv_pay_sett)
        tvPermSett = view.findViewById(R.id.tv_perm_sett)
        tvVlogDeleted = view.findViewById(R.id.tv_vlog_deleted)

        // Any player error shows the error overlay.
        videoView.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                if (playState == VideoView.STATE_ERROR) {
                    flError.visibility = View.VISIBLE
                }
            }
        })

        // 播放相关
        refreshView(imgIndex)
        // vlogComponent exists only if refreshView just built it for a video post; for pictures
        // this assignment is skipped.
        vlogComponent?.onLikeListener = {
            if (!vlogInfo.like) {
                btnLike.toggleChecked()
                vlogInfo = vlogInfo.toBuilder()
                    .setLikeQuantity(vlogInfo.likeQuantity + if (btnLike.isChecked) 1 else -1)
                    .setLike(btnLike.isChecked)
                    .build()
                tvLikeNum.text = VlogUtil.likeQuantityStr(vlogInfo)
                presenter.likeVlog(vlogInfo.id, btnLike.isChecked)
            }
        }
        // Same like-only rule for picture posts as for the video component above.
        vlogImgView.onLikeListener = {
            if (!vlogInfo.like) {
                btnLike.toggleChecked()
                vlogInfo = vlogInfo.toBuilder()
                    .setLikeQuantity(vlogInfo.likeQuantity + if (btnLike.isChecked) 1 else -1)
                    .setLike(btnLike.isChecked)
                    .build()
                tvLikeNum.text = VlogUtil.likeQuantityStr(vlogInfo)
                presenter.likeVlog(vlogInfo.id, btnLike.isChecked)
            }
        }
        // 点赞操作
        btnLike.setOnViewCheckedListener { isChecked ->
            presenter.likeVlog(vlogInfo.id, btnLike.isChecked)
        }
        // 收藏操作
        btnCollect.setOnViewCheckedListener { isChecked ->
            presenter.collectVlog(vlogInfo.id, btnCollect.isChecked)
        }
        // 关注操作
        ivFollow.clickNoRepeat {
            // The follow flag is also set to true locally, so a later refreshView keeps the follow
            // icon hidden without waiting for the server.
            presenter.followUser(vlogInfo.contactInfo.identifier)
            ivFollow.visibility = View.INVISIBLE
            vlogInfo = vlogInfo.toBuilder().setContactInfo(
                vlogInfo.toBuilder().contactInfo.toBuilder().setFollow(true)
                    .build()
            ).build()
        }
        // 进入用户主页
        ivAvatar.clickNoRepeat {
            // When a profile page opened this page for your own post, finishing returns to that
            // profile instead of stacking another ProfileActivity on top of it.
            if (fromProfile &&
                vlogInfo.contactInfo.identifier == VtUserCache.getInstance().identifier
            ) {
                activity?.finish()
            } else {
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtra("identifier", vlogInfo.contactInfo.identifier)
                activity?.startActivity(intent)
            }
        }
        // Same navigation rule as the avatar click.
        tvAuthor.clickNoRepeat {
            if (fromProfile && vlogInfo.contactInfo.identifier == VtUserCache.getInstance().identifier) {
                activity?.finish()
            } else {
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtra("identifier", vlogInfo.contactInfo.identifier)
                activity?.startActivity(intent)
            }
        }
        // 打开评论
        tvCommentNum.clickNoRepeat {
            // The comment listener is set again each time the panel opens. The new count replaces
            // the stored one and is broadcast. This fragment's own onVlogCommentEvent then returns
            // early because the counts already match.
            commentsFragment.setCommentListener { commentCount ->
                vlogInfo = vlogInfo.toBuilder().setCommentQuantity(commentCount.toLong()).build()
                tvCommentNum.text = VlogUtil.commentQuantityStr(vlogInfo)
                EventBus.getDefault()
                    .post(VlogCommentEvent(vlogInfo.id, vlogInfo.commentQuantity))
            }
            commentsFragment.showNow(childFragmentManager, "comments")

            activity?.let {
                StatisticsUtil.umPostDiscoverEvent(
                    it,
                    DiscoveryEventKey.Click_Comment,
                    vlogInfo.id
                )
            }
        }
        // Reward bounds arrive as strings; values that do not parse become 0f.
        tvReward.clickNoRepeat {
            activity?.let {
                VlogUtil.showRewardDialog(
                    it, vlogInfo.contactInfo, vlogInfo.currency,
                    vlogInfo.rewardMinAmount.toFloatOrNull() ?: 0f,
                    vlogInfo.rewardMaxAmount.toFloatOrNull() ?: 0f,
                    VideoFragmentRewardListener(this))
            }
            // The analytics click is sent even when no activity was available to show the dialog.
            StatisticsUtil.postPayClickUM(
                requireContext(),
                "点击打赏",
                vlogInfo.contactInfo.identifier,
                vlogInfo.id.toString()
            )
        }

        btnPay.clickNoRepeat {
            // A paid post that also offers a subscription lets the user choose between the two. It
            // returns before the click analytics that the other two branches send.
            if (VlogUtil.needSubscribe(vlogInfo) && vlogInfo.blogStatus == Circle.BlogStatusEnum.PAY) {
                val subscribeOption = VlogUtil.getMinSubscribeOption(vlogInfo)
                VlogUtil.showSelectPayOrSubscribeDialog(
                    activity,
                    subscribeOption.currencyInfo.symbol + subscribeOption.amount + "/" +
                            VlogUtil.getSubscribeDurationDesc(subscribeOption.duration),
                    AppUtil.getCurrencySymbol(vlogInfo.currency) + vlogInfo.buyAmount,
                    VideoFragmentPayOptionListener(this))
                return@clickNoRepeat
            }
            // 订阅
            if (VlogUtil.needSubscribe(vlogInfo)) {
                // Subscription-only path: every subscribe option of the post is offered.
                VlogUtil.showSubscribeDialog(
                    requireContext(),
                    VlogUtil.getSubscribeOptionList(vlogInfo),
                    VideoFragmentSubscribeListener(this))
                StatisticsUtil.postPayClickUM(
                    requireContext(),
                    "点击订阅",
                    vlogInfo.contactInfo.identifier,
                    vlogInfo.id.toString()
                )
            } else {
                // 支付
                VlogUtil.showPayDialog(
                    requireContext(),
                    AppUtil.getCurrencySymbol(vlogInfo.currency),
                    vlogInfo.buyAmount,
                    VideoFragmentBuyListener(this))
                // Purchase path, logged as a buy click.
                StatisticsUtil.postPayClickUM(
                    requireContext(),
                    "点击购买",
                    vlogInfo.contactInfo.identifier,
                    vlogInfo.id.toString()
                )
            }
        }
        // A private post cannot be made paid. Otherwise the chosen needBuy and amount go to the
        // presenter, and the result comes back through modifyPayInfoSuccess.
        tvPaySett.clickNoRepeat {
            if (vlogInfo.authType == AuthType.AUTH_PRIVATE) {
                Utils.toast(R.string.str_pay_tip)
                return@clickNoRepeat
            }
            VlogUtil.showPayInfoSett(
                activity, vlogInfo.needBuy,
                AppUtil.getCurrencySymbol(vlogInfo.currency), vlogInfo.buyAmount
            ) { needBuy, buyAmount ->
                presenter.modifyBlogPayInfo(vlogInfo.id, needBuy, buyAmount)
            }
        }
        tvPermSett.clickNoRepeat {
            // Passes the current authType so the tick starts on the post's present permission.
            showPublishAuthDialog(vlogInfo.authType)
        }
        tvShare.clickNoRepeat {
            // The share URL comes from the post itself; showShareDialog builds the title and the
            // rest.
            val shareUrl = vlogInfo.shareUrl
            showShareDialog(shareUrl)
        }
    }

    private fun startPlay() {
        // Playback stops here when the post has no imgInfoList entries or is locked. A missing
        // videoInfo leads to an empty string being passed to getPlayUrl.
        if (vlogInfo.imgInfoCount == 0) return
        if (VlogUtil.showLock(vlogInfo)) return
        videoView.setUrl(mPreloadManager?.getPlayUrl(vlogInfo.videoInfo?.url ?: ""))
        videoView.start()
    }

    /**
     * Once this label is visible, onResume skips playback, time recording and the data refresh.
     */
    fun changeVlogDeleted() {
        tvVlogDeleted.visibility = View.VISIBLE
    }

    /**
     * Starts WeChat pay with the order fields; the timestamp is converted to a string. The payment
     * start time, type, post, order id, amount and ids go to VideoFragmentPayListener together
     * with this fragment.
     */
    fun goPay(
        identifier: String, bean: AppPurchases.WeChatPayOrderInfo, blogId: Long,
        type: Int, payBeginTime: Long, item: Circle.Blog, orderId: Long, amount: String = ""
    ) {
        activity?.let {
            HoloPay.getIntance(it).toWxPay(bean.appId, bean.partnerId, bean.prepayId, bean.noncestr, bean.timestamp.toString(),
                    bean.sign, VideoFragmentPayListener(payBeginTime, type, this, item, orderId, amount, identifier, blogId)
                )
        }
    }

    /**
     * Type 2 reloads this page's own post and type 1 reloads the given blogId; any other type only
     * shows the toast. The progress dialog opened here is dismissed in refreshItem.
     */
    fun paySuccess(identifier: String, blogId: Long, type: Int) {
        StatisticsUtil.postPayClickUM(
            requireContext(),
            "购买成功",
            identifier,
            blogId.toString()
        )
        Utils.toast(R.string.str_pay_success)
        if (type == 2) {
            expansion?.showProgressDialog("")
            presenter.getBlogById(vlogInfo.id, vlogInfo.id, 2, true)
        } else if (type == 1) {
            expansion?.showProgressDialog("")
            presenter.getBlogById(blogId, blogId, 1, true)
        }
    }


    /**
     * Replaces the post and redraws with no starting picture index. Playback restarts only if the
     * page is resumed and the reloaded id matches. With sendEvent, type 1 broadcasts a pay event
     * and any other type a subscribe event. The subscribers below reload with sendEvent false, so
     * a broadcast does not trigger another broadcast.
     */
    fun refreshItem(blog: Circle.Blog, eventBlogId: Long, sendEvent: Boolean, type: Int) {
        expansion?.dismissProgressDialog()
        vlogInfo = blog
        refreshView()
        if (eventBlogId == vlogInfo.id && onResumed) {
            playItem()
        }
        if (sendEvent) {
            if (type == 1) {
                EventBus.getDefault().post(VlogPayEvent(vlogInfo.id))
            } else {
                EventBus.getDefault().post(
                    VlogSubscribeEvent(
                        vlogInfo.contactInfo.identifier,
                        vlogInfo.id
                    )
                )
            }
        }
    }

    // 分享
    fun showShareDialog(shareUrl: String) {
        // 分享标题
        val shareTitle = if (vlogInfo.content.isNullOrBlank()) {
            // Blank content falls back to the author's last name plus a suffix string for the
            // title.
            vlogInfo.contactInfo.lastName + resources.getString(R.string.str_share_blog_suffix)
        } else {
            vlogInfo.content
        }
        // 作者名称
        val authorName = "@${vlogInfo.contactInfo.lastName}"
        // 分享封面图
        val coverUrl = vlogInfo.coverInfo.url
        // 是否自己的动态
        val isSelfBlog = vlogInfo.contactInfo.identifier == VtUserCache.getInstance().identifier
        // 分享弹框
        shareManager.showShareDialog(shareTitle, authorName, coverUrl, shareUrl, isSelfBlog) {
            // The WeChat, circle and link branches here only record analytics events.
            when (it) {
                ShareActionType.TYPE_SHARE_WECHAT -> {
                    activity?.let { a ->
                        StatisticsUtil.umPostDiscoverEvent(
                            a, DiscoveryEventKey.Share_Wechat,
                            vlogInfo.id
                        )
                    }
                }
                ShareActionType.TYPE_SHARE_WECHAT_CIRCLE -> {
                    activity?.let { a ->
                        StatisticsUtil.umPostDiscoverEvent(
                            a,
                            DiscoveryEventKey.Share_Wechat_Circle, vlogInfo.id
                        )
                    }
                }
                ShareActionType.TYPE_COPY_LINK -> {
                    activity?.let { a ->
                        StatisticsUtil.umPostDiscoverEvent(
                            a, DiscoveryEventKey.Share_Link,
                            vlogInfo.id
                        )
                    }
                }
                // Forwards the post as a chat attachment built from vlogVideoItem with blogType 0,
                // serialized to JSON.
                ShareActionType.TYPE_PRIVATE_LETTER -> {
                    val attachment = BlogAttachment.createBlogAttachment(vlogVideoItem)
                    attachment.blogType = 0
                    activity?.let { a ->
                        MsgForwardActivity.startActivity(a, attachment.toJson(), MsgType.blog.value)
                    }
                }
                // Opens the share-image dialog built in initView.
                ShareActionType.TYPE_GENERATE_IMAGE -> {
                    // 获取分享图片
                    shareImgDialog.showNow(childFragmentManager, "shareImg")
                }
                // Deletion runs only from the confirm callback of the dialog.
                ShareActionType.TYPE_DELETE -> {
                    DialogManager.showDialog(
                        activity,
                        getString(R.string.agentweb_tips),
                        getString(R.string.str_del_blog_tip),
                        true,
                        { presenter.deleteBlog(vlogInfo.id) }, null
                    )
                }
                ShareActionType.TYPE_REPORT -> {
                    FeedbackActivity.staticReportBlogActivity(activity, vlogInfo.id, 0)
                }
                else -> {}
            }
        }
    }

    /**
     * Pauses picture playback while the pager is being dragged and resumes it when dragging stops.
     */
    fun pagerDragging(dragging: Boolean) {
        if (dragging) imgPause() else imgResume()
    }

    /**
     * Nothing to load here: the post comes from the arguments, and onResume asks for fresh data.
     */
    override fun loadData() {}

    /**
     * onResumed is set before the deleted check so refreshItem sees the page as visible. On a
     * deleted post, playTime and the time record are not started, so onPause reports no read time
     * and browseEvent has nothing for this session.
     */
    override fun onResume() {
        super.onResume()
        onResumed = true
        if (tvVlogDeleted.visibility == View.VISIBLE) {
            return
        }
        playItem()

        // 记录浏览开始时间
        TimeRecordUtil.addTimeRecord(vlogInfo.id.toString())
        // Asks the presenter for the latest data for this post each time the page becomes visible.
        presenter.getVlogInfo(vlogInfo.id)
    }

    /**
     * The duration is in seconds; for example, a start of 1000 and an end of 1045 give 45. The
     * report and the timer key depend on whether the page came from the home attention feed and
     * whether the post is a video. Resetting playTime to 0 stops a second pause from reporting the
     * same session again.
     */
    override fun onPause() {
        if (playTime > 0) {
            val endTime = System.currentTimeMillis() / 1000
            val totalTime = endTime - playTime
            if (isMainAttention) {
                // 关注
                activity?.let {
                    UmEventReport.reportFollowsBlogRead(it, vlogInfo, playTime, endTime, totalTime)
                }
            } else {
                activity?.let {
                    UmEventReport.reportBlogDetailsRead(it, vlogInfo, playTime, endTime, totalTime)
                }
            }
            StatisticsUtil.umPostDiscoverTimer(
                context, if (isMainAttention) {
                    if (vlogInfo.video) DiscoveryTimerKey.Browse_Attention_Video else DiscoveryTimerKey.Browse_Attention_Img
                } else {
                    if (vlogInfo.video) DiscoveryTimerKey.Browse_Details_Video else DiscoveryTimerKey.Browse_Details_Img
                }, vlogInfo.id, totalTime
            )
            playTime = 0L
        }
        super.onPause()
        onResumed = false
        // Releases only the view that matches the post type, then posts the browse log for this
        // visit.
        if (vlogInfo.video) {
            videoView.release()
        } else {
            vlogImgView.release()
        }
        browseEvent(vlogInfo)
    }

    /**
     * Matches the register call at the start of initView.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        // Of all generic events, only "GroupVideoChat" has an effect: it releases the video player
        // of a video post.
        if (event.eventName == "GroupVideoChat") {
            if (vlogInfo.video) {
                // 音视频通话要释放
                videoView.release()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSubscribeEvent(event: VlogSubscribeEvent) {
        // Reacts to subscriptions to this post's author. If it is this very post and it is already
        // SUBSCRIBED, it is left alone. Otherwise this page's post is reloaded as type 2 without
        // sending another event.
        if (vlogInfo.contactInfo.identifier != event.identifier) return
        if (vlogInfo.id == event.blogId && vlogInfo.subscriberInfo?.subscribeStatus ==
            Circle.SubscribeStatusEnum.SUBSCRIBED) return
        presenter.getBlogById(
            vlogInfo.id,
            event.blogId,
            2,
            false
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserPayEvent(event: VlogPayEvent) {
        // Reloads only when the paid post is this page's own post, again without sending another
        // event.
        if (event.blogId != vlogInfo.id) return
        presenter.getBlogById(
            event.blogId,
            event.blogId,
            2,
            false
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogLikeEvent(event: VlogLikeEvent) {
        // A state that already matches is ignored, so repeated or self-caused events do not count
        // twice. For example, not liked with a count of 4 and an incoming like becomes liked with
        // 5.
        if (vlogInfo.like == event.like) return
        if (vlogInfo.id != event.vlogId) return
        btnLike.isChecked = event.like
        vlogInfo = vlogInfo.toBuilder()
            .setLikeQuantity(vlogInfo.likeQuantity + if (btnLike.isChecked) 1 else -1)
            .setLike(btnLike.isChecked)
            .build()
        tvLikeNum.text = VlogUtil.likeQuantityStr(vlogInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogCollectEvent(event: VlogCollectEvent) {
        // Same rule as likes: a matching state or a different id leaves the post unchanged;
        // otherwise the count moves by one.
        if (vlogInfo.collect == event.collect) return
        if (vlogInfo.id != event.vlogId) return
        btnCollect.isChecked = event.collect
        vlogInfo = vlogInfo.toBuilder()
            .setCollectQuantity(vlogInfo.collectQuantity + if (btnCollect.isChecked) 1 else -1)
            .setCollect(btnCollect.isChecked)
            .build()
        tvCollectNum.text = VlogUtil.collectQuantityStr(vlogInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogCommentEvent(event: VlogCommentEvent) {
        // The incoming count replaces the stored count outright; the like label is redrawn as
        // well.
        if (vlogInfo.commentQuantity == event.commentCount) return
        if (vlogInfo.id != event.vlogId) return
        vlogInfo = vlogInfo.toBuilder().setCommentQuantity(event.commentCount)
            .build()
        tvCommentNum.text = VlogUtil.commentQuantityStr(vlogInfo)
        tvLikeNum.text = VlogUtil.likeQuantityStr(vlogInfo)
    }

    fun modifyAuthTypeSuccess(blogId: Long, authType: AuthType) {
        // The flag is computed before vlogInfo is updated, because it needs the old value. It is
        // true when the post moves to or from private: private to fans gives true, public to fans
        // gives false.
        EventBus.getDefault().post(
            VlogPermSetEvent(
                blogId, authType,
                vlogInfo.authType == AuthType.AUTH_PRIVATE || authType == AuthType.AUTH_PRIVATE
            )
        )
        vlogInfo = vlogInfo.toBuilder().setAuthType(authType).build()
        // The pay setting hides while the post is private, matching the rule in refreshView.
        tvPaySett.visibility =
            if (vlogInfo.authType == AuthType.AUTH_PRIVATE) View.GONE else View.VISIBLE
    }

    fun modifyPayInfoSuccess(blogId: Long, needBuy: Boolean, amount: String) {
        // needBuy true sets status PAY and false sets FEE, and the amount is stored; the change is
        // also broadcast to other pages.
        EventBus.getDefault().post(VlogPaySetEvent(blogId, needBuy, amount))
        vlogInfo = vlogInfo.toBuilder()
            .setBlogStatus(if (needBuy) Circle.BlogStatusEnum.PAY else Circle.BlogStatusEnum.FEE)
            .setNeedBuy(needBuy).setBuyAmount(amount)
            .build()
    }

    /**
     * getNewInstance stores the post as protobuf bytes under "vlog", along with the flags.
     * initView reads the same keys back, so a key renamed in only one place falls back to its
     * default there.
     */
    companion object {
        @JvmStatic
        fun getNewInstance(
            vlog: Circle.Blog,
            position: Int,
            imgIndex: Int,
            fromProfile: Boolean,
            fromRecommend: Boolean,
            isMainAttention: Boolean
        ): VideoFragment {
            val videoFragment = VideoFragment()
            val bundle = Bundle()
            bundle.putByteArray("vlog", vlog.toByteArray())
            bundle.putInt("position", position)
            bundle.putInt("imgIndex", imgIndex)
            bundle.putBoolean("fromProfile", fromProfile)
            bundle.putBoolean("fromRecommend", fromRecommend)
            bundle.putBoolean("isMainAttention", isMainAttention)
            videoFragment.arguments = bundle
            return videoFragment
        }
    }
}

/*
 * Shows one event post in a room: author, title, content, time span, an image banner, and like,
 * follow and share actions. The post arrives either as serialized protobuf bytes in the "vlog"
 * extra or as an id in "blogId". With only an id, the presenter is asked to fetch it, and
 * rendering waits until onBlog supplies the blog. initDataUi binds the click handlers and calls
 * fillVlogInfo, which draws every view from vlogInfo. EventBus follow and like events swap
 * vlogInfo for an updated copy and refresh the views they affect. The share sheet routes each
 * chosen action to analytics, forwarding, image generation, deletion or reporting.
 */
package com.im.vt.ui.space.room.notice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.common.Constant
import com.common.component.glide.GlideManager
import com.common.component.imagewatcher.ImageWatcher
import com.common.component.imagewatcher.ImageWatcherHelper
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityEventDetailBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.model.event.VlogLikeEvent
import com.im.vt.permission.DialogManager
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.DiscoveryEventKey
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareImgFragmentDialog
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.profile.ProfileActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ImageExt
import com.im.vt.utils.MD5Util
import com.vt.common.proto.Circle
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(RoomEventDetailsPresenter::class)
class RoomEventDetailsActivity : NavigationBarActivity<RoomEventDetailsPresenter>(),
    ImageWatcher.Loader,
    ImageWatcher.OnPictureLongPressListener {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private lateinit var bind: ActivityEventDetailBinding
    /**
     * Stays unset until the intent bytes parse or onBlog delivers a blog, so code that can run
     * earlier must check isInitialized, as initView and onRightClick do.
     */
    private lateinit var vlogInfo: Circle.Blog

    /**
     * Taken from the intent, then overwritten with vlogInfo.id in initDataUi; presenter calls and
     * analytics events read this field, not vlogInfo.id.
     */
    private var blogId: Long = 0

    private lateinit var shareManager: ShareManager
    private var imageWatcherHelper: ImageWatcherHelper? = null
    private lateinit var shareImgDialog: ShareImgFragmentDialog

    /**
     * Redraws every data-driven view from the current vlogInfo. It runs again after a matching
     * follow event, so the banner adapter and listener are rebuilt on each call.
     */
    private fun fillVlogInfo() {
        bind.ivAvatar.loadAvatar(vlogInfo.contactInfo.avatar)
        bind.ivAvatar.setPendantUrl(vlogInfo.contactInfo.pendant)

        bind.tvTitle.text = vlogInfo.title
        bind.tvUserName.text =
            AppUtil.getNickName(vlogInfo.contactInfo.remark, vlogInfo.contactInfo.lastName)
        bind.tvContent.text = vlogInfo.content
        // Blank content such as only spaces hides the view entirely instead of leaving an empty
        // gap.
        bind.tvContent.visibility = if (vlogInfo.content.isNotBlank()) View.VISIBLE else View.GONE

        showEventTime(vlogInfo.eventStartTime, vlogInfo.eventEndTime)

        // Yellow means liked and grey means not liked; onVlogLikeEvent repeats this mapping when
        // the state changes.
        bind.ivLike.imageTintList = ColorStateList.valueOf(
            getColor(
                if (vlogInfo.like) R.color.colorYellow else R.color.color_A5A5A5
            )
        )

        val isCurrentUser = (vlogInfo.contactInfo.identifier == VtUserCache.getInstance().identifier)
        // The follow button appears only on other users' posts whose author is not yet followed,
        // so the author never sees it on their own post.
        bind.tvFollow.visibility =
            if (!isCurrentUser && !vlogInfo.contactInfo.follow) View.VISIBLE else View.GONE


        bind.bannerEvents.setIndicator(CircleIndicator(this))

        // Each banner page loads its image URL with Glide and falls back to the error drawable if
        // loading fails.
        bind.bannerEvents.adapter =
            object : BannerImageAdapter<Circle.ImgInfo>(vlogInfo.imgInfoList) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: Circle.ImgInfo,
                    position: Int,
                    size: Int
                ) {
                    Glide.with(this@RoomEventDetailsActivity).load(data.url)
                        .error(R.mipmap.ic_img_error)
                        .into(holder.imageView)
                }
            }

        // Converts the non-null image entries to Uris and opens the full-screen viewer at the
        // tapped banner position.
        bind.bannerEvents.setOnBannerListener { data: Any?, position: Int ->
            val imgs = ArrayList<Uri>()

            for (item in vlogInfo.imgInfoList) {
                if (null != item) {
                    val uri = Uri.parse(item.url)
                    imgs.add(uri)
                }
            }
            // initView creates the helper before initDataUi can run, so it is already set whenever
            // this listener exists.
            imageWatcherHelper!!.show(imgs, position)
        }
    }

    /**
     * Must run only after vlogInfo is assigned, either from the intent or from onBlog. It syncs
     * blogId, builds the share-image dialog for this blog and binds the click handlers before the
     * first render.
     */
    private fun initDataUi() {
        blogId = vlogInfo.id

        shareImgDialog = ShareImgFragmentDialog.newBlogInstance(vlogInfo)

        bind.ivAvatar.clickNoRepeat {
            toProfilePage()
        }

        bind.tvUserName.clickNoRepeat {
            toProfilePage()
        }

        bind.tvFollow.clickNoRepeat {
            presenter.followUser(vlogInfo.contactInfo.identifier)
        }

        bind.ivForward.clickNoRepeat {
            showShareDialog(vlogInfo.shareUrl)
        }

        bind.ivLike.clickNoRepeat {
            // Requests the opposite of the current state. The tint changes only when
            // onVlogLikeEvent receives a matching event, not here.
            presenter.likeVlog(blogId, !vlogInfo.like)
        }

        fillVlogInfo()
    }

    /**
     * Drops the year from both ends only when the start and end both fall in the current year. For
     * example, a start this year and an end next year makes both halves use the yyyy-MM-dd HH:mm
     * pattern.
     */
    private fun showEventTime(startTime: Long, endTime: Long) {
        val timeStart = Calendar.getInstance()
        timeStart.time = Date(startTime)

        val timeEnd = Calendar.getInstance()
        timeEnd.time = Date(endTime)

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        val simpleDateFormat =
            if (timeStart.get(Calendar.YEAR) == timeEnd.get(Calendar.YEAR) && timeStart.get(
                    Calendar.YEAR
                ) == currentYear && timeEnd.get(Calendar.YEAR) == currentYear
            ) SimpleDateFormat("MM-dd HH:mm") else SimpleDateFormat("yyyy-MM-dd HH:mm")
        bind.tvTime.text =
            simpleDateFormat.format(timeStart.time) + " - " + simpleDateFormat.format(timeEnd.time)


    }

    private fun toProfilePage() {
        val intent = Intent(this, ProfileActivity::class.java)
        // The profile screen receives the author's identifier under the "identifier" key.
        intent.putExtra("identifier", vlogInfo.contactInfo.identifier)
        startActivity(intent)
    }

    /**
     * Registers for EventBus first so that follow and like events are received. It then sets up
     * the bars and viewer and either renders the blog carried in the intent or fetches it by id.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setRightDrawable(R.mipmap.ic_white_more)
        setTitle(R.string.str_event_details)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        if (intent.hasExtra("vlog")) {
            // If parsing fails, the error is only logged and vlogInfo stays unset, so the fetch
            // branch below runs instead.
            try {
                vlogInfo = Circle.Blog.parseFrom(intent.getByteArrayExtra("vlog"))
            } catch (e: Exception) {
                LogUtil.e(e)
            }
        }
        // Read even when a blog was parsed; it defaults to 0 when the extra is absent.
        blogId = intent.getLongExtra("blogId", 0L)

        shareManager = ShareManager(this)

        imageWatcherHelper = ImageWatcherHelper.with(this, this)
            .setTranslucentStatus(0)
        imageWatcherHelper?.setErrorImageRes(R.mipmap.image_err)

        imageWatcherHelper?.setOnPictureLongPressListener(this)

        // Makes links in the content text respond to taps, using the chat link colour.
        bind.tvContent.movementMethod = LinkMovementMethod.getInstance()
        bind.tvContent.setLinkTextColor(resources.getColor(R.color.colorChatLink))

        if (this::vlogInfo.isInitialized) {
            initDataUi()
        } else {
            presenter.getVlogById(blogId)
        }
    }

    /**
     * The image viewer delegates each picture load to GlideManager and hands it the viewer's
     * callback.
     */
    override fun load(context: Context, pos: Int, uri: Uri, lc: ImageWatcher.LoadCallback) {
        GlideManager.loadImage(context, uri.toString(), lc)
    }

    override fun onBackPressed() {
        // The viewer gets the first chance at the back press, and the activity closes only when it
        // reports false.
        if (imageWatcherHelper?.handleBackPressed() == false) {
            super.onBackPressed()
        }
    }

    /**
     * Receives a blog fetched by id, stores it and runs the full initDataUi setup.
     */
    fun onBlog(blog: Circle.Blog) {
        vlogInfo = blog
        initDataUi()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityEventDetailBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A long press in the viewer offers to save the picture. What gets saved is a bitmap drawn
     * from the ImageView as currently shown, not the original file.
     */
    override fun onPictureLongPress(v: ImageView, uri: Uri, pos: Int, codeResult: String?) {
        DialogManager.showBottomDialog(this,
            getString(R.string.str_save_img),
            true,
            false,
            {
                // Hashing a prefix plus the current time gives each save its own file name.
                val fileName = MD5Util.getMD5String("save_file" + System.currentTimeMillis())
                val saveUri = ImageExt.saveToAlbum(v.drawToBitmap(), this, "${fileName}.jpg")
                // A null Uri from saveToAlbum is treated as a failed save.
                if (null != saveUri) {
                    Utils.toast(getString(R.string.edit_img_save_ok) + Constant.SAVE_IMG_PATH)
                } else {
                    Utils.toast(getString(R.string.edit_img_save_err))
                }
            },
            null)

    }

    /**
     * The top-right button opens the share sheet only after the blog has loaded.
     */
    override fun onRightClick() {
        if (this::vlogInfo.isInitialized) {
            showShareDialog(vlogInfo.shareUrl)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogFollowEvent(event: VlogFollowEvent) {
        // Only events for this post's author matter. The proto is immutable, so a rebuilt copy
        // with the new follow flag replaces vlogInfo before the full redraw hides or shows the
        // follow button.
        if (vlogInfo.contactInfo.identifier == event.identifier) {
            vlogInfo = vlogInfo.toBuilder().setContactInfo(
                vlogInfo.contactInfo.toBuilder().setFollow(event.follow)
            ).build()

            fillVlogInfo()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogLikeEvent(event: VlogLikeEvent) {
        // Only events for this post apply. The like flag is stored for the next toggle and only
        // the like icon is re-tinted.
        if (vlogInfo.id == event.vlogId) {
            vlogInfo = vlogInfo.toBuilder().setLike(event.like).build()

            bind.ivLike.imageTintList = ColorStateList.valueOf(
                getColor(
                    if (event.like) R.color.colorYellow else R.color.color_A5A5A5
                )
            )
        }
    }

    fun showShareDialog(shareUrl: String) {
        // A blank or null content falls back to the author's last name plus a suffix string. The
        // description is "@" followed by the last name and the image is the cover URL; the final
        // argument tells ShareManager whether the viewer wrote the post.
        val shareTitle: String =
            if (null == vlogInfo.content || vlogInfo.content.isBlank()) vlogInfo.contactInfo.lastName + resources.getString(
                R.string.str_share_blog_suffix
            ) else vlogInfo.content
        val shareDesc: String = "@" + vlogInfo.contactInfo.lastName
        val shareImgUrl: String = vlogInfo.coverInfo.url
        shareManager.showShareDialog(
            shareTitle, shareDesc, shareImgUrl, shareUrl,
            vlogInfo.contactInfo.identifier == VtUserCache.getInstance().identifier
        ) {
            // WeChat, Moments and copy-link choices only record an analytics event tagged with
            // blogId.
            when (it) {
                ShareActionType.TYPE_SHARE_WECHAT -> {
                    // 微信点击次数
                    StatisticsUtil.umPostDiscoverEvent(
                        this,
                        DiscoveryEventKey.Share_Wechat,
                        blogId
                    )
                }
                ShareActionType.TYPE_SHARE_WECHAT_CIRCLE -> {
                    // 朋友圈点击次数
                    StatisticsUtil.umPostDiscoverEvent(
                        this,
                        DiscoveryEventKey.Share_Wechat_Circle,
                        blogId
                    )
                }
                ShareActionType.TYPE_COPY_LINK -> {
                    // 复制链接点击次数
                    StatisticsUtil.umPostDiscoverEvent(this, DiscoveryEventKey.Share_Link, blogId)
                }
                ShareActionType.TYPE_PRIVATE_LETTER -> {
                    // A private letter wraps the blog as a chat attachment with the title as its
                    // content and passes its JSON to the forward screen.
                    val blog = BlogAttachment.createBlogAttachment(
                        BlogVideoItem.toBlogVideoItem(vlogInfo)
                    )
                    blog.setBlogType(3)
                    blog.blogContent = vlogInfo.title
                    MsgForwardActivity.startActivity(this, blog.toJson(), MsgType.blog.value)
                }
                ShareActionType.TYPE_GENERATE_IMAGE -> {
                    // Shows the share-image dialog that initDataUi prepared for this blog.
                    shareImgDialog.showNow(supportFragmentManager, "shareImg")
                }
                ShareActionType.TYPE_DELETE -> {
                    DialogManager.showDialog(
                        this,
                        getString(R.string.agentweb_tips),
                        getString(R.string.str_del_blog_tip),
                        true,
                        {
                            // Deletion is requested only after the user confirms the dialog.
                            presenter.deleteBlog(blogId)
                        },
                        null
                    )
                }
                ShareActionType.TYPE_REPORT -> {
                    // Opens the report screen for this blog, passing 0L as the second id.
                    FeedbackActivity.staticReportBlogActivity(this, blogId, 0L)
                }
                else -> {

                }
            }
        }
    }

    /**
     * The two starters match the two extras initView checks: a whole blog as bytes, or just its
     * id.
     */
    companion object {
        fun startBlogDetailsActivity(context: Activity, vlog: Circle.Blog) {
            val intent = Intent(context, RoomEventDetailsActivity::class.java)
            // Serialized protobuf bytes, which initView parses back with Circle.Blog.parseFrom.
            intent.putExtra("vlog", vlog.toByteArray())
            context.startActivity(intent)
        }

        fun startBlogDetailsActivity(context: Activity, blogId: Long) {
            val intent = Intent(context, RoomEventDetailsActivity::class.java)
            intent.putExtra("blogId", blogId)
            context.startActivity(intent)
        }
    }
}

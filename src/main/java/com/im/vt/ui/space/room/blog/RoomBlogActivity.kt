/*
 * Shows one room's blog posts in a refreshable, paged list and keeps each row in step with changes
 * made elsewhere. The presenter loads pages and calls back into fillData. EventBus handlers and
 * two attachment observers update rows for comments, likes, follows, deletes, attachment status
 * and progress. Each handler finds the row by blog id, rewrites it and notifies only that
 * position. Row clicks open profiles or details, or send follow and like requests, and the share
 * sheet forwards, renders an image, deletes or reports. Registration happens in onCreate and is
 * undone in onDestroy.
 */
package com.im.vt.ui.space.room.blog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.common.util.Utils
import com.common.util.event.Event
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityRoomBlogBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.model.entity.UpAttachmentInfo
import com.im.vt.model.event.VlogCommentEvent
import com.im.vt.model.event.VlogDeleteEvent
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.model.event.VlogLikeEvent
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.observe.Observer
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareImgFragmentDialog
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.profile.ProfileActivity
import com.im.vt.ui.space.room.RoomPublishActivity
import com.im.vt.ui.space.room.RoomSettingActivity
import com.im.vt.utils.fileopen.FileOpen
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.permission.DialogManager
import com.vt.common.proto.Circle
import com.vt.common.proto.Conversation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(
    RoomBlogPresenter::class
)
class RoomBlogActivity : BaseActivity<RoomBlogPresenter>() {

    companion object {
        /**
         * Puts the space data under "spaceData" and the conversation id under "conversionId".
         * onCreate reads these exact keys back, so both sides must change together.
         */
        fun startRoomBlogActivity(context: Activity, spaceData: SpaceData, chatInfo: ChatInfo) {
            val intent = Intent(context, RoomBlogActivity::class.java)
            intent.putExtra("spaceData", spaceData)
            intent.putExtra("conversionId", chatInfo.conversionId)
            context.startActivity(intent)
        }
    }

    /**
     * These three ids stay empty until onCreate copies them from the session. Event handlers
     * compare incoming ChatInfo against spaceId and roomId.
     */
    private var spaceId = ""
    private var roomId = ""
    private var ownerIdentifier = ""

    /**
     * Replaced whenever a matching publish, comment or refresh_room event arrives. It is always
     * given the space's manager list again after replacement.
     */
    private lateinit var chatInfo: ChatInfo
    lateinit var spaceData: SpaceData

    /**
     * Computed once in onCreate by checking whether the current user's identifier is in
     * spaceData.managerList(). It drives the publish and settings buttons and is passed on to the
     * details screen.
     */
    private var isManager = false
    private lateinit var adapter: RoomBlogAdapter
    private lateinit var shareManager: ShareManager
    private lateinit var bind: ActivityRoomBlogBinding
    /**
     * Kept so that an image dialog from a previous share is destroyed before a new one is shown.
     */
    var shareImgDialog: ShareImgFragmentDialog? = null


    /**
     * Opens a downloaded local file with whatever app handles its MIME type, using a content URI
     * built by FileOpen. Any failure to start the activity, such as no matching app, shows a toast
     * instead of crashing.
     */
    private fun openAttach(attachInfo: UpAttachmentInfo) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The read grant lets the viewing app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(FileOpen.getUriByPath(this, attachInfo.filePath), attachInfo.mimeType())
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Utils.toast(R.string.no_can_open_app)
        }
    }

    /**
     * Opens a URL externally. EXTRA_APPLICATION_ID with this package name lets the browser reuse
     * the same window for repeated opens from this app.
     */
    private fun openAttachInBrowser(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Utils.toast(R.string.no_can_open_app)
        }
    }

    /**
     * Called with an attachment's new state. A transferred attachment is opened right away, and
     * every row of that blog then has its matching attachment entry swapped for the new info.
     */
    private val attachStatusObserver: Observer<UpAttachmentInfo> = Observer { info ->
        if (info.attachStatus == AttachStatus.transferred) {
            openAttach(info)
        }
        // Filtering and the update both run on the main thread. The row is found
        // again by indexOf because the adapter list may have changed in between.
        Observable.fromIterable(adapter.data)
            .filter { it.blog.id == info.blogId }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val indexOf = adapter.data.indexOf(it)
                if (indexOf < 0) return@subscribe
                val findData = adapter.data[indexOf]
                // Matching is by url, so every entry in the row with the same url is replaced, not
                // only the first.
                findData.attachmentInfoList.forEachIndexed { index, upAttachmentInfo ->
                    if (upAttachmentInfo.url == info.url) {
                        findData.attachmentInfoList[index] = info
                    }
                }
                adapter.notifyItemChanged(indexOf)
            }
            .let { addDisposable(it) }
    }
    /**
     * Unlike the status observer, this keeps the existing attachment entry and only sets its
     * attachProgress. Other fields of the entry stay as they were.
     */
    private val attachmentProgressObserver: Observer<BlogAttachmentProgress> =
        Observer { progress ->
            Observable.fromIterable(adapter.data)
                .filter { it.blog.id == progress.blogId }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    val indexOf = adapter.data.indexOf(it)
                    if (indexOf < 0) return@subscribe
                    val findData = adapter.data[indexOf]
                    findData.attachmentInfoList.forEachIndexed { index, upAttachmentInfo ->
                        if (upAttachmentInfo.url == progress.url) {
                            findData.attachmentInfoList.get(index).attachProgress = progress
                        }
                    }
                    adapter.notifyItemChanged(indexOf)
                }.let { addDisposable(it) }
        }

    /**
     * 注册观察者
     */
    private fun registerObservable(isRegister: Boolean) {
        VTUIHelper.getInstance().getRoomBlogAttachObservable()
            .registerBlogAttachStatusObserver(attachStatusObserver, isRegister)
        VTUIHelper.getInstance().getRoomBlogAttachObservable()
            .registerAttachmentProgressObserver(attachmentProgressObserver, isRegister)
    }


    /**
     * Callback from the presenter with one page of posts; it first clears presenter.doRequesting
     * and hides the loading animation. A refresh replaces the whole list and ends both refresh and
     * load-more. It shows the empty page only when the list is empty, for example a refresh with 0
     * items. A load-more appends and sets the no-more footer from noMore; noMore is ignored on
     * refresh.
     */
    fun fillData(list: List<RoomBlogItem>, refresh: Boolean, noMore: Boolean) {
        presenter.doRequesting.set(false)
        bind.lavLoading.cancelAnimation()
        bind.lavLoading.visibility = View.GONE
        if (refresh) {
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.finishLoadMore()
            adapter.setNewData(list)
            bind.pageNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        } else {
            bind.refreshLayout.finishLoadMore()
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.addData(list)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 666 reloads the first page, whatever the resultCode is.
        if (requestCode == 666) {
            presenter.getRoomBlogList(roomId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        registerObservable(true)
        bind = ActivityRoomBlogBinding.inflate(layoutInflater)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setContentView(bind.root)
        // spaceData is read before the session check, so it is set even when the activity then
        // finishes.
        spaceData = intent.getSerializableExtra("spaceData") as SpaceData
        val info = SessionManager.getSession(intent.getStringExtra("conversionId"))
        // No session for the passed conversation id means there is nothing to show, so the
        // activity closes. The adapter and listeners below are then never set up.
        if (info == null) {
            finish()
            return
        }
        chatInfo = info
        spaceId = chatInfo.spaceId
        roomId = chatInfo.conversionId
        ownerIdentifier = chatInfo.ownerIdentifier
        // The session's ChatInfo gets the space's managers copied onto it. The same copy is
        // repeated in onEvent each time chatInfo is replaced.
        chatInfo.managers = spaceData.managers
        isManager = spaceData.managerList().contains(VtUserCache.getInstance().identifier)
        bind.tvTitle.text = chatInfo.name
        //重置session未读数
        addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(roomId))

        // The adapter gets the manager list and owner id for rendering. The first callback opens
        // the details screen for a tapped item, and the second queues a download for a tapped
        // attachment.
        adapter = RoomBlogAdapter(spaceData.managerList(), ownerIdentifier, { _, position, _, _ ->
            adapter.getItem(position)?.let {
                RoomBlogDetailsActivity.startRoomBlogDetailsActivity(
                    this,
                    it.blog,
                    chatInfo,
                    isManager
                )
            }
        }, { attachInfo, pos ->
            //添加文件下载
            RoomBlogAttachManager.getInstance().addDownloadTask(attachInfo)

        })
        bind.recyclerView.adapter = adapter
        (bind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        shareManager = ShareManager(this)
        // Pull-to-refresh requests the first page with no cursor.
        bind.refreshLayout.setOnRefreshListener {
            presenter.getRoomBlogList(roomId)
        }
        bind.refreshLayout.setOnLoadMoreListener {
            // Load-more passes the last row's blog id as the cursor, or -1L when the list is
            // empty. For example, if the last blog id is 5120, the call is getRoomBlogList(roomId,
            // 5120).
            val id = adapter.data.lastOrNull()?.blog?.id ?: -1L
            presenter.getRoomBlogList(roomId, id)
        }
        bind.ivPublish.clickNoRepeat {
            RoomPublishActivity.startRoomPublishActivity(
                this,
                spaceId,
                roomId,
                1
            )
        }
        bind.ivBack.clickNoRepeat {
            finish()
        }
        bind.ivSetting.clickNoRepeat {
            RoomSettingActivity.startActivity(
                this,
                spaceData,
                roomId,
                2
            )
        }
        // Child clicks are routed by view id; a position with no item is ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_avatar,
                R.id.tv_author,
                R.id.tv_manager -> {
                    val intent = Intent(this, ProfileActivity::class.java)
                    intent.putExtra("identifier", item.blog.contactInfo.identifier)
                    startActivity(intent)
                }

                R.id.tv_follow -> {
                    presenter.followUser(item.blog.contactInfo.identifier)
                }

                R.id.root_view -> {
                    RoomBlogDetailsActivity.startRoomBlogDetailsActivity(
                        this,
                        item.blog,
                        chatInfo,
                        isManager
                    )
                }

                R.id.tv_comment -> {
                    RoomBlogDetailsActivity.startRoomBlogDetailsActivity(
                        this,
                        item.blog,
                        chatInfo,
                        isManager,
                        true
                    )
                }

                R.id.tv_like ->{
                    // Sends the opposite of the current like state. The row itself is not changed
                    // here; onVlogLikeEvent updates it when a matching event arrives.
                    presenter?.likeVlog(item.blog.id,!item.blog.like)
                }

                R.id.tv_forward -> {
                    showShareDialog(item.blog, item.blog.shareUrl)
                }
            }
        }
        // Publishing is offered when the room does not restrict publishing or the user is a
        // manager. For example, with isPublish true and a non-manager, the button is hidden.
        bind.ivPublish.visibility =
            if (!chatInfo.isPublish || isManager) View.VISIBLE else View.GONE
        // Settings are visible only to managers and the room owner.
        bind.ivSetting.visibility =
            if (isManager || ownerIdentifier == VtUserCache.getInstance().identifier) View.VISIBLE else View.GONE
        presenter.getRoomBlogList(roomId)
    }

    /**
     * Undoes both registrations made in onCreate, including when onCreate finished early.
     */
    override fun onDestroy() {
        super.onDestroy()
        registerObservable(false)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles generic named events, acting only on ChatInfo payloads whose spaceId and
     * conversionId match this room. Publish and comment setting changes refresh the publish
     * button. refresh_room updates the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            Conversation.GroupChatSetting.publish.name,
            Conversation.GroupChatSetting.comment.name -> {
                if (event.data is ChatInfo) {
                    val info = event.data as ChatInfo
                    if (info.spaceId == spaceId && info.conversionId == roomId) {
                        chatInfo = info
                        chatInfo.managers = spaceData.managers
                        bind.ivPublish.visibility =
                            if (!chatInfo.isPublish || isManager) View.VISIBLE else View.GONE
                    }
                }
            }

            "refresh_room" -> {
                if (event.data is ChatInfo) {
                    val info = event.data as ChatInfo
                    if (info.spaceId == spaceId && info.conversionId == roomId) {
                        chatInfo = info
                        chatInfo.managers = spaceData.managers
                        bind.tvTitle.text = chatInfo.name
                    }
                }
            }
        }
    }


    /**
     * Stops the loading animation while the screen is not in the foreground.
     */
    override fun onPause() {
        bind.lavLoading.cancelAnimation()
        super.onPause()
    }

    /**
     * Updates a row's comment count. The filter skips rows that already show the new count, so
     * repeated events cause no rebind. The blog message is rebuilt through toBuilder because it
     * cannot be edited in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogCommentEvent(event: VlogCommentEvent) {
        addDisposable(
            Observable.fromIterable(adapter.data)
                .filter { it.blog.id == event.vlogId && it.blog.commentQuantity != event.commentCount }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    val indexOf = adapter.data.indexOf(it)
                    if (indexOf < 0) return@subscribe
                    val data = adapter.data[indexOf]
                    val blog =
                        it.blog.toBuilder().setCommentQuantity(event.commentCount).build()
                    data.blog = blog
                    adapter.notifyItemChanged(indexOf)
                }

        )
    }

    /**
     * Removes the deleted blog's row from the adapter's backing list and notifies the removal at
     * that position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogDeleteEvent(event: VlogDeleteEvent) {
        addDisposable(
            Observable.fromIterable(adapter.data)
                .filter { it.blog.id == event.vlogId }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    val indexOf = adapter.data.indexOf(it)
                    if (indexOf < 0) return@subscribe
                    adapter.data.removeAt(indexOf)
                    adapter.notifyItemRemoved(indexOf)
                }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogFollowEvent(event: VlogFollowEvent) {
        addDisposable(
            Observable.fromIterable(adapter.data.toList())
                .filter { it.blog.contactInfo.identifier == event.identifier && it.blog.contactInfo.follow != event.follow }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    val indexOf = adapter.data.indexOf(it)
                    if (indexOf < 0) return@subscribe
                    val data = adapter.data[indexOf]
                    val blog1 =
                        it.blog.toBuilder()
                            .setContactInfo(
                                it.blog.contactInfo.toBuilder().setFollow(event.follow).build()
                            ).build()
                    data.blog = blog1
                    adapter.notifyItemChanged(indexOf)
                }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogLikeEvent(event: VlogLikeEvent) {
        addDisposable(
            Observable.fromIterable(adapter.data)
                .filter { it.blog.id == event.vlogId && it.blog.like != event.like }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    val indexOf = adapter.data.indexOf(it)
                    if (indexOf < 0) return@subscribe
                    val data = adapter.data[indexOf]
                    // Adjusts the count by one in the direction of the new state; the filter above
                    // admits only rows whose like flag differs, so a repeated event does not count
                    // twice. For example, likeQuantity 7 with like false becomes 8 when the event
                    // has like true.
                    val blog = it.blog.toBuilder()
                        .setLikeQuantity(if (event.like) it.blog.likeQuantity + 1 else it.blog.likeQuantity - 1)
                        .setLike(event.like).build()
                    data.blog = blog
                    adapter.notifyItemChanged(indexOf)
                }
        )
    }

    /**
     * The share title is the post text, or the author's lastName plus a suffix when the text is
     * blank. The description is "@" plus lastName, and the logo is the cover URL. The final flag
     * is true when the current user wrote the post. The callback then acts on the action chosen in
     * the sheet.
     */
    fun showShareDialog(item: Circle.Blog, shareUrl: String) {
        val title =
            if (item.content.isNullOrBlank()) item.contactInfo.lastName + resources.getString(R.string.str_share_blog_suffix) else item.content
        val desc = "@" + item.contactInfo.lastName
        val logo = item.coverInfo.url
        shareManager.showShareDialog(
            title,
            desc, logo, shareUrl, item.contactInfo.identifier == VtUserCache.getInstance().identifier
        )
        {
            when (it) {
                ShareActionType.TYPE_PRIVATE_LETTER -> {
                    // Builds the blog attachment JSON for forwarding, sets blogType to 2 and cuts
                    // blogContent to its first 100 characters. For example, 250 characters become
                    // 100.
                    val forwardMsgJson =
                        BlogAttachment.createBlogAttachment(BlogVideoItem.toBlogVideoItem(item))
                            .apply {
                                blogType = 2
                                if (blogContent.length > 100) {
                                    blogContent = blogContent.substring(0, 100)
                                }
                            }
                            .toJson()
                    MsgForwardActivity.startActivity(this, forwardMsgJson, MsgType.blog.value)
                }

                ShareActionType.TYPE_GENERATE_IMAGE -> {
                    // Any earlier image dialog is destroyed and dropped before a new one is
                    // created and shown at once with showNow.
                    if (shareImgDialog != null) {
                        shareImgDialog?.onDestroy()
                        shareImgDialog = null
                    }
                    shareImgDialog = ShareImgFragmentDialog.newBlogInstance(item)
                    shareImgDialog?.showNow(supportFragmentManager, "shareImg")
                }

                ShareActionType.TYPE_DELETE -> {
                    // Deletion runs only after the user confirms. The row is not removed here;
                    // onVlogDeleteEvent does that when a matching event arrives.
                    DialogManager.showDialog(
                        this,
                        getString(R.string.agentweb_tips),
                        getString(R.string.str_del_blog_tip),
                        true,
                        {
                            presenter.deleteBlog(item.id)
                        }, null
                    )
                }

                ShareActionType.TYPE_REPORT -> {
                    // Opens the report screen with the blog id and 0L as the second argument.
                    FeedbackActivity.staticReportBlogActivity(this, item.id, 0L)
                }

                else -> {}
            }
        }
    }
}

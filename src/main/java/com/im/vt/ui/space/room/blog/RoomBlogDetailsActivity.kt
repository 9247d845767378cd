/*
 * Shows one channel blog post with its author, text, images, attachment and comment thread, and
 * lets the user comment, reply, like, share, save images and download the attachment. The blog
 * comes either serialized in the launching intent or from the presenter through onBlog. Both
 * routes end in initData, which renders the post, wires its listeners and requests the first
 * comment page. The presenter reports results back through the public callbacks (fillCommentList,
 * fillChildCommentList, onCommentsDelResult, commentLikeResult, changeVlogDeleted). Attachment
 * download state arrives through two registered observers, and settings and follow changes arrive
 * through EventBus; onCreate registers both and onDestroy releases both.
 */
package com.im.vt.ui.space.room.blog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.drawToBitmap

import com.common.Constant
import com.common.component.glide.GlideManager
import com.common.component.imagewatcher.ImageWatcher
import com.common.component.imagewatcher.ImageWatcherHelper
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.log.LogUtil
import com.zenbetro.filepicker.util.FileSizeUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityRoomBlogDetailsBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.CommentEntity
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.entity.FunctionEnum
import com.im.vt.model.entity.UpAttachmentInfo
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.model.helper.UserHelper
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.observe.Observer
import com.im.vt.permission.DialogManager
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.discovery.listener.CommentActionListener
import com.im.vt.ui.discovery.widget.InputTextMsgDialog
import com.im.vt.ui.discoverynew.DiscoveryEventKey
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareImgFragmentDialog
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.profile.ProfileActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.DateUtil
import com.im.vt.utils.ImageExt
import com.im.vt.utils.MD5Util
import com.im.vt.utils.fileopen.FileOpen
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.vt.common.proto.Circle
import com.vt.common.proto.Conversation

import org.commonmark.node.Node
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.safety.Safelist

/**
 * 频道动态Vlog详情界面
 */
@RequiresPresenter(RoomBlogDetailsPresenter::class)
class RoomBlogDetailsActivity : BaseActivity<RoomBlogDetailsPresenter>(),
    CommentActionListener, ImageWatcher.Loader,
    ImageWatcher.OnPictureLongPressListener {
    /**
     * Two launch routes. The first passes the whole blog as protobuf bytes so the page can render
     * before any network call. The second passes only the blog id plus a flag for the comment
     * section, and rendering waits for the fetched blog.
     */
    companion object {
        fun startRoomBlogDetailsActivity(
            context: Activity,
            vlog: Circle.Blog,
            chatInfo: ChatInfo,
            isManager: Boolean,
            scrollToComment: Boolean = false,
        ) {
            // No "blogId" extra is put here, so onCreate reads blogId as 0. initData then
            // overwrites it with vlogInfo.id before getVlogById runs.
            val intent = Intent(context, RoomBlogDetailsActivity::class.java)
            intent.putExtra("vlog", vlog.toByteArray())
            // Only the conversation id travels in the intent; onCreate looks the ChatInfo up again
            // through SessionManager.
            intent.putExtra("conversionId", chatInfo.conversionId)
            intent.putExtra("isManager", isManager)
            intent.putExtra("scrollToComment", scrollToComment)
            context.startActivity(intent)
        }

        fun startRoomBlogDetailsActivity(
            context: Activity, blogId: Long, chatInfo: ChatInfo?,
            isManager: Boolean, isShowComment: Boolean
        ) {
            val intent = Intent(context, RoomBlogDetailsActivity::class.java)
            intent.putExtra("blogId", blogId)
            // chatInfo may be null here, which puts a null conversation id into the intent.
            intent.putExtra("conversionId", chatInfo?.conversionId)
            intent.putExtra("isManager", isManager)
            intent.putExtra("isShowComment", isShowComment)
            // This route always opens at the top of the page; only the serialized-blog route can
            // request a scroll to the comments.
            intent.putExtra("scrollToComment", false)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the blog's attachment as a download record. It is assigned only in initData when the
     * blog has attachments, and is read by both observers and checkAttachView.
     */
    private lateinit var attachInfo: UpAttachmentInfo
    private lateinit var shareImgDialog: ShareImgFragmentDialog
    /**
     * Built in initData from the blog and used by the share action that forwards the blog as a
     * private message.
     */
    private lateinit var vlogVideoItem: BlogVideoItem
    /**
     * Created lazily on the first initInputTextMsgDialog call and reused afterwards; only its send
     * listener and hint are replaced per call.
     */
    private var inputTextMsgDialog: InputTextMsgDialog? = null
    private var chatInfo: ChatInfo? = null
    private var imageWatcherHelper: ImageWatcherHelper? = null
    private var isManager: Boolean = false
    /**
     * Holds the top of the tapped comment row, which is used as the scroll distance when the input
     * dialog opens.
     */
    private var offsetY: Int = 0

    /**
     * This field and the next three keep an unsent draft. When the input dialog is dismissed with
     * text, they record what it was replying to, so the bottom bar's send icon can post it later
     * through addComment.
     */
    private var msgTemp: String? = null
    private var positionTemp: Int = 0
    private var isReplyTemp: Boolean = false
    private var commentTemp: CommentEntity? = null
    private var blogId: Long = 0L
    /**
     * Empty when there is no chat session; fillVlogInfo compares the author against it to show the
     * owner badge.
     */
    private var ownerIdentifier: String = ""
    private var scrollToComment = false
    /**
     * Defaults to true, so the first launch route, which never sets this extra, always shows the
     * comment section.
     */
    private var isShowComment: Boolean = true

    lateinit var commentsAdapter: CommentAdapter
    private lateinit var bind: ActivityRoomBlogDetailsBinding
    private lateinit var vlogInfo: Circle.Blog
    private lateinit var shareManager: ShareManager
    /**
     * Created once in loadRichText the first time a rich-text blog is shown; onDestroy forwards
     * the destroy to its web lifecycle.
     */
    var agentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The EventBus registration here and the observer registration on the next line are undone
        // in onDestroy.
        EventBus.getDefault().register(this)
        registerObservable(true)
        bind = ActivityRoomBlogDetailsBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .init()
        // Intent extras are read before anything uses chatInfo, isManager or blogId, because the
        // click listeners and the comment-tip choice below depend on them.
        chatInfo = SessionManager.getSession(intent.getStringExtra("conversionId"))
        isManager = intent.getBooleanExtra("isManager", false)
        isShowComment = intent.getBooleanExtra("isShowComment", true)
        scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        blogId = intent.getLongExtra("blogId", 0)
        ownerIdentifier = chatInfo?.ownerIdentifier ?: ""
        // If the bytes fail to parse, the error is only logged and vlogInfo stays uninitialized,
        // so the isInitialized check below skips initData and the page waits for getVlogById.
        if (intent.hasExtra("vlog")) {
            try {
                vlogInfo = Circle.Blog.parseFrom(intent.getByteArrayExtra("vlog"))
            } catch (e: Exception) {
                LogUtil.e(e)
            }
        }
        shareManager = ShareManager(this)
        bind.tvContent.movementMethod = LinkMovementMethod.getInstance()
        bind.tvContent.setLinkTextColor(resources.getColor(R.color.colorChatLink))
        commentsAdapter = CommentAdapter(this)

        bind.recyclerView.adapter = commentsAdapter
        // Item animations are off, so the frequent notifyItemChanged calls on a comment row redraw
        // it without an animation.
        bind.recyclerView.itemAnimator = null
        imageWatcherHelper =
            ImageWatcherHelper.with(this, this)
                .setTranslucentStatus(0)
        imageWatcherHelper?.setErrorImageRes(R.mipmap.image_err)
        imageWatcherHelper?.setOnPictureLongPressListener(this)
        bind.ivBack.clickNoRepeat {
            onBackPressed()
        }
        // Pull-to-refresh reloads both the blog and the first comment page; fillCommentList then
        // replaces the list because it is a refresh.
        bind.refreshLayout.setOnRefreshListener {
            getPresenter().getVlogById(blogId)
            getPresenter().getCommentList(blogId)
        }
        // Paging uses the id of the last loaded top-level comment as the cursor. With no comments
        // there is nothing to page from, so the load-more spinner is just stopped.
        bind.refreshLayout.setOnLoadMoreListener {
            val items = commentsAdapter.data
            if (items.isNullOrEmpty()) {
                bind.refreshLayout.finishLoadMore()
            } else {
                getPresenter().getCommentList(blogId, items.last().id)
            }
        }
        bind.sendSimpleMsgLayout.clickNoRepeat {
            // Opens the input only when isComment is false or the user is a manager. For example,
            // isComment == true for a non-manager leaves the tap with no effect.
            if (chatInfo?.isComment == false || isManager) {
                initInputTextMsgDialog(
                    null,
                    isReply = false,
                    comment = null,
                    position = 0,
                    showPanel = false
                )
            }
        }
        bind.commentsLl.visibility = if (isShowComment) View.VISIBLE else View.GONE
        bind.sendSimpleMsgLayout.visibility = if (isShowComment) View.VISIBLE else View.GONE
        // A null chatInfo counts as "not false" here, so a non-manager without a session sees the
        // cannot-comment tip.
        bind.tvCommentTip.setText(
            getString(
                when {
                    chatInfo?.isComment != false && !isManager -> {
                        R.string.str_cannot_comment_tip
                    }
                    else -> {
                        R.string.str_comment_tip
                    }
                }
            )
        )
        // Renders immediately only for the serialized-blog route. The fetch below still runs in
        // both routes to get fresh data, using the id that initData may have just set.
        if (this::vlogInfo.isInitialized) {
            initData()
        }
        getPresenter().getVlogById(blogId)
    }

    /**
     * Registers or unregisters both attachment observers with the same flag, so onCreate and
     * onDestroy share one code path.
     */
    private fun registerObservable(isRegister: Boolean) {
        VTUIHelper.getInstance()
            .roomBlogAttachObservable
            .registerBlogAttachStatusObserver(attachStatusObserver, isRegister)
        VTUIHelper.getInstance().roomBlogAttachObservable
            .registerAttachmentProgressObserver(attachmentProgressObserver, isRegister)
    }

    /**
     * Ignores updates for other URLs and any update that arrives before a blog with an attachment
     * has been loaded. A transferred status opens the file right away; then the stored record is
     * replaced and the attachment row redrawn.
     */
    private var attachStatusObserver: Observer<UpAttachmentInfo> = Observer<UpAttachmentInfo> { status ->
        if (status == null || !this::attachInfo.isInitialized || status.url != attachInfo.url) {
            return@Observer
        }
        if (status.attachStatus == AttachStatus.transferred) {
            openAttach(status)
        }
        if (status.url == attachInfo.url) {
            attachInfo = status
            checkAttachView()
        }
    }
    /**
     * Progress for the current attachment's URL is copied into attachInfo, and checkAttachView
     * turns it into the bar and the percentage.
     */
    private var attachmentProgressObserver: Observer<BlogAttachmentProgress> =
        Observer<BlogAttachmentProgress> { progressInfo ->
            if (this::attachInfo.isInitialized) {
                if (attachInfo.url == progressInfo.url) {
                    attachInfo.attachProgress = progressInfo
                    checkAttachView()
                }
            }
        }

    /**
     * Reacts only to the publish or comment setting events, and only for the same space and
     * conversation as the current chatInfo. The stored chatInfo is then replaced, so later
     * permission checks use the new setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T : Any?> onEvent(event: Event<T>) {
        val eventName = event.eventName
        if (eventName == Conversation.GroupChatSetting.publish.name || eventName == Conversation.GroupChatSetting.comment.name) {
            val data = event.data
            if (chatInfo == null || data !is ChatInfo) {
                return
            }
            if (data.spaceId != chatInfo?.spaceId || data.conversionId != chatInfo?.conversionId) {
                return
            }
            chatInfo = data
            bind.tvCommentTip.setText(
                getString(
                    when {
                        // Unlike the check in onCreate, a null isComment here falls through to the
                        // normal comment tip.
                        chatInfo?.isComment == true && !isManager -> {
                            R.string.str_cannot_comment_tip
                        }
                        else -> {
                            R.string.str_comment_tip
                        }
                    }
                )
            )
        }
    }

    /**
     * 删除vlog的UI处理
     */
    fun changeVlogDeleted() {
        // Only shows the deleted banner and hides the share menu; the content already on screen
        // stays.
        bind.tvVlogDeleted.visibility = View.VISIBLE
        bind.ivMenu.visibility = View.GONE
    }

    /**
     * Replaces the shown blog and runs the whole initData pass again, which rebinds every listener
     * and reloads the first comment page.
     */
    fun onBlog(blog: Circle.Blog) {
        vlogInfo = blog
        initData()
    }

    private fun initData() {
        // Adopting the blog's own id matters for the route that launched without a "blogId" extra,
        // where blogId was still 0.
        blogId = vlogInfo.id
        // Each attachment overwrites attachInfo, so with several attachments only the last one is
        // tracked and shown. Every record starts with an empty file path and the default status.
        vlogInfo.attachmentInfosList?.forEach { attach ->
            attachInfo = UpAttachmentInfo(
                attach.name,
                attach.url,
                "",
                attach.size,
                attach.suffix,
                vlogInfo.id,
                AttachStatus.def
            )
        }
        // The rich-text view is rendered before fillVlogInfo, which sets llRichWeb visibility
        // again from whether plain content exists.
        loadRichText()
        // This runs after attachInfo has been assigned above, because checkAttachView reads
        // attachInfo whenever the attachment list is non-empty.
        checkAttachView()
        vlogVideoItem = BlogVideoItem.toBlogVideoItem(vlogInfo)
        shareImgDialog = ShareImgFragmentDialog.newBlogInstance(vlogInfo)
        bind.ivAvatar.clickNoRepeat {
            toProfilePage()
        }
        bind.llName.clickNoRepeat {
            toProfilePage()
        }
        bind.tvFollow.clickNoRepeat {
            getPresenter().followUser(vlogInfo.contactInfo.identifier)
        }
        // Sends the draft saved when the input dialog was dismissed. That draft only exists after
        // the dialog has been created, which addComment relies on when it clears the dialog text.
        bind.ivTextSimpleSend.clickNoRepeat {
            if (!TextUtils.isEmpty(msgTemp)) {
                addComment(
                    isReplyTemp,
                    commentTemp,
                    positionTemp,
                    msgTemp!!
                )
            }
        }
        // Same permission check as the bottom bar, but it passes showPanel true.
        bind.ivMsgSimpleimg.clickNoRepeat {
            if (chatInfo?.isComment == false || isManager) {
                initInputTextMsgDialog(
                    null,
                    isReply = false,
                    comment = null,
                    position = 0,
                    showPanel = true
                )
            }
        }
        // Collects only Circle.ImgInfo entries as URIs. Only the tapped position gets its
        // ImageView in the sparse array, which the watcher uses as the view to open from.
        bind.ivImgs.setItemImageClickListener { context, imageView, position, imageList -> //监听九宫格图片点击事件
            val uriList: MutableList<Uri> = ArrayList()
            for (cache in imageList) {
                if (cache is Circle.ImgInfo) {
                    val uri = Uri.parse(cache.url)
                    uriList.add(uri)
                }
            }
            val sparseArray: SparseArray<ImageView> = SparseArray()
            sparseArray.put(position, imageView)
            imageWatcherHelper!!.show(imageView, sparseArray, uriList)
        }

        bind.ivMenu.clickNoRepeat {
            showShareDialog(vlogInfo.shareUrl)
        }

        // Queues a download of attachInfo. Status and progress then come back through the two
        // registered observers, and a transferred status opens the file.
        bind.clAttachment.clickNoRepeat {
            if (vlogInfo.attachmentInfosList.isNullOrEmpty()) {
                return@clickNoRepeat
            }
            RoomBlogAttachManager.getInstance().addDownloadTask(attachInfo)
        }
        fillVlogInfo()

        // The outer 100 ms delay lets the details block be laid out, so its measured height is
        // real. The target is that height plus the 56-dip offset converted by Utils.dip2px, so the
        // view lands just below the details at the comments.
        if (scrollToComment) {
            bind.nsl.postDelayed({
                val scrollOffsetY =
                    bind.llDetails.measuredHeight + Utils.dip2px(56F)
                bind.nsl.postDelayed(
                    { bind.nsl.smoothScrollTo(0, scrollOffsetY) },
                    20
                )
            }, 100)
        }
    }

    private fun toProfilePage() {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("identifier", vlogInfo.contactInfo.identifier)
        startActivity(intent)
    }

    /**
     * Injected after each page load. It sets an onclick on every img element that calls openImage
     * through the "imagelistener" JavaScript interface registered in loadRichText.
     */
    private fun addImageClickListener(webView: WebView?) {
        webView?.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src);      }  }})()");
    }

    private fun loadRichText() {
        // Only paratext blogs use the web view. Others keep the normal views and leave agentWeb
        // null.
        if (!vlogInfo.isParatext) return
        if (vlogInfo.title.isNotBlank()) {
            bind.tvRichTitle.visibility = View.VISIBLE
            bind.tvRichTitle.text = vlogInfo.title
        }
        // Hides the normal layout group in favour of the web container.
        bind.groupNormal.visibility = View.GONE
        bind.llRichWeb.visibility = View.VISIBLE
        // Prefixes style rules for font, colours, list indents and image width. The blog HTML is
        // then cleaned by jsoup with the relaxed safelist, extended to allow font tags with
        // colour, size and face, a style attribute on all tags and data: image sources. Pretty
        // printing is off so the cleaning adds no whitespace.
        val fontHtml =
            "</Div>" + "<head>" +
                    "<style>body{font-size:16px;background-color:#1b1b1b;color:#bbbbbb" + "}" + "</style>" +
                    "<style>ul{ padding-left: 1em;margin-top:0em" + "}" + "</style>" +
                    "<style>img{ max-width: 100\u0025" + "}" + "</style>" +
                    "<style>ol{ padding-left: 1.2em;margin-top:0em" + "}" + "</style>" +
                    "</head>" + Jsoup.clean(vlogInfo.paratextContent, "", Safelist.relaxed().addTags("font").addAttributes("font", "color", "size", "face").addAttributes(":all", "style").addProtocols("img", "src", "data"), Document.OutputSettings().prettyPrint(false))

        // The AgentWeb instance is built once and attached to llRichWeb. A later call, for example
        // after a refresh, only reloads the HTML into the existing web view.
        if (agentWeb == null) {
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                    bind.llRichWeb,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
                .closeIndicator()
                .setWebViewClient(webClient)
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready().get()

            agentWeb?.webCreator?.webView?.setBackgroundResource(R.color.color_1b1b1b)
            // The activity is exposed to JavaScript under "imagelistener", and only methods marked
            // @JavascriptInterface, here openImage, are callable from the page.
            agentWeb?.jsInterfaceHolder?.addJavaObject("imagelistener", this)
            agentWeb?.webCreator?.webView?.addJavascriptInterface(this, "imagelistener")
            // A null base URL means links in the content have no page origin; every navigation is
            // sent to WebActivity by webClient.
            agentWeb?.webCreator?.webView?.loadDataWithBaseURL(null, fontHtml, "text/html", "utf-8", null)
        } else {
            agentWeb?.webCreator?.webView?.loadDataWithBaseURL(null, fontHtml, "text/html", "utf-8", null)
        }
    }

    /**
     * Called from the web page's JavaScript bridge thread rather than the main thread, so the
     * viewer is shown through runOnUiThread.
     */
    @JavascriptInterface
    fun openImage(img: String) {
        // Image URLs are pulled from the raw paratext, so the tapped image's position in that list
        // becomes the viewer's start index. When extraction yields null, only the tapped image is
        // shown.
        val imgs = AppUtil.returnImageUrlsFromHtml(vlogInfo.paratextContent)
        if (imgs != null) {
            val startIndex = imgs.indexOf(img)
            val uriList = ArrayList<Uri>()
            for (cache in imgs) {
                val uri = Uri.parse(cache)
                uriList.add(uri)
            }
            runOnUiThread {
                imageWatcherHelper?.show(uriList, startIndex)
            }
        } else {
            runOnUiThread {
                imageWatcherHelper?.show(mutableListOf(Uri.parse(img)), 0)
            }
        }
    }

    /**
     * Fills the header, text, images and comment listeners from vlogInfo. It is also rerun by
     * onVlogFollowEvent, so everything here must be safe to apply again.
     */
    private fun fillVlogInfo() {
        val title = intent.getStringExtra("title")
        bind.tvFrom.text = title
        bind.ivAvatar.loadAvatar(vlogInfo.contactInfo.avatar)
        bind.ivAvatar.setPendantUrl(vlogInfo.contactInfo.pendant)
        // The owner check comes first, so an author who is both owner and manager is labelled
        // owner. A blank role hides the badge.
        val roleName: String = when {
            vlogInfo.contactInfo.identifier == ownerIdentifier ->
                getString(R.string.room_owner)
            chatInfo?.isManager(vlogInfo.contactInfo.identifier) == true ->
                getString(R.string.group_admin)
            else -> ""
        }
        bind.tvManager.visibility = if (roleName.isNotEmpty()) View.VISIBLE else View.GONE
        bind.tvManager.text = roleName
        bind.tvAuthor.text =
            AppUtil.getNickName(vlogInfo.contactInfo.remark, vlogInfo.contactInfo.lastName)
        // Non-blank content is parsed as Markdown with commonmark and rendered to HTML, and the
        // plain text view stays hidden in both branches.
        if (vlogInfo.content.isNullOrBlank()) {
            bind.tvContent.visibility = View.GONE
            bind.markdownView.visibility = View.GONE
        } else {
            val parser: Parser = Parser.builder().build()
            val document: Node = parser.parse(vlogInfo.content)
            val renderer = HtmlRenderer.builder().build()
            var markdownHtml = renderer.render(document)
            // Adds an inline width limit to every rendered img tag so images shrink to the view
            // width and keep their aspect ratio.
            markdownHtml = markdownHtml.replace("<img", "<img style=\"max-width:100%;height:auto\"")
            markdownHtml = "<style>body { color: white; }</style>$markdownHtml"
            bind.markdownView.loadDataWithBaseURL(
                "fake://",
                markdownHtml,
                "text/html",
                "UTF-8",
                null
            )
            bind.markdownView.setBackgroundColor(getColor(R.color.color_1b1b1b))
            // The background colour is set and then made fully transparent, so the content shows
            // over the layout behind it.
            bind.markdownView.background.alpha = 0
            bind.markdownView.visibility = View.VISIBLE
            bind.tvContent.visibility = View.GONE
        }
        // The rich web container stays visible only when there is no plain Markdown content.
        bind.llRichWeb.visibility =
            if (!vlogInfo.content.isNullOrBlank()) View.GONE else View.VISIBLE
        bind.tvTime.text = DateUtil.getTimeFormatTextNoMillis(vlogInfo.publishTime)
        // The follow button is hidden for the user's own blog or when the author is already
        // followed.
        val isMy = vlogInfo.contactInfo.identifier == VtUserCache.getInstance().identifier
        bind.tvFollow.visibility =
            if (isMy || vlogInfo.contactInfo.follow) View.GONE
            else View.VISIBLE
        bind.ivImgs.adapter = ImgAdapter()
        bind.ivImgs.setImagesData(vlogInfo.imgInfoList)
        // A tap on the avatar or name opens that profile. Any other child tap opens the input to
        // comment under this top-level comment; it passes the comment with isReply false, so
        // addComment adds a child with no reply target.
        commentsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val commentData = commentsAdapter.getItem(position)
            if (commentData == null) {
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.iv_header || view.id == R.id.tv_name) {
                val intent = Intent(
                    this@RoomBlogDetailsActivity,
                    ProfileActivity::class.java
                )
                intent.putExtra("identifier", commentData.sender.identifier)
                startActivity(intent)
                return@setOnItemChildClickListener
            }
            if (chatInfo?.isComment == false || isManager) {
                // The parent of the tapped child view is the row, whose top is used as the scroll
                // offset.
                val contentView = view.parent as View
                initInputTextMsgDialog(
                    contentView,
                    isReply = false,
                    comment = commentData,
                    position = position,
                    showPanel = false
                )
            }
        }
        // In the option sheet, choice 0 copies the text. Otherwise the user's own comment is
        // deleted as a parent comment and anyone else's is reported. Returning true consumes the
        // long press.
        commentsAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val commentData = commentsAdapter.getItem(position)
            if (commentData != null) {
                val isMy =
                    commentData.sender.identifier == VtUserCache.getInstance().identifier
                DialogManager.showCommentMore(
                    this@RoomBlogDetailsActivity,
                    isMy
                ) { parent, itemView, which, id ->
                    if (which == 0) {
                        Utils.copyToClipboard(commentData.content)
                        Utils.toast(getString(R.string.copy_ok))
                    } else {
                        if (isMy) {
                            getPresenter().deleteComment(
                                true,
                                position,
                                commentData
                            )
                        } else {
                            FeedbackActivity.staticReportBlogActivity(
                                this,
                                commentData.blogId,
                                commentData.id
                            )
                        }
                    }
                }
            }
            true
        }
        // Requests the first comment page with no cursor, which fillCommentList treats as a
        // refresh.
        getPresenter().getCommentList(blogId)
    }

    override fun childCommentsLoadMore(
        position: Int,
        view: View,
        commentEntity: CommentEntity
    ) {
        // Pages a top-level comment's replies, and the result returns through fillChildCommentList
        // at the same position.
        getPresenter().getChildCommentList(
            vlogInfo.id,
            position,
            commentEntity
        )
    }

    override fun commentLike(position: Int, commentEntity: CommentEntity, isChild: Boolean) {
        getPresenter().commentForLike(position, commentEntity)
    }

    override fun childCommentsRefresh(
        position: Int,
        view: View,
        commentEntity: CommentEntity
    ) {
    }

    override fun onBackPressed() {
        // The image viewer gets the back press first; the activity closes only when the viewer
        // reports it did not handle it.
        if (imageWatcherHelper?.handleBackPressed() == false) {
            super.onBackPressed()
        }
    }

    /**
     * With no attachments the row is hidden and returns before attachInfo is read. Otherwise name
     * and size come from attachInfo, and the progress bar shows only while the status is
     * transferring.
     */
    private fun checkAttachView() {
        val list = vlogInfo.attachmentInfosList
        if (list.isNullOrEmpty()) {
            bind.clAttachment.visibility = View.GONE
            bind.pbFileProgress.visibility = View.GONE
            bind.tvProgress.text = resources.getString(R.string.agentweb_click_open)
            return
        }
        bind.clAttachment.visibility = View.VISIBLE
        bind.tvFileName.text = attachInfo.name
        bind.tvFileSize.text = FileSizeUtil.FormetFileSize(attachInfo.size)
        if (attachInfo.attachStatus == AttachStatus.transferring) {
            bind.pbFileProgress.visibility = View.VISIBLE
            // Progress is transferred divided by total as a float. For example, 512 of 2048 gives
            // 0.25, so the bar shows 25 and the label gets the percentage string for 0.25.
            val scale = attachInfo.attachProgress.run {
                transferred.toFloat() / total
            }
            bind.pbFileProgress.progress = (scale * 100).toInt()
            bind.tvProgress.text = AppUtil.getPercentString(scale)
        } else {
            bind.pbFileProgress.visibility = View.GONE
            bind.tvProgress.text = resources.getString(R.string.agentweb_click_open)
        }
    }

    /**
     * 更新要删除的评论数据
     */
    fun onCommentsDelResult(
        isParent: Boolean,
        position: Int,
        commentEntity: CommentEntity
    ) {
        // A parent deletion removes the whole row. A child deletion removes the child from its
        // parent's list, and then only that row is redrawn.
        if (isParent) {
            commentsAdapter.remove(position)
        } else {
            commentsAdapter.getItem(position)?.let {
                it.childComments.remove(commentEntity)
                commentsAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 更新评论点赞结果
     */
    fun commentLikeResult(position: Int) {
        // The presenter has already updated the like state on the entity, so only the row is
        // redrawn.
        commentsAdapter.notifyItemChanged(position)
    }

    /**
     * Inserts the comment locally before the presenter call returns, so it appears at once. The
     * dialog text and the bottom-bar draft are cleared even when the ban check then stops the
     * send.
     */
    private fun addComment(
        isReply: Boolean,
        comment: CommentEntity?,
        position: Int,
        msg: String
    ) {
        inputTextMsgDialog!!.clearText()
        this.changeCommentTipView("")
        if (UserHelper.getInstance().handleUserBan(FunctionEnum.Comment)) {
            return
        }
        // A new top-level comment goes to index 0, the empty-state views are recomputed, and the
        // presenter is called with parent id 0 and no reply target. The list then scrolls to the
        // top to show it.
        if (!isReply && comment == null) {
            val commentEnt = CommentEntity()
            commentEnt.publishTime = AppUtil.getTimeForMM()
            val topMember = ContactEntity()
            val memberTop = VtUserCache.getInstance().user
            topMember.identifier = VtUserCache.getInstance().identifier
            topMember.avatar = memberTop.avatar
            topMember.firstName = memberTop.firstName
            topMember.lastName = memberTop.lastName
            topMember.pendant = memberTop.pendant
            commentEnt.childComments = null
            commentEnt.sender = topMember
            commentEnt.content = msg
            commentsAdapter.addData(0, commentEnt)
            bind.recyclerView.visibility =
                if (commentsAdapter.data.isNotEmpty())
                    View.VISIBLE else View.GONE
            bind.tvNoData.visibility =
                if (commentsAdapter.data.isNotEmpty())
                    View.GONE else View.VISIBLE

            getPresenter().addNewComment(
                vlogInfo.id,
                0,
                commentEnt,
                msg,
                0,
                null
            )
            bind.recyclerView.scrollToPosition(0)
            return
        }

        // Every other case adds a child under the top-level comment at position. For a reply, the
        // child also records the replied-to sender and comment id.
        val commentEnt = CommentEntity()
        val member: ContactEntity = ContactEntity()
        val memberTop = VtUserCache.getInstance().user
        member.identifier = VtUserCache.getInstance().identifier
        member.avatar = memberTop.avatar
        member.firstName = memberTop.firstName
        member.lastName = memberTop.lastName
        member.pendant = memberTop.pendant
        commentEnt.childComments = null
        commentEnt.sender = member
        commentEnt.publishTime = AppUtil.getTimeForMM()
        commentEnt.content = msg
        if (isReply) {
            commentEnt.replyTo = comment!!.sender
            commentEnt.replyToCommentId = comment.id
        }

        // If the row no longer exists, for example because it was deleted meanwhile, the comment
        // is neither shown nor sent.
        val commentData = commentsAdapter.getItem(position) ?: return
        commentData.childComments.add(0, commentEnt)
        commentsAdapter.notifyItemChanged(position)
        // The parent comment's id and, for replies only, the replied-to sender's identifier tell
        // the presenter where to attach the comment.
        getPresenter().addNewComment(
            vlogInfo.id,
            position,
            commentEnt,
            msg,
            commentData.id,
            if (isReply) comment!!.sender.identifier else null
        )
    }

    /**
     * Closes any open input dialog before it is reconfigured. It does nothing before the first
     * dialog exists.
     */
    private fun dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog!!
                    .isShowing
            ) {
                inputTextMsgDialog!!.dismiss()
            }
            inputTextMsgDialog!!.cancel()
        }
    }

    fun initInputTextMsgDialog(
        view: View?,
        isReply: Boolean,
        comment: CommentEntity?,
        position: Int,
        showPanel: Boolean
    ) {
        // The dialog is closed first, so its dismiss callback saves the previous draft before the
        // new target replaces the listener.
        dismissInputDialog()

        if (view != null) {
            offsetY = view.top
            scrollLocation(offsetY)
        }

        // The one-time setup sets a 200-character limit, cancel on back or outside touch, and the
        // default hint.
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog =
                InputTextMsgDialog(
                    this@RoomBlogDetailsActivity,
                    R.style.dialog_center
                )
            inputTextMsgDialog?.setMaxLen(200)
            inputTextMsgDialog?.setCancelable(true)
            inputTextMsgDialog?.setCanceledOnTouchOutside(true)
            inputTextMsgDialog?.setHint(
                getString(
                    R.string.str_comment_hint,
                    VtUserCache.getInstance().user.lastName
                )
            )
        }

        // The listener is replaced on every call, so send and dismiss always use this call's
        // isReply, comment and position. Dismissing with text keeps those values as the draft, and
        // dismissing empty clears the draft.
        inputTextMsgDialog?.setmOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
            override fun onTextSend(msg: String) {
                addComment(isReply, comment, position, msg)
            }

            override fun dismiss(msg: String) {
                if (TextUtils.isEmpty(msg)) {
                    isReplyTemp = false
                    commentTemp = null
                    positionTemp = 0
                    msgTemp = ""
                } else {
                    isReplyTemp = isReply
                    commentTemp = comment
                    positionTemp = position
                    msgTemp = msg
                }
                changeCommentTipView(msg)
            }
        })

        inputTextMsgDialog?.setOnShowListener {
            val windowLayoutParams = inputTextMsgDialog?.window?.attributes
        }
        // Replying to a comment shows that sender's display name in the hint; otherwise the hint
        // uses the current user's last name.
        if (comment != null) {
            val commentContact = comment.sender
            val name = AppUtil.getNickName(commentContact.remark, commentContact.lastName)
            inputTextMsgDialog?.setHint(getString(R.string.comment_reply_hint, name))
        } else {
            inputTextMsgDialog?.setHint(
                getString(
                    R.string.str_comment_hint,
                    VtUserCache.getInstance().user.lastName
                )
            )
        }
        showInputTextMsgDialog(showPanel)
    }

    /**
     * 滚动指定距离
     *
     * @param offsetY scroll距离
     */
    fun scrollLocation(offsetY: Int) {
        // Exceptions from the smooth scroll are only printed.
        try {
            bind.recyclerView.smoothScrollBy(0, offsetY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty message restores the default tip and hides the send icon. A non-empty one shows the
     * draft text in white with the send icon, which then posts it.
     */
    private fun changeCommentTipView(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            bind.tvCommentTip.setTextColor(Color.parseColor("#99EBEBF5"))
            bind.tvCommentTip.setText(R.string.str_comment_tip)
            bind.ivTextSimpleSend.visibility = View.GONE
        } else {
            bind.tvCommentTip.setTextColor(getColor(R.color.white))
            bind.tvCommentTip.text = msg
            bind.ivTextSimpleSend.visibility = View.VISIBLE
        }
    }

    /**
     * 显示输入文本信息对话框
     *
     * @param showPanel 是否弹出系统键盘
     */
    private fun showInputTextMsgDialog(showPanel: Boolean) {
        inputTextMsgDialog?.showDialog(showPanel)
    }

    /**
     * Unregisters observers and EventBus before super.onDestroy, so no status or event update
     * reaches the destroyed views.
     */
    override fun onDestroy() {
        registerObservable(false)
        EventBus.getDefault().unregister(this)
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    /**
     * Opens the downloaded file in another app by file URI and MIME type, with read permission
     * granted. If no app can handle it, a toast is shown.
     */
    private fun openAttach(attachInfo: UpAttachmentInfo) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(FileOpen.getUriByPath(this, attachInfo.filePath), attachInfo.mimeType())
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Utils.toast(R.string.no_can_open_app)
        }
    }

    fun showShareDialog(shareUrl: String) {
        // With no text content the title becomes the author's last name plus a blog suffix. The
        // last argument tells the share sheet whether the viewer wrote the blog.
        val shareTitle =
            if (vlogInfo.content.isNullOrBlank()) vlogInfo.contactInfo.lastName +
                    resources.getString(R.string.str_share_blog_suffix) else vlogInfo.content
        val shareDescription =
            "@" + vlogInfo.contactInfo.lastName
        val shareImgUrl = vlogInfo.coverInfo.url
        shareManager.showShareDialog(
            shareTitle,
            shareDescription,
            shareImgUrl,
            shareUrl,
            vlogInfo.contactInfo.identifier == VtUserCache.getInstance().identifier
        ) { actionType ->
            when (actionType) {
                // Wraps the blog item as a blog attachment and hands its JSON to the forward
                // screen as a blog-type message.
                ShareActionType.TYPE_PRIVATE_LETTER -> {
                    val attachment = BlogAttachment.createBlogAttachment(vlogVideoItem)
                    attachment.setBlogType(2)
                    val attachmentStr = attachment.toJson()
                    MsgForwardActivity.startActivity(
                        this,
                        attachmentStr,
                        MsgType.blog.value
                    )
                }
                ShareActionType.TYPE_GENERATE_IMAGE -> {
                    shareImgDialog.showNow(supportFragmentManager, "shareImg")
                }
                // This share action and the next two only record a statistics event with the blog
                // id.
                ShareActionType.TYPE_SHARE_WECHAT -> {
                    StatisticsUtil.umPostDiscoverEvent(
                        this,
                        DiscoveryEventKey.Share_Wechat,
                        blogId
                    )
                }
                ShareActionType.TYPE_SHARE_WECHAT_CIRCLE -> {
                    StatisticsUtil.umPostDiscoverEvent(
                        this,
                        DiscoveryEventKey.Share_Wechat_Circle,
                        blogId
                    )
                }
                ShareActionType.TYPE_COPY_LINK -> {
                    StatisticsUtil.umPostDiscoverEvent(
                        this,
                        DiscoveryEventKey.Share_Link,
                        blogId
                    )
                }
                ShareActionType.TYPE_REPORT -> {
                    // Reports the blog itself, passing 0 as the comment id.
                    FeedbackActivity.staticReportBlogActivity(this, blogId, 0)
                }
                ShareActionType.TYPE_DELETE -> {
                    val dialogTitle = getString(R.string.agentweb_tips)
                    val dialogMsg = getString(R.string.str_del_blog_tip)
                    // Deletion runs only after the user confirms the dialog.
                    DialogManager.showDialog(
                        this,
                        dialogTitle,
                        dialogMsg,
                        true,
                        {
                            getPresenter().deleteBlog(blogId)
                        },
                        null
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Protobuf messages are immutable, so the follow flag is changed by rebuilding both the
     * contact and the blog. fillVlogInfo then redraws the header and requests the first comment
     * page again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogFollowEvent(event: VlogFollowEvent) {
        if (vlogInfo.contactInfo.identifier == event.identifier) {
            vlogInfo = vlogInfo.toBuilder()
                .setContactInfo(
                    vlogInfo.contactInfo.toBuilder().setFollow(event.follow)
                )
                .build()
            fillVlogInfo()
        }
    }

    //--------------------------------子评论--------------------------------
    override fun onChildCommentsClick(
        position: Int,
        view: View,
        child: CommentEntity,
        childPosition: Int
    ) {
        if (chatInfo?.isComment == false || isManager) {
            initInputTextMsgDialog(
                view,
                isReply = true, comment = child, position = position, showPanel = false
            )
        }
    }

    override fun onChildCommentsLongClick(
        position: Int,
        view: View,
        child: CommentEntity,
        childPosition: Int
    ) {
        val isMy =
            child.sender.identifier == VtUserCache.getInstance().identifier
        DialogManager.showCommentMore(
            this@RoomBlogDetailsActivity,
            isMy
        ) { parent, itemView, which, id ->
            if (which == 0) {
                Utils.copyToClipboard(child.content)
                Utils.toast(getString(R.string.copy_ok))
            } else {
                if (isMy) {
                    getPresenter().deleteComment(false, position, child)
                } else {
                    FeedbackActivity.staticReportBlogActivity(this, child.blogId, child.id)
                }
            }
        }
    }

    override fun onChildUserClick(position: Int, view: View, child: CommentEntity, childPosition: Int) {
        val intent = Intent(this@RoomBlogDetailsActivity, ProfileActivity::class.java)
        intent.putExtra("identifier", child.sender.identifier)
        startActivity(intent)
    }

    /**
     * 顶部评论
     */
    fun fillCommentList(
        commentList: List<CommentEntity>, refresh: Boolean,
        noMore: Boolean, totalCount: Int
    ) {
        // A refresh replaces the list, ends the refresh animation and recomputes the empty-state
        // views. A page load appends and ends the load-more animation, and noMore stops further
        // paging in both cases.
        if (refresh) {
            commentsAdapter.setNewData(commentList)
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.setNoMoreData(noMore)
            bind.recyclerView.visibility =
                if (commentList.isNotEmpty())
                    View.VISIBLE else View.GONE
            bind.tvNoData.visibility =
                if (commentList.isNotEmpty())
                    View.GONE else View.VISIBLE
            return
        }
        commentsAdapter.addData(commentList)
        bind.refreshLayout.finishLoadMore()
        bind.refreshLayout.setNoMoreData(noMore)
    }

    /**
     * 填充子评论
     */
    fun fillChildCommentList(commentList: List<CommentEntity>, position: Int, noMore: Boolean) {
        // Stores whether more replies remain, then appends this page to the row's children and
        // redraws it.
        commentsAdapter.getItem(position)?.setChildHasMore(!noMore)

        commentsAdapter.getItem(position)?.childComments?.addAll(commentList)
        commentsAdapter.notifyItemChanged(position)
    }

    /**
     * Image loader for the viewer; it loads each URI through Glide and reports through the
     * viewer's callback.
     */
    override fun load(context: Context, pos: Int, uri: Uri, lc: ImageWatcher.LoadCallback) {
        GlideManager.loadImage(context, uri.toString(), lc)
    }

    /**
     * Saves what the pressed ImageView currently draws, not a fresh download. The file name is the
     * MD5 of a fixed prefix plus the current time, so repeated saves do not collide.
     */
    override fun onPictureLongPress(v: ImageView, uri: Uri, pos: Int, codeResult: String?) {
        DialogManager.showBottomDialog(
            this@RoomBlogDetailsActivity,
            getString(R.string.str_save_img),
            true,
            false,
            { view ->
                val fileName = MD5Util.getMD5String("save_file" + System.currentTimeMillis())
                val resultFile = ImageExt.saveToAlbum(
                    v.drawToBitmap(),
                    this,
                    "$fileName.jpg"
                )
                if (resultFile != null) {
                    Utils.toast(getString(R.string.edit_img_save_ok) + Constant.SAVE_IMG_PATH)
                } else {
                    Utils.toast(getString(R.string.edit_img_save_err))
                }
            }, null
        )
    }

    private val webClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // JavaScript is enabled at both page start and finish, because the image click script
            // injected below needs it.
            view?.settings?.javaScriptEnabled = true
            super.onPageFinished(view, url)
            // After loading, the web view switches to wrap-content height so it grows to fit the
            // whole post inside the scrolling page.
            agentWeb?.webCreator?.webView?.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            addImageClickListener(view)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            view?.settings?.javaScriptEnabled = true
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
        }

        // Every link tap opens WebActivity with the URL. Returning true stops the embedded view
        // from navigating away from the post.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            WebActivity.startWebActivity(
                this@RoomBlogDetailsActivity, "",
                request?.url.toString()
            )
            return true
        }
    }
    private val webChromeClient = RoomBlogWebChromeClient()
}

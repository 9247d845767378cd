/*
 * The main screen: a top tab bar switches between a ViewPager2 of pages and a container overlay
 * that hosts either the challenge web fragment or the spaces fragment. The presenter feeds AI chat
 * data back through onRefreshAi, onLoadMore and onRefreshFailed. Those methods update chatList,
 * rebuild the page list with makePagerList and push it through the pageList LiveData, which the
 * observer hands to the adapter. The current pager item together with the challenge fragment's
 * hidden state decides which tab is marked selected. Event-bus events, JPush new-message notices
 * and the left drawer's open callback trigger the unread, notification and counter refreshes.
 */
package com.im.vt.ui.newmain

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.util.Pair
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import cn.jpush.android.api.JPushInterface
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.common.util.ActivityUtil
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.zenbetro.filepicker.FilePicker
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.AppManager
import com.im.vt.JPushMessageService
import com.im.vt.R
import com.im.vt.aiwidget.ext.fadeOut
import com.im.vt.app.App
import com.im.vt.app.config.AppConfig
import com.im.vt.databinding.ActivityNewMainBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.DataHelper
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.WebApp
import com.im.vt.model.helper.SessionHelper
import com.im.vt.network.MarsHelper
import com.im.vt.permission.DialogManager
import com.im.vt.ui.adapter.MyIllusoryAdapter
import com.im.vt.ui.aisearch.AiSearchActivity
import com.im.vt.ui.allcontact.AllContactDialog
import com.im.vt.ui.createAi.removeItemAnimator
import com.im.vt.ui.createAi.removeOverScrollEffect
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.favorite.MemoActivity
import com.im.vt.ui.group.CreateGroupActivity
import com.im.vt.ui.login.LoginActivity
import com.im.vt.ui.mine.GestureLoginActivity
import com.im.vt.ui.mine.ModifyInfoActivity
import com.im.vt.ui.mine.SettingActivity
import com.im.vt.ui.morefriend.MoreFriendActivity
import com.im.vt.ui.notification.NotificationActivity
import com.im.vt.ui.qrcode.QRCodeActivity
import com.im.vt.ui.qrcode.QRCodeScanActivity
import com.im.vt.ui.main.MainSpaceFragment
import com.im.vt.ui.web.AgentWebFragment
import com.im.vt.utils.AiAlarmUtils
import com.im.vt.utils.AndroidBug5497Workaround
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.ConvsersationUtil
import com.im.vt.utils.DownloadUtils
import com.im.vt.utils.GateWayUtils
import com.im.vt.utils.PermissionsUtils
import com.im.vt.utils.PopupUtils
import com.im.vt.utils.PxUtil
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@RequiresPresenter(NewMainPresenter::class)
class NewMainActivity : BaseActivity<NewMainPresenter>(), EasyPermissions.RationaleCallbacks,
    EasyPermissions.PermissionCallbacks {
    /**
     * Inflated on first access; onCreate touches it before setContentView, so the workaround and
     * the content view use the same binding.
     */
    val bind by lazy { ActivityNewMainBinding.inflate(layoutInflater) }
    private var contactDialog: AllContactDialog? = null
    private var morePopup: QMUIPopup? = null
    /**
     * Set only in onPageSelected and null until the first page is selected, so isCurAiChat and
     * isCurMessage both return false before then.
     */
    private var currentPager: PagerItem? = null
    /**
     * Time of the last back press, used by onBackPressed for the two-press exit within 2000 ms.
     */
    private var lastBackPressedTime: Long = 0

    /**
     * Chats in page order, after the optional Talked page; onLoadMore keeps entries unique by
     * aiBodyId.
     */
    private val chatList = mutableListOf<ChatInfo>()
    /**
     * Reset to true on every refresh and overwritten by the flag passed to onLoadMore;
     * onPageSelected only asks for more while it is true.
     */
    private var hasMoreChat = true // 是否有更多对话
    /**
     * Last pager position selected while the discovery tab was current; tapping that tab returns
     * to it. It starts at 1, the first chat page when logged in.
     */
    private var chatIndex = 1
    
    // 使用AgentWeb Fragment作为挑战页面
    private val challengeFragment: AgentWebFragment = AgentWebFragment.getInstance(null)

    /**
     * Runs on the main looper; requestDismissSplashShadow clears pending callbacks first, so only
     * the latest request fades the shadow.
     */
    private val splashShadowHandler = Handler(Looper.getMainLooper())

    /**
     * Lets onResume run the update check once per instance while the drawer is closed; onDestroy
     * sets it back.
     */
    var isShouldCheckUpdate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading bind.container here inflates the lazy binding before setContentView attaches
        // bind.root.
        AndroidBug5497Workaround.fixAndroidBug5497(this, bind.container)
        overridePendingTransition(0, 0)
        EventBusUtil.register(this)
        setContentView(bind.root)
        // initView attaches the adapter before initData calls setMainItem and before initObserve
        // starts feeding page lists.
        initView()
        initListener()
        initData()
        initObserve()
        requestDismissSplashShadow()
        // An opened link is routed here on first launch, and in onNewIntent when the screen already runs.
        if (intent.action == "H5Transit") IntentHandler.handleIntent(this, intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // The drawer stays locked closed except while it is open, so an edge swipe cannot open it;
        // only ivMyInfo opens it, and only for a logged-in user.
        bind.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerOpened(drawerView: View) {
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                // Each open reloads the AI lists, the session count and the profile, passing
                // whether the adapter is still empty.
                presenter.getMyAiBodies(illusoryAdapter.myIllusorys.isEmpty())
                presenter.getMyFollowedAiBodies(illusoryAdapter.myIllusorys.isEmpty())
                presenter.getSessionCount()
                updateUserInfo()
            }
        })
        // Remembers the page and, on discovery pages near the end, asks the presenter for the next
        // batch keyed by the last chat's aiBodyId.
        bind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPager = mAdapter.getItem(position)
                if (isCurMessage()) chatIndex = position
                if (isCurMessage() && mAdapter.needLoadMore(position) && hasMoreChat) {
                    presenter.loadMore(chatList.last().aiBodyId)
                }
                // Posted so the tab state is refreshed after the pager has finished switching
                // pages.
                bind.viewPager.post {
                    updateSelectedPage()
                }
            }
        })
        bind.ivMyInfo.clickNoRepeat {
            if (isLogin()) {
                openLeftDrawer()
            } else {
                skipToLogin()
            }
        }
        bind.ivAllContact.clickNoRepeat {
            // Any earlier dialog is dismissed before a new one is shown, so only one is
            // referenced.
            contactDialog?.dismiss()
            contactDialog = AllContactDialog().apply {
                show(supportFragmentManager)
            }
        }
        bind.ivMore.clickNoRepeat {
            showMorePopup()
        }
        bind.ivSearch.clickNoRepeat {
            if (isLogin()) {
                AiSearchActivity.startActivity(this)
            } else {
                skipToLogin()
            }
        }
        bind.tvAiChat.setOnClickListener {
            // The radio group has already checked this tab, so the check is moved back to the tab
            // actually showing before going to login.
            if (!isLogin()) {
                bind.topTabView.check(if (isCurMessage()) bind.tvDiscovery.id else bind.tvChallenge.id)
                skipToLogin()
                return@setOnClickListener
            }
            if (isCurAiChat().not()) setMainItem(0)
        }
        bind.tvDiscovery.setOnClickListener {
            // Tapping discovery while its pager page is already showing refreshes the AI list.
            // Otherwise it returns to chatIndex: for example, from page 3 to challenge and back
            // lands on page 3.
            if (isCurMessage() && bind.container.visibility != View.VISIBLE) refreshAi() else setMainItem(chatIndex)
        }
        bind.tvChallenge.setOnClickListener {
            // The challenge page takes over the shared container, so a shown spaces fragment is
            // hidden first.
            bind.container.visibility = View.VISIBLE
            spaceFragment?.let { FragmentUtils.hide(it) }
            FragmentUtils.show(challengeFragment)
            updateSelectedPage()
            // The red dot is closed in DataHelper and then re-read, so it stays hidden on later
            // launches.
            DataHelper.closeAiChallengeTips()
            updateAiChallengeTips()
        }
    }

    private fun initData() {
        initMain()
        addChallengeFragment()
        // Logged in, page 0 is Talked and page 1 the first chat; logged out, page 0 is already the
        // first chat or the empty page.
        setMainItem(if (isLogin()) 1 else 0)
        presenter.getMyAiBodies(false)
        // Posted so localAi runs after the pager has processed its adapter.
        bind.viewPager.post {
            presenter.localAi()
        }
        DownloadUtils.getInstance().chechUpDate(this, false)
    }

    private fun initMain() {
        // The notification permission is asked for regardless of login; everything after the
        // return needs a logged-in user.
        if (!PermissionsUtils.hasNotificationPermission(this)) {
            PermissionsUtils.requestNotificationPermissions(this) // 请求通知权限
        }
        if (!isLogin()) return
        storageTask() // 获取存储权限
        initAMapPrivacy()
        updateContactUnread()
        App.mApp.initMediaConfig()
        SessionHelper.getInstance().syncChats()
        // The picker root is per user: the app root dir, a slash, then the user's vtId.
        FilePicker.init(AppConfig.getRootDir().toString() + '/' + VtUserCache.getInstance().vtId)
        CrashReport.setUserId(this, VtUserCache.getInstance().identifier)
        // With the lock-screen option set, the gesture screen is opened over this one.
        if (VtUserCache.getInstance().isLockScreen) {
            GestureLoginActivity.staticActivity(this, "")
        }
        GateWayUtils.getInstance().getServerHost(object : GateWayUtils.ServerHostGetListener {
            override fun onSucc() {
            }

            override fun onFaild() {
            }
        })
        DownloadUtils.isFirstCheck = true
        MarsHelper.getInstance().setCanRegisterPush(true)
        MarsHelper.getInstance().registerPush(true)
    }

    private fun initAMapPrivacy() {
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
    }

    /**
     * Every page change goes through this LiveData; the observer only delivers while the activity
     * is started.
     */
    private val pageList = MutableLiveData<List<PagerItem>>()
    private fun initObserve() {
        pageList.observe(this) { list ->
            mAdapter.update(list)
        }
        // Each new JPush message makes the presenter recheck notifications.
        JPushMessageService.newMessage.observe(this) {
            presenter?.checkNotifications()
        }
    }

    private fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init()
        (bind.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        bind.viewPager.removeItemAnimator()
        // Ten pages are kept alive at first; onRefreshAi lowers this to 2 after 500 ms.
        bind.viewPager.offscreenPageLimit = 10
        bind.viewPager.adapter = mAdapter
        bind.viewPager.removeOverScrollEffect()
        setupLeftMenu()
        updateAiChallengeTips()
    }

    /**
     * 显示/隐藏挑战标签的小红点
     */
    private fun updateAiChallengeTips() {
        bind.tvChallengeRed.visibility =
            if (DataHelper.isAiChallengeTips()) View.VISIBLE else View.GONE
    }

    /**
     * 将对于ai更新到对话页面
     */
    private fun updateAiChat(chat: ChatInfo) {
        val chatInfo = chatList.find {
            it.aiBodyId == chat.aiBodyId
        }
        chatInfo?.updateAiBody(chat.aiBody)
    }

    /**
     * 切换对话项的显示状态
     */
    fun switchChatItem(type: Int) {
        mAdapter.talkedFragment.switchItem(type)
    }

    /**
     * 更新对话页面选中状态
     */
    private fun updateSelectedPage() {
        // True on the Talked page: search is hidden there, while the more button and all-contacts
        // button are shown.
        val isMsg = isCurAiChat()
        setTabState(bind.tvAiChat, isMsg)
        setTabState(bind.tvDiscovery, isCurMessage())
        setTabState(bind.tvChallenge, isChallenge())
        bind.ivSearch.visibility = if (isMsg) View.GONE else View.VISIBLE
        bind.ivMore.visibility = if (isMsg) View.VISIBLE else View.GONE
        bind.flAllContact.visibility = if (isMsg) View.VISIBLE else View.GONE
    }

    /**
     * 是否是挑战页面 。true:是，false:不是
     */
    private fun isChallenge(): Boolean {
        // showSpaces and setMainItem both hide this fragment, so it counts only while the
        // challenge page itself is visible.
        return !challengeFragment.isHidden;
    }

    private val mAdapter: MainPageAdapter = MainPageAdapter(this)
    private val illusoryAdapter: MyIllusoryAdapter = MyIllusoryAdapter(this)

    /**
     * Selected tabs get 18sp white text and others 15sp white80; only the selected one is checked
     * in the radio group.
     */
    private fun setTabState(rb: RadioButton, isSelected: Boolean) {
        val primaryColor = getColor(R.color.white)
        val secondaryColor = getColor(R.color.white80)
        val textSize = if (isSelected) 18f else 15f
        rb.textSize = textSize
        rb.setTextColor(if (isSelected) primaryColor else secondaryColor)
        if (isSelected) {
            bind.topTabView.check(rb.id)
        }
    }

    /**
     * 登陆页面
     */
    private fun skipToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * 判断当前的页面是否是AI界面
     */
    private fun isCurAiChat() = currentPager is PagerItem.Talked && !isChallenge()

    /**
     * 判断当前页面是否是消息界面
     */
    private fun isCurMessage() = currentPager is PagerItem.Discover && !isChallenge()

    /**
     * 是否登陆
     *
     * @return  true:已经登陆；false:未登陆。
     */
    private fun isLogin(): Boolean {
        return VtUserCache.isLogin()
    }

    /**
     * The follow and talked entries both open page 0 and switch its list: 1 for followed items, 0
     * for talked ones.
     */
    private fun setupLeftMenu() {
        updateUserInfo()
        bind.leftMenu.ivAvatar.clickNoRepeat {
            ModifyInfoActivity.startActivity(this)
        }
        bind.leftMenu.tvUserName.clickNoRepeat {
            ModifyInfoActivity.startActivity(this)
        }
        bind.leftMenu.ivQrCode.clickNoRepeat {
            val vtUser = VtUserCache.getInstance().getVTUser()
            QRCodeActivity.startQRCodeActivity(
                this, vtUser.lastName, vtUser.avatar, vtUser.identifier, vtUser.vtId
            )
        }
        bind.leftMenu.ivSetting.clickNoRepeat {
            SettingActivity.startVerificationActivity(this)
            closeLeftDrawer()
        }
        bind.leftMenu.ivNotification.clickNoRepeat {
            if (VtUserCache.isLogin()) {
                NotificationActivity.startActivity(this)
            } else {
                skipToLogin()
            }
            closeLeftDrawer()
        }
        bind.leftMenu.tvFollow.clickNoRepeat {
            setMainItem(0)
            switchChatItem(1)
            closeLeftDrawer()
        }
        bind.leftMenu.tvFollowLabel.clickNoRepeat {
            setMainItem(0)
            switchChatItem(1)
            closeLeftDrawer()
        }
        bind.leftMenu.tvTalked.clickNoRepeat {
            setMainItem(0)
            switchChatItem(0)
            closeLeftDrawer()
        }
        bind.leftMenu.tvTalkedLabel.clickNoRepeat {
            setMainItem(0)
            switchChatItem(0)
            closeLeftDrawer()
        }
        // The initial count comes from the adapter; setAiBodyList overwrites it once the presenter
        // answers.
        bind.leftMenu.tvIllusoryCount.text = illusoryAdapter.myIllusorys.size.toString()
        bind.leftMenu.lvIllusory.adapter = illusoryAdapter
    }

    /**
     * 更新用户信息展示
     */
    private fun updateUserInfo() {
        if (VtUserCache.isLogin()) {
            // The avatar is loaded with an 8dp rounded-corner transform and the default AI avatar
            // as placeholder.
            Glide.with(this).load(VtUserCache.getInstance().vtUser.avatar)
                .placeholder(R.mipmap.ic_aibot_avatar)
                .transform(RoundedCorners(PxUtil.getDp(8)))
                .into(bind.leftMenu.ivAvatar)
            bind.leftMenu.tvUserName.text = VtUserCache.getInstance().vtUser.lastName
            bind.leftMenu.tvSignature.visibility = View.VISIBLE
            bind.leftMenu.ivQrCode.visibility = View.VISIBLE
            // The signature line shows the user's vtId with a "UID:" prefix.
            bind.leftMenu.tvSignature.text = "UID:" + VtUserCache.getInstance().vtUser.vtId
        } else {
            // Logged out, the defaults are restored and the QR and signature views are hidden.
            bind.leftMenu.ivAvatar.setImageResource(R.mipmap.ic_aibot_avatar)
            bind.leftMenu.tvUserName.setText(R.string.nologin)
            bind.leftMenu.tvSignature.visibility = View.GONE
            bind.leftMenu.ivQrCode.visibility = View.GONE
        }
    }

    /**
     * 展开左侧抽屉
     */
    private fun openLeftDrawer() {
        bind.drawerLayout.openDrawer(Gravity.START)
    }

    /**
     * Builds the five menu entries as icon/title pairs; the click handler matches entries by title
     * string, not by index.
     */
    private fun showMorePopup() {
        val list = mutableListOf<Pair<Int, String>>()
        list.add(
            Pair.create(
                R.drawable.svg_chat_up_chat, getString(R.string.main_list_bt_create_group)
            )
        )
        list.add(
            Pair.create(
                R.drawable.icon_pop_add_contact, getString(R.string.main_list_bt_add_contact)
            )
        )
        list.add(
            Pair.create(
                R.drawable.svg_chat_scan, getString(R.string.main_list_bt_add_scan)
            )
        )
        list.add(
            Pair.create(
                R.drawable.svg_chat_memorandum, getString(R.string.memorandum)
            )
        )
        list.add(Pair.create(R.drawable.icon_space_default_avatar, getString(R.string.main_list_bt_space)))
        val maxLen1 = PopupUtils.getMaxLen1(this, list)
        morePopup = PopupUtils.commonList(
            this, maxLen1, 0, list, 1
        ) { position: Int ->
            morePopup?.dismiss()
            // A fast repeat tap on the same position is ignored after the popup closes.
            if (ClickUtils.isFastDoubleClick(position)) return@commonList
            // The position is bounds-checked against the list before the title lookup.
            if (position >= 0 && position < list.size) {
                val item = list[position]
                val title = item.second
                if (title == getString(R.string.main_list_bt_create_group)) {
                    ActivityUtil.next(this, CreateGroupActivity::class.java)
                } else if (title == getString(R.string.main_list_bt_add_contact)) {
                    MoreFriendActivity.startActivity(
                        this, 1
                    )
                } else if (title == getString(R.string.main_list_bt_add_scan)) {
                    cameraTask()
                } else if (title == getString(R.string.memorandum)) {
                    ActivityUtil.next(this, MemoActivity::class.java)
                } else if (title == getString(R.string.main_list_bt_space)) {
                    showSpaces(null)
                } else if (title == getString(R.string.publish_image_text)) {
                    photoPermission()
                }
            }
        }
        morePopup!!.borderColor(resources.getColor(R.color.color_chat_pop))
        morePopup!!.bgColor(resources.getColor(R.color.color_chat_pop))
        morePopup!!.preferredDirection(0)
        // Shifts the popup left by a third of its width: a maxLen1 of 300 px gives offsetX -100.
        morePopup!!.offsetX(-maxLen1 / 3).arrowSize(
            QMUIDisplayHelper.dp2px(12), QMUIDisplayHelper.dp2px(6)
        ).offsetYIfBottom(-QMUIDisplayHelper.dp2px(8))
        morePopup!!.show(bind.ivMore)
    }

    //点击拍照处理
    private fun photoPermission() {

    }

    /**
     * Shows the contact dot only when the friends-notice session exists and has an unread count
     * above zero; a missing session hides it.
     */
    private fun updateContactUnread() {
        val friendsNotice = ConvsersationUtil.getFriendsNotice()
        val session = SessionManager.getSession(friendsNotice)
        val hasUnread = session?.let {
            it.unreadCount > 0
        } ?: false
        bind.tvContactNotify.visibility = if (hasUnread) View.VISIBLE else View.GONE
    }

    /**
     * 将[list]对象中符合[ChatInfo]属性的对象转换为[PagerItem]
     */
    private fun makePagerList(list: List<ChatInfo>): List<PagerItem> {
        // Logged in with chats a, b and c, this gives [Talked, a, b, c]. Logged in with no chats
        // it gives [Talked, Empty]. Logged out it gives [a, b, c] or [Empty].
        val res = mutableListOf<PagerItem>()

        if (isLogin()) res += PagerItem.Talked
        // Each chat page's id is the hash of its aiBodyId widened to Long.
        val chats = list.map { PagerItem.Discover(it, it.aiBodyId.hashCode().toLong()) }
        if (chats.isEmpty()) {
            res += PagerItem.Empty
        } else {
            res.addAll(chats)
        }
        return res
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without an action rebuilds the views and reloads data; one with an action is
        // routed to IntentHandler.
        if (intent?.action == null) {
            initView()
            initData()
        } else {
            IntentHandler.handleIntent(this, intent)
        }
    }

    fun refreshAi() {
        presenter.refreshAi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        // Delivered on the main thread; names not listed here are ignored.
        when (event.eventName) {
            "refresh_unread" -> {
                updateContactUnread()
            }

            "refresh_ai_discovery" -> {
                refreshAi()
            }

            "create_ai_conversation" -> {
                // The data must be a ChatInfo; only a chat already in chatList with the same
                // aiBodyId is updated.
                updateAiChat(event.data as ChatInfo)
            }

            "open_public_space" -> showSpaces(null)
        }
    }

    /**
     * 设置Ai列表
     *
     * @param maxCreateAiBodyCount 创建Ai的最大数量
     * @param chatInfoList Ai列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAiBodyList(maxCreateAiBodyCount: Int, chatInfoList: List<ChatInfo>) {
        // 写入我的分身数量 和 列表
        bind.leftMenu.tvIllusoryCount.text = chatInfoList.size.toString()
        // The limit is stored on the adapter before setData, so the new list is bound with it.
        illusoryAdapter.mMaxCreateAiBodyCount = maxCreateAiBodyCount
        illusoryAdapter.setData(chatInfoList)
    }

    fun setFollowedCount(count: Int) {
        bind.leftMenu.tvFollow.text = count.toString()
    }

    fun setChatCount(count: Int) {
        bind.leftMenu.tvTalked.text = count.toString()
    }

    fun setTitleLayoutVisibility(isShow: Boolean) {
        bind.titleLayout.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    fun updateNotificationTag(leftTag: Boolean) {
        bind.leftMenu.tvLeftSystemUnread.visibility = if (leftTag) View.VISIBLE else View.GONE
        bind.tvAiUnread.visibility = if (leftTag) View.VISIBLE else View.GONE
    }

    /**
     * 刷新首页数据，加入了更多对话
     */
    fun onLoadMore(list: List<ChatInfo>, hasMore: Boolean) {
        // The flag is stored even when the list is empty, so an empty final page stops further
        // load-more calls.
        hasMoreChat = hasMore
        if (list.isEmpty()) return
        // New items whose aiBodyId is already present are dropped. With ids [a, b] and incoming
        // [b, c], only c is appended.
        val oldIds = chatList.map { it.aiBodyId }.toSet()
        val moreData = list.filter {
            !oldIds.contains(it.aiBodyId)
        }
        chatList.addAll(moreData)
        pageList.value = makePagerList(chatList)
        LogUtil.d("onLoadMore:${moreData.map { "${it.name}_${it.aiBodyId}" }}")
    }

    /**
     * 刷新失败，需要显示错误提示
     */
    fun onRefreshFailed() {
        // 当前无数据时显示加载失败
        if (chatList.isEmpty()) {
            // Rebuilt from the empty list, this gives the Empty page; the failure state is posted
            // so it runs after the adapter update.
            pageList.value = makePagerList(chatList)
            bind.viewPager.post {
                mAdapter.emptyFragment.loadFailed()
            }
        }
    }

    /**
     * 刷新AI数据
     */
    fun onRefreshAi(list: List<ChatInfo>) {
        LogUtil.d("onRefreshAi:${list.map { "${it.name}_${it.aiBodyId}" }}")
        hasMoreChat = true
        // 当前和新数据都为空时显示无数据
        if (chatList.isEmpty() && list.isEmpty()) {
            pageList.value = makePagerList(chatList)
            bind.viewPager.post {
                mAdapter.emptyFragment.noData()
            }
            return
        }
        // Otherwise the list is replaced wholesale. An empty result with old data gives [Talked,
        // Empty] when logged in.
        chatList.apply {
            clear()
            addAll(list)
        }
        pageList.value = makePagerList(chatList)
        // Jumps back to the first chat page after every refresh.
        setMainItem(if (isLogin()) 1 else 0)
        // 延时将预加载页面数量降为2
        bind.viewPager.postDelayed({
            // Once the first pages exist, the pager keeps only 2 offscreen pages.
            bind.viewPager.offscreenPageLimit = 2
        }, 500)
    }

    /**
     * 设置主项
     */
    private fun setMainItem(i: Int) {
        // Posted so the jump runs after pending adapter updates. Hiding the container also hides a
        // shown spaces fragment, and the jump is not animated.
        bind.viewPager.post {
            bind.container.visibility = View.GONE
            FragmentUtils.hide(challengeFragment)
            bind.viewPager.setCurrentItem(i, false)
            updateSelectedPage()
            LogUtil.e("setMainItem:$i")
        }
    }

    override fun onResume() {
        super.onResume()
        // While the drawer is open, its data is refreshed instead of running the update check.
        if (bind.drawerLayout.isDrawerOpen(Gravity.START)) {
            presenter?.getMyAiBodies(illusoryAdapter.myIllusorys.isEmpty())
            updateUserInfo()
        } else {
            if (!DownloadUtils.getInstance().isDialogShowing && isShouldCheckUpdate) {
                isShouldCheckUpdate = false
                DownloadUtils.getInstance().chechUpDate(this, false)
            }
        }
        if (VtUserCache.isLogin()) {
            presenter?.setNotificationMeta()
            presenter?.checkNotifications()
            AiAlarmUtils.syncAiAlarms()
        } else {
            // Each JPush call takes the next sequence number, and the counter is bumped on every
            // call.
            JPushInterface.deleteAlias(this, JPushMessageService.sequence++)
        }
        JPushInterface.cleanTags(this, JPushMessageService.sequence++)
        // The tags are the device board, the model and the locale as language_country, such as
        // en_US.
        JPushInterface.addTags(this, JPushMessageService.sequence++, setOf(
            Build.BOARD, Build.MODEL, Locale.getDefault().run { "$language" + "_" + country }
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the update-check flag and stops event delivery registered in onCreate.
        isShouldCheckUpdate = true
        EventBusUtil.unregister(this)
    }

    override fun onBackPressed() {
        if (bind.drawerLayout.isDrawerOpen(Gravity.START)) {
            closeLeftDrawer()
        } else {
            // A second press within 2000 ms of the previous one exits. A press at 10000 ms shows
            // the toast, and another at 11500 ms (1500 ms later) exits.
            if (System.currentTimeMillis() - lastBackPressedTime < 2000) {
                super.onBackPressed()
            } else {
                Utils.toast(R.string.exit_from_twice_back)
            }
            // The time is stored on every press, so each press outside the window restarts it.
            lastBackPressedTime = System.currentTimeMillis()
        }
    }

    fun closeLeftDrawer() {
        bind.drawerLayout.closeDrawers()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A settings dialog is offered only for permanent denials, and only for the camera and
        // storage codes.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (CAMERA_REQUEST == requestCode) {
                DialogManager.showPermissionToSettingDialog(
                    this, getString(R.string.permission_camera), CAMERA_REQUEST
                )
            } else if (requestCode == STORAGE_REQUEST) {
                DialogManager.showPermissionToSettingDialog(
                    this, getString(R.string.permission_save), STORAGE_REQUEST, {})
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    /**
     * EasyPermissions calls this again once the storage permission is granted.
     */
    @AfterPermissionGranted(STORAGE_REQUEST)
    fun storageTask() {
        if (!PermissionsUtils.hasStoragePermission(this)) {
            PermissionsUtils.requestStoragePermissions(
                this, getString(R.string.add_save_perminsson), STORAGE_REQUEST
            )
        }
    }

    /**
     * Opens the scanner if the camera permission is held; otherwise it requests it, and the
     * annotation reruns this after the grant.
     */
    @AfterPermissionGranted(CAMERA_REQUEST)
    fun cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            ActivityUtil.next(this, QRCodeScanActivity::class.java)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.add_scan_perminsson),
                CAMERA_REQUEST,
                Manifest.permission.CAMERA
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded so the permission callbacks and the annotated methods fire.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // After returning from the settings dialog opened with the camera code, the permission
            // is checked again.
            CAMERA_REQUEST -> {
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    ActivityUtil.next(this, QRCodeScanActivity::class.java)
                } else {
                    Utils.toast(getString(R.string.permission_setting_err))
                }
            }
        }
    }

    /**
     * 延时500毫秒隐藏Splash蒙层
     */
    fun requestDismissSplashShadow() {
        splashShadowHandler.removeCallbacksAndMessages(null)
        splashShadowHandler.postDelayed({
            bind.splashShadow.root.fadeOut()
        }, 500)
    }

    // 不保存页面状态
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * Created on the first showSpaces call and added to the container; later calls show and reuse
     * it.
     */
    private var spaceFragment: MainSpaceFragment? = null

    /**
     * The spaces (the public ones, mine and a space's rooms) over the pager, in the container the
     * challenge page uses; [spaceId] picks the space shown first.
     */
    fun showSpaces(spaceId: String?) {
        bind.container.visibility = View.VISIBLE
        FragmentUtils.hide(challengeFragment)
        val shown = spaceFragment
        // The first call passes spaceId to the new fragment; later calls pass it to open on the
        // existing one.
        if (shown == null) {
            spaceFragment = MainSpaceFragment.newInstance(spaceId).also { FragmentUtils.add(supportFragmentManager, it, R.id.container) }
        } else {
            FragmentUtils.show(shown)
            shown.open(spaceId)
        }
        updateSelectedPage()
    }

    /**
     * 添加挑战页面到布局
     */
    private fun addChallengeFragment() {
        // The container is padded for the status bar plus the 48dp title on every call, before the
        // already-added check.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)

        bind.container.setPadding(0, statusBarHeight + SizeUtils.dp2px(48f), 0, 0)
        if (challengeFragment.isAdded) return
        val webApp = WebApp(
            getString(R.string.tab_challenge), AppManager.getAiChallengeUrl(), false
        )
        challengeFragment.arguments = Bundle().apply {
            putSerializable("applet_key", webApp)
        }
        // Added once with its web-app arguments; the last argument adds it hidden until the
        // challenge tab shows it.
        FragmentUtils.add(supportFragmentManager, challengeFragment, R.id.container, true)
    }

    companion object {
        /**
         * Request codes that tell the camera and storage flows apart in the permission and
         * activity-result callbacks.
         */
        private const val CAMERA_REQUEST = 1215
        private const val STORAGE_REQUEST = 126
    }

}

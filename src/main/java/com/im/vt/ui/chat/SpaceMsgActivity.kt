/*
 * Hosts one chat room of a space as a screen: the chat itself lives in a MessageFragment, and a
 * sliding right-hand panel shows the space and room header, the sorted member list and the invite,
 * remove, search and settings actions. onCreate resolves the room from SessionManager by its
 * conversation id and the space from the launch extras, then hands the same extras to the
 * fragment. Back presses, key events and activity results are offered to that fragment first.
 * EventBus events and the presenter callbacks swap in a new curSpace or curChatInfo, and each such
 * change re-runs updateMemberUI to rebuild the panel.
 */
package com.im.vt.ui.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.common.util.UIHandler
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySpaceMsgBinding
import com.im.vt.databinding.DialogPersonalInfoBinding
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.ext.runNotEmpty
import com.im.vt.manager.GroupManager
import com.im.vt.manager.SessionManager
import com.im.vt.manager.UserManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.ContactChangeMsg
import com.im.vt.model.entity.GroupMember
import com.im.vt.model.entity.SpaceData
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.group.AddGroupMemberActivity
import com.im.vt.ui.main.MemberAdapter
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.organization.OrganizationContactToMessageUtils
import com.im.vt.ui.profile.ProfileActivity
import com.im.vt.ui.search.OverallSearchFragment
import com.im.vt.ui.space.SpaceHelper
import com.im.vt.ui.space.join.InviteMemberActivity
import com.im.vt.ui.space.room.RoomSettingActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.TextStyleUtil
import com.im.vt.utils.VlogPrivacy
import com.im.vt.widget.SlidingMenuLayout
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.vt.common.proto.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

/**
 * 群聊页面
 */
@RequiresPresenter(SpaceMsgPresenter::class)
class SpaceMsgActivity : BaseActivity<SpaceMsgPresenter>() {

    /**
     * Set once in onCreate, either from the SpaceInfoRealm extra or converted from a SpaceData
     * extra; the "refresh_space" event may later replace it.
     */
    private lateinit var curSpace: SpaceInfoRealm
    /**
     * Public and reassigned by the room events and by onRefreshRoom; every reassignment is
     * followed by updateMemberUI, so the panel tracks this value.
     */
    lateinit var curChatInfo: ChatInfo
    private lateinit var bind:ActivitySpaceMsgBinding
    /**
     * Reused across every updateMemberUI call, which reattaches it and replaces its data rather
     * than creating a new adapter.
     */
    lateinit var memberAdapter: MemberAdapter

    companion object{
        /**
         * Only the conversation id and the space are put in the extras; the full ChatInfo is
         * looked up again through SessionManager in onCreate, so the session must already exist
         * there.
         */
        fun startActivity(context: Context,chatInfo: ChatInfo,spaceInfo: SpaceInfoRealm){
            if(ClickUtils.isFastDoubleClick())return
            if(!MessageActivity.checkChatInfo(chatInfo))return
            val bundle = Bundle().apply {
                putSerializable("conversionId", chatInfo.conversionId)
                putSerializable("spaceInfo", spaceInfo)
            }
            val intent = Intent(context,SpaceMsgActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }

        /**
         * Passes the caller's bundle through unchanged and skips the checkChatInfo test, so the
         * caller must supply "conversionId" plus either "spaceInfo" or "spaceData".
         */
        fun startActivity(context: Context, bundle: Bundle){
            if(ClickUtils.isFastDoubleClick())return
            val intent = Intent(context,SpaceMsgActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The message view for this room; it is assigned before any of the forwarding methods below
     * can run.
     */
    private lateinit var fragment:MessageFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySpaceMsgBinding.inflate(layoutInflater)
        setContentView(bind.rootView)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        // Gives the header spacer the status bar's height, because the status bar is transparent
        // and content is drawn under it.
        bind.vDetailsStatusBar.layoutParams = (bind.vDetailsStatusBar.layoutParams as ViewGroup.LayoutParams).apply {
            height = ImmersionBar.getStatusBarHeight(this@SpaceMsgActivity)
        }

        // Registered here and unregistered in onDestroy; onEvent only receives events between
        // those two calls.
        EventBusUtil.register(this)
        val intent = this.intent
        // Falls back to an empty bundle, in which case getString returns null and SessionManager
        // decides what a null id yields.
        val extras = intent.extras ?: Bundle()
        curChatInfo = SessionManager.getSession(extras.getString("conversionId"))
        // A SpaceData extra takes priority over a SpaceInfoRealm one; when present it is converted
        // and written back under "spaceInfo", so MessageFragment, which gets this same bundle,
        // always finds the space under that key.
        val spaceInfo = extras.getSerializable("spaceData") as SpaceData?
        if(spaceInfo != null){
            curSpace = SpaceData.convert2Realm(spaceInfo)
            extras.putSerializable("spaceInfo",curSpace)
        }else{
            curSpace = extras.getSerializable("spaceInfo") as SpaceInfoRealm
        }
        memberAdapter = MemberAdapter()
        // Must follow the extras rewrite above, because newInstance receives the bundle as it
        // stands at this point.
        fragment = MessageFragment.newInstance(extras)

        // The fragment is attached synchronously before the panel is filled and before the sliding
        // listener, which calls into it, is installed.
        switchFragment(fragment)
        updateMemberUI()
        initSearchFrame()
        // While the panel slides, the fragment's popup is hidden and its chat background is
        // switched off; closing the right panel switches the background back on.
        bind.rootView.viewSlidingListener = (object : SlidingMenuLayout.ViewSlidingListener{
            override fun onRightClose() {
                fragment.setChatBg(true)
            }

            override fun onViewSliding() {
                fragment.hidePopup()
                fragment.setChatBg(false)
            }

        })
    }

    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun updateMemberUI(){
        // Records the open room on the space object, so code that reads selectRoomId from curSpace
        // sees the room shown here.
        curSpace.selectRoomId = curChatInfo.conversionId
        bind.ivSpaceAvatar.setImageUrl(curSpace.avatar,R.drawable.icon_space_default_avatar)
        bind.tvSpaceName.text = curSpace.spaceName
        bind.tvRoomName.text = curChatInfo.name
        val themeStr = curChatInfo.theme
        // A null or whitespace-only theme hides the introduction line; the text is still set to
        // the theme or to an empty string.
        bind.tvRoomIntroduce.visibility = if (themeStr != null && themeStr.isNotBlank()) View.VISIBLE else View.GONE
        bind.tvRoomIntroduce.text = themeStr?:""

        val ownerId = curChatInfo.ownerIdentifier
        val identifier = VtUserCache.getInstance().identifier
        val isMapUser = curSpace.isBelong             //是否属于该空间
        val isRoomMember = GroupManager.isMyGroup(curChatInfo.conversionId)  //是否是子房间成员
        val spaceManagers = curSpace.managerSet
        val roomManagers = curChatInfo.managerSet
        val isSpaceManager = spaceManagers.contains(identifier) //是否是空间管理员
        val isRoomManager = roomManagers.contains(identifier) //是否是子房间管理员
        // Members are hidden only from ordinary users: when the room hides members and the user is
        // neither a space nor a room manager, the count is dropped from the title and the list is
        // reduced to the user alone.
        val hideLabel = curChatInfo.isHideMember && !isSpaceManager && !isRoomManager
        var memberTitle = getString(R.string.str_all_member)
        if(!hideLabel){
            memberTitle += " - ${curChatInfo.groupUserList.size}"    //隐藏群成员时 可见人数不展示
        }
        bind.tvMemberCount.text =  memberTitle
        bind.tvMemberHide.visibility = if (hideLabel) View.VISIBLE else View.GONE
        bind.rvMembers.adapter = memberAdapter
        memberAdapter.ownerId = ownerId
        memberAdapter.spaceManagers = spaceManagers
        memberAdapter.roomManagers = roomManagers
        // Ordering rules: the owner first, then space managers, then room managers, then everyone
        // else by lastName in descending order. For two plain members named "A" and "B",
        // compare("B","A") is positive, so "B" is listed before "A".
        val listSort = Comparator<GroupMember>{ g1, g2 ->
            when {
                g1.identifier == ownerId -> -1  //置顶
                g2.identifier == ownerId -> 1
                spaceManagers.contains(g1.identifier) && !spaceManagers.contains(g2.identifier)  -> -1
                spaceManagers.contains(g2.identifier) && !spaceManagers.contains(g1.identifier)  -> 1
                roomManagers.contains(g1.identifier) && !roomManagers.contains(g2.identifier) -> -1
                roomManagers.contains(g2.identifier) && !roomManagers.contains(g1.identifier)  -> 1
                else -> g2.lastName.compareTo(g1.lastName)
            }
        }

        // Sorts the room's own list in place, so the new order stays on curChatInfo, not only in
        // the adapter.
        curChatInfo.groupUserList.sortWith(listSort)

        if(hideLabel){  //隐藏群成员时，成员列表只展示自己
            // Only the entry whose identifier matches the current user remains; if the user is not
            // in the room list, the adapter gets an empty list.
            val managerList = curChatInfo.groupUserList.filter { it.identifier == identifier }
            memberAdapter.setNewData(managerList)
        }else{
            memberAdapter.setNewData(curChatInfo.groupUserList)
        }



        //房间管理员或空间管理员，或允许扫码加群时的房间成员，有邀请权限
        val inviteMemberVisible = if(isRoomManager || isSpaceManager) true else (isRoomMember && curChatInfo.isAddGroupByQrCode)
        // Example: a plain room member sees the invite entry only when isAddGroupByQrCode is true,
        // while any room or space manager always sees it.
        bind.flInviteMember.visibility = if (inviteMemberVisible) View.VISIBLE else View.GONE
        bind.flRemoveMember.visibility = if (isRoomManager || isSpaceManager) View.VISIBLE else View.GONE
        // Settings need both membership of the space (isBelong) and either room membership or the
        // space-manager role.
        bind.flSetting.visibility = if (isMapUser && (isRoomMember || isSpaceManager)) View.VISIBLE else View.GONE

        // Each call to updateMemberUI installs a new listener, which replaces the previous one, so
        // the handlers always read the current curChatInfo.
        memberAdapter.setOnItemClickListener { adapter, view, position ->
            if(ClickUtils.isFastDoubleClick(view.id))return@setOnItemClickListener
            val groupUser = adapter.getItem(position) as GroupMember
            showPersonalDialog(groupUser)
        }


        bind.flInviteMember.clickNoRepeat {
            // A room flagged as a media risk blocks inviting and instead offers a dialog whose
            // confirm action opens the feedback screen.
            if(curChatInfo.isMediaRisk){
                DialogManager.showCenterConfirmDialog(
                    this,
                    getString(R.string.str_group_violation),
                    getString(R.string.str_iknow),
                    getString(R.string.confirm)
                ) { FeedbackActivity.staticActivity(this) }
            }else{
                // Fetches the space's rooms through the presenter first; the invite screen opens
                // only once that callback delivers the SpaceData.
                presenter.getSpaceRooms(curSpace.id) { spaceData ->
                    InviteMemberActivity.startActivity(this, spaceData, curChatInfo.conversionId)
                }
            }
        }

        bind.flSearch.clickNoRepeat {
            showSearch()
        }

        bind.flRemoveMember.clickNoRepeat {
            if(curChatInfo.isMediaRisk){
                DialogManager.showCenterConfirmDialog(
                    this,
                    getString(R.string.str_group_violation),
                    getString(R.string.str_iknow),
                    getString(R.string.confirm)
                ) { FeedbackActivity.staticActivity(this) }
            }else{
                // Computed when the button is clicked, so the result reflects the roles at that
                // moment; 1 is the mode value passed to AddGroupMemberActivity.
                val deletableMembers = getDeletableMembers(curSpace, curChatInfo)
                AddGroupMemberActivity.startActivity(this, curChatInfo.conversionId,
                    1,deletableMembers)
            }
        }

        //群设置
        bind.flSetting.clickNoRepeat {
            // The realm space is converted back to SpaceData for the settings screen, and the room
            // type travels with the id.
            RoomSettingActivity.startActivity(this,SpaceData.convert(curSpace),curChatInfo.conversionId,curChatInfo.roomType)
            // After 300 ms the right panel is closed if it is still open, so it is not left open
            // behind the settings screen.
            UIHandler.run({
                if(bind.rootView.isExpandRight){
                    bind.rootView.smoothCloseRight()
                }
            },300)
        }
    }

    override fun onBackPressed() {
        // The system back action runs only when the fragment reports that it did not consume the
        // press.
        if(!fragment.handleBackPressed()){
            super.onBackPressed()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The fragment sees every key event first; returning true stops the activity's normal
        // dispatch.
        if(fragment.dispatchKeyEvent(event)){
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Lets callers such as switchRightMenu test whether onCreate has already assigned the binding.
     */
    fun isBindInitialized(): Boolean {
        return this::bind.isInitialized
    }

    /**
     * Toggles the right panel, and does nothing when the binding does not exist yet.
     */
    fun switchRightMenu(){
        if(isBindInitialized()){
            if(bind.rootView.isExpandRight){
                bind.rootView.smoothCloseRight()
            }else{
                bind.rootView.smoothExpandRight()
            }
        }
    }

    private fun showPersonalDialog(groupUser: GroupMember){
        val dialogBinding = DialogPersonalInfoBinding.inflate(layoutInflater)
        // A bottom sheet that opens fully expanded, spans the full screen width and dims the
        // content behind it to half strength.
        val dialog = BottomSheetDialog(this,R.style.BottomPopupDialogStyle).apply {
            setContentView(dialogBinding.root)
            setCancelable(true)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            window!!.apply {
                val params = attributes.apply { dimAmount = 0.5f }
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params.width = resources.displayMetrics.widthPixels
                attributes = params
            }
        }

        val userId = groupUser.identifier
        val myIdentifier = VtUserCache.getInstance().identifier
        // The main-page label uses one text for the current user's own entry and another for
        // anyone else.
        dialogBinding.tvMainPage.setText(if(userId == myIdentifier) R.string.mine_main_page else R.string.other_main_page)
        dialogBinding.ivAvatar.loadAvatar(groupUser.avatar)
        dialogBinding.tvName.text = groupUser.lastName


        // The cached VT id is shown right away, when it is not empty; the queryUser callback below
        // overwrites it with fresh data.
        val userVtId = UserManager.getUserVtId(userId)
        userVtId.runNotEmpty {
            dialogBinding.tvVtId.text = "${getString(R.string.str_vt_id)}:${userVtId}"
        }

        //获取用户号信息
        presenter.queryUser(userId){
            dialogBinding.ivPrettyNumTag.visibility = if (it.prettyNum) View.VISIBLE else View.GONE
            val vtId = getString(R.string.str_vt_id) + ":" + it.vtId
            dialogBinding.tvVtId.text = if(it.prettyNum) TextStyleUtil.getColorText(R.color.colorYellow,vtId,it.vtId) else vtId
            dialogBinding.ivAvatar.setPendantUrl(it.pendant)
            groupUser.pendant = it.pendant
            memberAdapter.notifyDataSetChanged()
        }

        presenter.queryUserBlogInfo(userId){ info,privacyMap ->
            dialogBinding.tvName.text = AppUtil.getNickName(info.remark,info.lastName)
            dialogBinding.tvDesc.text = info.autograph.ifEmpty { getString(R.string.contact_autograph) }

            dialogBinding.fivLike.setValue(VlogUtil.quantity2Str(info.likeQuantity, "0"))
            dialogBinding.fivFollow.setValue(VlogUtil.quantity2Str(info.followQuantity, "0"))
            dialogBinding.fivFans.setValue(VlogUtil.quantity2Str(info.fansQuantity, "0"))


            // For the user's own entry the chat button is left in its layout state. For anyone
            // else, PUBLIC shows it, FOLLOW_AND_FRIENDS shows it only when follow and followed are
            // both true, and any other value, including a missing key, hides it.
            if(!UserManager.isMyself(userId)){
                val privacyValue = privacyMap[User.PrivacyKey.PRIVATE_LETTER]
                if(privacyValue == VlogPrivacy.PrivateLetterValue.PUBLIC){
                    dialogBinding.tvChat.visibility = View.VISIBLE
                }else if(privacyValue == VlogPrivacy.PrivateLetterValue.FOLLOW_AND_FRIENDS){
                    //互相关注时
                    dialogBinding.tvChat.visibility = if (info.follow && info.followed) View.VISIBLE else View.GONE
                }else{
                    dialogBinding.tvChat.visibility = View.GONE
                }
            }
        }

        // Each action dismisses the sheet before leaving the screen.
        dialogBinding.tvMainPage.clickNoRepeat {
            dialog.dismiss()
            ProfileActivity.startActivity(this,userId, groupUser.nickName)
        }

        dialogBinding.tvChat.clickNoRepeat {
            dialog.dismiss()
            OrganizationContactToMessageUtils.toSingleChat(this,userId)

        }
        dialog.show()

    }

    /**
     * A member can be removed only if their permission value from SpaceHelper is strictly lower
     * than the current user's. With the user at 3, a member at 2 is included, while a member at 3,
     * including the user's own entry, is not.
     */
    private fun getDeletableMembers(spaceInfo: SpaceInfoRealm, roomInfoRealm: ChatInfo):ArrayList<GroupMember>{
        val ret = arrayListOf<GroupMember>()
        val myLabel = SpaceHelper.permissionValue(spaceInfo,roomInfoRealm,VtUserCache.getInstance().identifier)
        roomInfoRealm.groupUserList.forEach {
            if(myLabel > SpaceHelper.permissionValue(spaceInfo,roomInfoRealm,it.identifier)){
                ret.add(it)
            }
        }
        return ret
    }

    private fun switchFragment(frag: Fragment){
        // Runs immediately and tolerates a saved state, so the fragment is in place as soon as
        // onCreate continues.
        supportFragmentManager.beginTransaction().replace(R.id.content,frag).commitNowAllowingStateLoss()
    }






    /**
     * Delivered on the main thread, so every branch can touch views directly. The event name
     * selects the branch, and an unrecognised name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T : Any> onEvent(event: Event<T>){
        when (event.eventName) {
            "change_room" -> {
                // A data value that is not a ChatInfo is ignored, so the room stays unchanged.
                if(event.data is ChatInfo){
                    val chatInfo = event.data as ChatInfo
                    this.curChatInfo = chatInfo
                    updateMemberUI()
                }
            }
            "refresh_space" -> {
                // Only the space shown here is refreshed. The room is reloaded after the new space
                // arrives, so room data is re-read against the updated space.
                val spaceId = event.data as String
                if(spaceId == curSpace.id){
                    presenter.refreshSpace(spaceId){
                        curSpace = it
                        presenter.refreshRoom(curChatInfo.conversionId)
                    }
                }
            }
            "delete_space" -> {
                val spaceId = event.data
                if(spaceId == curSpace.id){
                    finish()
                }
            }
            "refresh_room" -> {
                val chatInfo = event.data
                // The event is applied only when it is for this exact room in this space; events
                // for other rooms or spaces are dropped.
                if(chatInfo is ChatInfo && chatInfo.spaceId == curSpace.id && chatInfo.conversionId == curChatInfo.conversionId){
                    curChatInfo = chatInfo
                    updateMemberUI()
                }
            }
            "change_space_nick_name" -> {
                val data = event.array
                // The array needs at least two entries, and the first is read as the space id. The
                // room is re-read from SessionManager, not taken from the event.
                if(!data.isNullOrEmpty() && data.size >= 2){
                    val spaceId = data[0] as String
                    if(spaceId == curSpace.id){
                        val chatInfo = SessionManager.getSession(curChatInfo.conversionId)
                        this.curChatInfo = chatInfo
                        updateMemberUI()
                    }
                }
            }
        }
    }

    /**
     * Replaces the room only when the conversation id matches the room on screen.
     */
    fun onRefreshRoom(chatInfo: ChatInfo){
        if(curChatInfo.conversionId == chatInfo.conversionId){
            curChatInfo = chatInfo
            updateMemberUI()
        }
    }

    fun onMemberUpdate(change: ContactChangeMsg){
        // Filters a snapshot copy of the list on an IO thread, so the adapter is not read off the
        // main thread while it may change.
        Observable.fromIterable(memberAdapter.data.toList())
            .filter { it.identifier == change.identifier }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The index is looked up again on the main thread because the list may have been
                // replaced since the snapshot; an entry no longer present yields -1 and is
                // skipped.
                val index = memberAdapter.data.indexOf(it)
                if (index < 0) return@subscribe
                // The matching entry is updated in place with the new name and avatar, and only
                // that one row is redrawn.
                it.apply {
                    lastName = change.lastName
                    avatar = change.avatar
                }
                memberAdapter.data[index] = it
                memberAdapter.notifyItemChanged(index)
            }
            .run(::addDisposable)
    }

    fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Log.d("MessageFragment", "onPermissionsDenied:" + requestCode + ":" + perms.size)
        // The settings dialog appears only when at least one permission is permanently denied; the
        // request code picks the description text, and code 124 passes 1215 on to the dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (1215 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera), 1215)
            } else if (1217 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_notification), 1217)
            } else if (124 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera_and_record), 1215)
            }
        }
    }

    fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.d("MessageFragment", "onPermissionsGranted:" + requestCode + ":" + perms.size)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the results to EasyPermissions, which reports them through onPermissionsGranted
        // and onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the fragment, whatever its request code.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Nullable and filled by initSearchFrame; showSearch and hideSearch do nothing until then.
     */
    var rlSearchFrame: LinearLayout? = null
    var etSearch: EditText? = null

    private fun initSearchFrame(){
        rlSearchFrame = findViewById(R.id.search_expanded_root)
        etSearch = findViewById(R.id.search_expanded_edit_text)
        val clearBtn = findViewById<View>(R.id.clear_text_btn)
        val backBtn = findViewById<View>(R.id.search_expanded_back_button)
        val padding = findViewById<View>(R.id.search_status_bar)

        // The spacer under the status bar gets its height so the search bar sits below the
        // transparent status bar.
        val paddingParams = padding.layoutParams as LinearLayout.LayoutParams
        paddingParams.height = ImmersionBar.getStatusBarHeight(this)
        padding.layoutParams = paddingParams

        backBtn.setOnClickListener {
            hideSearch()
        }

        clearBtn.setOnClickListener {
            etSearch?.setText("")
        }

        // A single search fragment created here receives each text change for as long as the
        // activity lives.
        val searchFragment = OverallSearchFragment.getInstance(true)

        etSearch?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchFragment.onTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the field holds non-blank text.
                clearBtn.visibility = if ((etSearch?.text?:"").isBlank()) View.GONE else View.VISIBLE
            }
        })

        // Unlike the message fragment, this transaction is committed without commitNow, so it is
        // only scheduled and may run slightly later.
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.fade_in_anim_set,R.anim.fade_out_anim_set)
            replace(R.id.search_expanded_content,searchFragment)
            commitAllowingStateLoss()
        }
    }

    fun showSearch(){
        rlSearchFrame?.visibility = View.VISIBLE
        // Showing the overlay also focuses the field and opens the keyboard.
        etSearch?.let { QMUIKeyboardHelper.showKeyboard(it,true) }
    }

    fun hideSearch(){
        rlSearchFrame?.visibility = View.GONE
        etSearch?.let {
            // Clearing the text also fires onTextChanged with an empty string, so the search
            // fragment is reset before the keyboard closes.
            it.setText("")
            QMUIKeyboardHelper.hideKeyboard(it)
        }
    }
}

/*
 * Shows and edits one room of a space: its name, theme, nickname, link address and who may see,
 * publish or comment. initView reads the intent extras and hides sections by room type. initData
 * wires text watchers and click handlers. onResume and matching "refresh_room" events call
 * refresh, which loads the room through the presenter and redraws. Edits live in separate fields,
 * so they can be compared with the last loaded chat to enable the complete button; onRightClick
 * validates them and sends them to presenter.updateRoom.
 */
package com.im.vt.ui.space.room

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityRoomSettingBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ext.isHttpUrl
import com.im.vt.manager.GroupManager
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.RoomParam
import com.im.vt.model.entity.SpaceData
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.qrcode.QRCodeActivity
import com.im.vt.ui.space.SpaceHelper
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.ConvsersationUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen controller bound to RoomSettingPresenter; it registers with EventBus in initView and
 * unregisters in onDestroy.
 */
@RequiresPresenter(RoomSettingPresenter::class)
class RoomSettingActivity : NavigationBarActivity<RoomSettingPresenter>() {
    /**
     * Assigned in onCreateView, the only place the layout is inflated.
     */
    lateinit var binding: ActivityRoomSettingBinding
    lateinit var spaceData: SpaceData
    lateinit var roomId: String
    /**
     * Assigned only in the queryRoom callback, so handlers that read param (QR code, permission
     * rows, quit, save, events) need the first query to have returned.
     */
    lateinit var param: RoomParam
    /**
     * Starts as the cached session for roomId and is replaced by the server's chatInfo on every
     * refresh; it always holds the saved state, never the edits.
     */
    lateinit var chat: ChatInfo
    /**
     * Room type from the intent, defaulting to 1; it drives the section hiding in initView and is
     * the type sent on save, while the other checks use chat.roomType from the server.
     */
    var roomType: Int = 1


    var isFirstLoad = true
    /**
     * The four fields below mirror the edit boxes; a null theme or link is stored as "" so it
     * compares equal to an empty box.
     */
    lateinit var roomName: String
    lateinit var roomTheme: String
    lateinit var nickname: String
    lateinit var linkAddress: String


    private fun parseIntentData() {
        // Both extras are required: a missing spaceData fails the cast and a missing roomId fails
        // the !! assertion.
        spaceData = intent.getSerializableExtra("spaceData") as SpaceData
        roomId = intent.getStringExtra("roomId")!!
        roomType = intent.getIntExtra("roomType", 1)
        chat = SessionManager.getSession(roomId)
    }

    /**
     * Later loads update only chat and param and keep the user's unsaved edits; after a save the
     * new chat matches the edits, so the complete button turns off again.
     */
    private fun refresh() {
        presenter.queryRoom(spaceData.id, roomId) {
            param = it
            chat = param.chatInfo
            // Editable values are taken from the server only on the first load
            if (isFirstLoad) {
                isFirstLoad = false
                roomName = chat.name
                roomTheme = chat.theme ?: ""
                nickname = chat.groupNickname
                linkAddress = chat.linkAddress ?: ""

            }
            updateUi()
            updateChangeState()
        }
    }

    // Enables the "complete" button only when an edited value differs from the saved room
    private fun updateChangeState() {
        // Text watchers can fire before the first server load assigns the edited values; this
        // return keeps them from reading an unset lateinit.
        if (!this::chat.isInitialized || isFirstLoad) {
            return
        }
        // Example: the server theme is null and roomTheme is "", so they match; typing "a" into
        // the theme makes them differ, which enables the button in black.
        val isStateChange = !(chat.name == roomName && (chat.theme ?: "") == roomTheme && chat.groupNickname == nickname && (chat.linkAddress ?: "") == linkAddress)
        setRightTitleEnable(isStateChange)
        if (isStateChange) {
            setRightTitleColor(R.color.black)
        } else {
            setRightTitleColor(R.color.color_505050)
        }
    }

    /**
     * Users who are not the room owner, a room manager, the space owner or a space admin get
     * read-only name and theme boxes that toast NO_AUTH on tap, and the room manage entry is
     * hidden.
     */
    private fun updateUi() {
        val userId = VtUserCache.getInstance().identifier

        val isMyGroup = GroupManager.isMyGroup(chat.conversionId)
        val isOwner = TextUtils.equals(param.chatInfo.ownerIdentifier, userId)
        val isManger = SpaceHelper.isManager(param.chatInfo.managers, userId)

        val isSpaceOwner = TextUtils.equals(param.ownerId, userId)
        val isSpaceAdmin = SpaceHelper.isManager(spaceData.managers, userId)
        if (!isManger && !isOwner && !isSpaceAdmin && !isSpaceOwner) {
            binding.etName.isFocusableInTouchMode = false
            binding.etRoomTheme.isFocusableInTouchMode = false
            binding.layoutRoomManage.visibility = View.GONE
            binding.etName.setOnClickListener {
                Utils.toast(R.string.NO_AUTH)
            }
            binding.etRoomTheme.setOnClickListener {
                Utils.toast(R.string.NO_AUTH)
            }
        }

        // setText triggers the text watchers, which write the same value back and re-run
        // updateChangeState.
        binding.etName.setText(roomName)
        // The theme and nickname boxes are filled only when the server value is non-empty, so an
        // empty server value leaves the box as it is.
        if (!chat.theme.isNullOrEmpty())
            binding.etRoomTheme.setText(roomTheme)
        if (!chat?.groupNickname.isNullOrEmpty())
            binding.etRoomNickname.setText(nickname)
        // Only type-3 rooms show the link address; all other types hide it.
        if (chat.roomType == 3) {
            binding.etLink.setText(linkAddress)
        } else {
            binding.layoutLinkType.visibility = View.GONE
        }

        binding.sivWhoCanSee.setSubTitle(getString(if (chat.isVisibility) R.string.str_only_manager_see else R.string.str_all_see))
        // The publish and comment rows reuse str_all_see when the restriction is off.
        binding.sivWhoCanPublish.setSubTitle(getString(if (chat.isPublish) R.string.str_only_manager_publish else R.string.str_all_see))
        binding.sivWhoCanComment.setSubTitle(getString(if (chat.isComment) R.string.str_only_manager_comment else R.string.str_all_see))
        // Chat rooms offer "quit" to members who are not the owner. Other rooms offer "delete"
        // only to the space owner or a space admin.
        if (ConvsersationUtil.isChatConversation(chat.roomType)) {
            binding.tvQuit.visibility = if (isOwner || !isMyGroup) View.GONE else View.VISIBLE
            binding.tvQuit.text = getString(R.string.quite_room)
        } else {
            binding.tvQuit.visibility = if (isSpaceOwner || isSpaceAdmin) View.VISIBLE else View.GONE
            binding.tvQuit.text = getString(R.string.delete_room)
        }
    }

    /**
     * Each text watcher copies its box into the matching field and then recomputes the button
     * state.
     */
    override fun initData() {


        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                roomName = s.toString()
                updateChangeState()
            }
        })

        binding.etRoomTheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                roomTheme = s.toString()
                updateChangeState()
            }
        })

        binding.etRoomNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                nickname = s.toString()
                updateChangeState()
            }
        })

        binding.etLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                linkAddress = s.toString()
                updateChangeState()
            }
        })

        binding.layoutQrcode.setOnClickListener {
            // A room flagged for media risk shows a violation dialog whose confirm opens feedback
            // instead of the QR code.
            if (chat.isMediaRisk) {
                DialogManager.showCenterConfirmDialog(
                    this,
                    getString(R.string.str_group_violation),
                    getString(R.string.str_iknow), getString(R.string.confirm)
                ) {
                    FeedbackActivity.staticActivity(this)
                }
            } else {
                QRCodeActivity.startRoomQRCodeActivity(
                    this, spaceData.id, spaceData.spaceName,
                    spaceData.avatar, spaceData.ownerName, chat.name, param.roomId
                )
            }


        }
        binding.layoutRoomManage.setOnClickListener {
            RoomManageActivity.startActivity(this, param)
        }
        // 14, 16 and 15 are the permission types for seeing, publishing and commenting
        binding.sivWhoCanSee.clickNoRepeat {
            RoomPermissionActivity.startActivity(
                this,
                binding.sivWhoCanSee.getTitle(),
                param.roomId,
                14,
                param.chatInfo.isVisibility
            )
        }
        binding.sivWhoCanPublish.clickNoRepeat {
            RoomPermissionActivity.startActivity(
                this,
                binding.sivWhoCanPublish.getTitle(),
                param.roomId,
                16,
                param.chatInfo.isPublish
            )
        }
        binding.sivWhoCanComment.clickNoRepeat {
            RoomPermissionActivity.startActivity(
                this,
                binding.sivWhoCanComment.getTitle(),
                param.roomId,
                15,
                param.chatInfo.isComment
            )
        }
        // The confirm action decides between quitting and deleting by the server's room type at
        // click time, not by the roomType extra.
        binding.tvQuit.setOnClickListener {
            DialogManager.showBottomDialogSubTitle(
                this,
                getString(R.string.del_group_info),
                getString(R.string.quit_chat),
                {
                    if (ConvsersationUtil.isChatConversation(chat.roomType)) {
                        presenter.quitGroup(param.spaceId, param.roomId)
                    } else {
                        presenter.deleteRoom(param.spaceId, param.roomId)
                    }
                },
                null
            )
        }
    }

    override fun initView() {
        EventBusUtil.register(this)
        parseIntentData()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.room_setting)
        setTitleViewColor(R.color.white)

        setRightTitle(R.string.complete)
        setRightTitleColor(R.color.color_505050)
        rightTextView.setBackgroundResource(R.drawable.bg_click_title_right_yellow)
        setRightTitleEnable(false)
        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this)
            .barColor(R.color.color_111111)
            .init()

        // Name and nickname are limited to 20 characters and the theme to 500; the link box has no
        // limit set here.
        binding.etName.setMaxLen(20)
        binding.etRoomTheme.setMaxLen(500)
        binding.etRoomNickname.setMaxLen(20)

        // Types 2 and 4 hide the QR code, room manage, link, theme and nickname sections; type 2
        // keeps the three permission rows, and type 4 hides them as well.
        if (roomType == 2 || roomType == 4) {
            binding.sivWhoCanSee.visibility = if (roomType == 2) View.VISIBLE else View.GONE
            binding.sivWhoCanPublish.visibility = if (roomType == 2) View.VISIBLE else View.GONE
            binding.sivWhoCanComment.visibility = if (roomType == 2) View.VISIBLE else View.GONE
            binding.layoutQrcode.visibility = View.GONE
            binding.layoutRoomManage.visibility = View.GONE
            binding.layoutLinkType.visibility = View.GONE
            binding.llRoomTheme.visibility = View.GONE
            binding.llNickName.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen only when both the request code and the result code match the pair
        // checked here; any other result is ignored.
        if (requestCode == 111 && resultCode == 112) {
            finish()
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityRoomSettingBinding.inflate(this.layoutInflater);
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "refresh_room" -> {
                val target = event.data
                if (target is ChatInfo && target.conversionId == param.roomId) {
                    refresh()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on the permission or manage screens show up on
        // return.
        refresh()
    }

    override fun onRightClick() {
        // Checks run in this order: sensitive words in the name, then in the theme, then a blank
        // name, then, for type-3 rooms, a link that is blank or not an http URL. The first failing
        // check stops the save, and the nickname gets no sensitive-word check.
        if (SensitiveWordHelper.handleSensitiveWord(roomName))
            return
        if (SensitiveWordHelper.handleSensitiveWord(roomTheme))
            return
        if (roomName.isBlank()) {
            Utils.toast(R.string.input_room_name)
            return
        }
        if (chat.roomType == 3) {
            if (linkAddress.isBlank() || !linkAddress.isHttpUrl()) {
                Utils.toast(R.string.input_link_adr)
                return
            }
        }
        // Sends the roomType extra, not chat.roomType.
        presenter.updateRoom(param.roomId, roomName, roomTheme, nickname, linkAddress, roomType)
    }

    /**
     * Reloads the room so the saved values become the new baseline, then toasts success.
     */
    fun onUpdateRoom() {
        refresh()
        Utils.toast(R.string.save_success)
    }

    companion object {
        fun startActivity(context: Activity, spaceData: SpaceData, roomId: String, roomType: Int) {
            // Returns without navigating when ClickUtils reports a fast repeat click for this key.
            if (ClickUtils.isFastDoubleClick(RoomSettingActivity.hashCode())) {
                return
            }
            val intent = Intent(context, RoomSettingActivity::class.java)
            intent.putExtra("spaceData", spaceData)
            intent.putExtra("roomId", roomId)
            intent.putExtra("roomType", roomType)
            context.startActivity(intent)
        }
    }
}

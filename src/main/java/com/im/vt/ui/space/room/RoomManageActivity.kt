/*
 * Shows and edits the settings of one room, which the caller passes as a serialized RoomParam
 * extra and opens for a result. The room is read from the intent in initView, its ChatInfo seeds
 * the switches in initData, and each switch toggled in initListener sends one setting to the
 * presenter. A room-deletion option is shown only if the presenter reports the room deletable. A
 * main-thread EventBus subscription, registered in initView and removed in onDestroy, swaps in
 * newer ChatInfo for the same room.
 */
package com.im.vt.ui.space.room

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityRoomManageBinding
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.RoomParam
import com.im.vt.permission.DialogManager
import com.im.vt.ui.group.GroupMemberListActivity
import com.im.vt.ui.group.SettingGroupManagerActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.utils.ClickUtils
import com.vt.common.proto.Conversation.GroupChatSetting
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(RoomManagePresenter::class)
class RoomManageActivity: NavigationBarActivity<RoomManagePresenter>() {
    lateinit var binding: ActivityRoomManageBinding

    /**
     * Set only by parseIntentData; initData, the listeners and onEvent all read it, so they must
     * not run before initView.
     */
    lateinit var curRoom: RoomParam


    /**
     * Rooms of type 5 skip the deletability query, and the delete option stays hidden.
     */
    private val isManagerRoom: Boolean
        get() = curRoom.chatInfo.roomType == 5

    private fun parseIntentData() {
        // Throws if the "room" extra is missing or is not a RoomParam; there is no fallback room.
        curRoom = intent.getSerializableExtra("room") as RoomParam
    }

    override fun initData() {
        curRoom.chatInfo.let {
            binding.btnAddMember.setCheckedImmediatelyNoEvent(it.isOnlyManagerCanAdd)//成员邀请是否需要审批
            binding.btnCreateInvite.setCheckedImmediatelyNoEvent(it.isAddGroupByQrCode)//是否允许通过二维码或名片邀请进圈
            binding.btnMemberVisible.setCheckedImmediatelyNoEvent(it.isHideMember)//是否对新成员隐藏圈成员
            binding.btnMuteSingleChat.setCheckedImmediatelyNoEvent(it.isForbidPrivateChat)//是否允许私聊禁言
            binding.btnMuteAllChat.setCheckedImmediatelyNoEvent(it.isAllForbidden)//是否全员禁言
            binding.btnCanAnonymous.setCheckedImmediatelyNoEvent(it.isSupportAnonymous)//是否允许匿名
            // This call comes after the one above, so this inverted value is what the switch
            // finally shows. For example, if isHideMember is true, the switch starts off.
            binding.btnMemberVisible.setCheckedImmediatelyNoEvent(!it.isHideMember)//是否对新成员隐藏圈成员，UI与isHideMember相反
            binding.btnPrivacyRoom.setCheckedNoEvent(it.isPrivateRoom)//是否私密空间
            binding.btnWallet.setCheckedNoEvent(it.isWalletVerify)//是否钱包验证
            binding.btnChangeOwner.visibility = View.GONE
        }
        if(isManagerRoom){
            binding.tvDeleteRoom.visibility = View.GONE
        }else{
            (presenter as RoomManagePresenter).queryRoomDeletable(curRoom.spaceId, curRoom.roomId){
                binding.tvDeleteRoom.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

    }

    override fun initListener() {
        binding.btnAddMember.setOnCheckedChangeListener {
                buttonView, isChecked -> presenter.updateSetting(curRoom.roomId, GroupChatSetting.onlyManagerCanAdd, isChecked)
        }
        binding.btnCreateInvite.setOnCheckedChangeListener {
                buttonView, isChecked -> presenter.updateSetting(curRoom.roomId, GroupChatSetting.addGroupByQrCode, isChecked)
        }
        binding.btnMemberVisible.setOnCheckedChangeListener {
                // Inverted to match the display: turning the switch on sends hideMember = false.
                buttonView, isChecked -> presenter.updateSetting(curRoom.roomId, GroupChatSetting.hideMember, !isChecked)
        }
        binding.btnMuteSingleChat.setOnCheckedChangeListener {
            buttonView, isChecked -> presenter.updateSetting(curRoom.roomId, GroupChatSetting.forbidPrivateChat, isChecked)
        }
        binding.btnMuteAllChat.setOnCheckedChangeListener {
                buttonView, isChecked -> presenter.updateSetting(curRoom.roomId, GroupChatSetting.allForbidden, isChecked)
        }
        binding.btnCanAnonymous.setOnCheckedChangeListener {
            buttonView, isChecked -> presenter.updateSetting(curRoom.roomId, GroupChatSetting.supportAnonymous, isChecked)
        }
        binding.btnRoomManager.setOnClickListener{
            SettingGroupManagerActivity.startSettingGroupManagerActivity(this,curRoom.roomId,
                2)
        }
        binding.btnRoomMember.setOnClickListener {
            // For a room flagged with media risk, the member screen isn't opened; confirming the
            // dialog goes to feedback instead.
            if(curRoom.isMediaRisk){
                DialogManager.showCenterConfirmDialog(this,getString(R.string.str_group_violation)
                    ,getString(R.string.str_iknow),getString(R.string.confirm)
                ) {
                    //跳转到意见反馈/申诉
                    FeedbackActivity.staticActivity(this)
                }
            }else{
                SettingGroupManagerActivity.startSettingGroupManagerActivity(this,curRoom.roomId,
                    3)
            }

        }
        // The button is set to GONE in initData, but this handler still passes the session's
        // current member list and the room id.
        binding.btnChangeOwner.setOnClickListener {
            GroupMemberListActivity.startGroupMemberListActivity(
                this,
                SessionManager.getSession(curRoom.roomId).groupUserList,
                curRoom.roomId,
                18
            )
        }
        binding.btnPrivacyRoom.setOnCheckedChangeListener {
            buttonView, isChecked -> presenter.updateSetting(curRoom.roomId, GroupChatSetting.privately, isChecked)
        }
        binding.btnWallet.setOnCheckedChangeListener {
            buttonView, isChecked -> presenter.updateSetting(curRoom.roomId, GroupChatSetting.validWallet, isChecked)
        }

        binding.tvDeleteRoom.setOnClickListener {
            // Only the confirm action deletes; dismissing passes null, so nothing happens.
            DialogManager.showBottomDialogSubTitle(this, getString(R.string.del_group_info),getString(R.string.quit_chat),{
                presenter.deleteRoom(curRoom.spaceId, curRoom.roomId)
            },null)
        }

    }



    override fun onCreateView(savedInstanceState: Bundle?): View {
        // The binding is created here and is used later by initView, initData and initListener.
        binding = ActivityRoomManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Registered before parseIntentData, so if that cast throws, the activity is already
        // subscribed.
        EventBusUtil.register(this)
        parseIntentData()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.room_manage)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this).barColor(R.color.color_111111).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        // Only "refresh_room" events carrying a ChatInfo for this room's id are applied. This
        // replaces the stored chatInfo but leaves the switches and the delete option as they are.
        if (event.eventName == "refresh_room"){
            val data = event.data
            if (data is ChatInfo){
                if (data.conversionId == curRoom.roomId)
                    curRoom.chatInfo = data
            }
        }
    }

    companion object{
        const val REQ_CODE_ROOM_MANAGER = 0x6F
        const val RES_CODE_DELETE_ROOM = 0x70

        fun startActivity(context: Activity, room: RoomParam){
            // The guard is keyed on the companion object's hashCode, so a second quick call from
            // any caller is dropped.
            if (!ClickUtils.isFastDoubleClick(hashCode())) {
                val intent = Intent(context, RoomManageActivity::class.java)
                intent.putExtra("room", room)
                // The caller gets results under REQ_CODE_ROOM_MANAGER (0x6F), which it can use to
                // tell this screen's results apart.
                context.startActivityForResult(intent, REQ_CODE_ROOM_MANAGER)
            }
        }
    }


}

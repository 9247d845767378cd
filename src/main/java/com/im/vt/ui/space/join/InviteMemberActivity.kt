/*
 * Lets the user invite contacts into one chat room of a space, either by sending each contact an
 * invite message or by sharing the room's invite link through a dialog. The presenter creates the
 * links asynchronously and returns them through onCreateInviteLink, which caches them per
 * conversation id in linkMap so that switching back to a room needs no new request. Contacts come
 * back through onContacts. initData depends on initView having already run, because it uses the
 * adapters and the space that initView sets up.
 */
package com.im.vt.ui.space.join

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.common.util.GsonUtil
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityInviteMemberBinding
import com.im.vt.databinding.PageNoDataBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.GroupManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.chat.attachment.SpaceAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.space.share.SpaceQrCodeActivity
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.ConvsersationUtil

@RequiresPresenter(InviteMemberPresenter::class)
class InviteMemberActivity : NavigationBarActivity<InviteMemberPresenter>() {

    companion object {

        fun startActivity(context: Context, space: SpaceData, selectRoomId : String? = null) {
            // The key is the companion object's hash, so it is the same for every call, and any
            // rapid second start is dropped no matter which caller or space it comes from.
            if (ClickUtils.isFastDoubleClick(hashCode())) return
            val intent = Intent(context, InviteMemberActivity::class.java)
            intent.putExtra("SpaceData", space)
            // When this is null, or names no eligible room, initData falls back to the first
            // eligible room.
            intent.putExtra("selectRoomId", selectRoomId)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityInviteMemberBinding

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityInviteMemberBinding.inflate(layoutInflater)
        return binding.root
    }

    lateinit var space: SpaceData
    var selectRoomId : String? = null
    lateinit var selectRoom: ChatInfo
    lateinit var memberAdapter: MemberAdapter
    lateinit var roomAdapter: RoomAdapter
    /**
     * Holds "conversationId-memberIdentifier" keys whose invites are in flight or have already
     * been sent, so repeated taps do not send twice.
     */
    private val sendingSet = mutableSetOf<String>()
    /**
     * Holds the keys of invites that were sent successfully; the member adapter shares this same
     * set to mark rows as done.
     */
    private val sentSet = mutableSetOf<String>()
    /**
     * Maps a conversation id to the invite link the presenter returned for it.
     */
    private val linkMap = mutableMapOf<String, String>()

    private lateinit var shareManager: ShareManager

    /**
     * 获取邀请链接
     * */
    private fun generateLink(conversionId : String, roomName : String) {
        // The result arrives in onCreateInviteLink, keyed by the conversation id passed here.
        this.presenter.createInviteLink(
            space.id,
            space.spaceName,
            space.avatar,
            space.ownerName,
            conversionId,
            roomName,
            VtUserCache.getInstance().identifier
        )
    }

    override fun initData() {
        // Only chat-type rooms of groups the user belongs to can be offered.
        val rooms = space.rooms
            .filter {
                ConvsersationUtil.isChatConversation(it.roomType) && GroupManager.isMyGroup(it.conversionId)
            }
        // If no room qualifies, selectRoom is never initialized, no link is requested, and
        // onContacts discards every contact list.
        if (rooms.isNotEmpty()) {
            // For rooms [a, b], "b" selects b, while "z" or null selects a.
            selectRoom = if (selectRoomId.isNullOrEmpty()) rooms[0] else rooms.firstOrNull { it.conversionId == selectRoomId } ?: rooms[0]
            selectRoom.isChecked = true
            roomAdapter.setNewData(rooms)
            memberAdapter.selectRoom = selectRoom
            generateLink(selectRoom.conversionId, selectRoom.name)
        }
        presenter.queryContacts()
    }

    override fun initView() {
        // This throws if the extra is missing or is not a SpaceData.
        space = intent.getSerializableExtra("SpaceData") as SpaceData
        selectRoomId = intent.getStringExtra("selectRoomId")
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        setTitle(R.string.str_invite_member)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this).barColor(R.color.color_1b1b1b).init()
        shareManager = ShareManager(this)

        memberAdapter = MemberAdapter()
        memberAdapter.sentSet = sentSet
        binding.recycler.adapter = memberAdapter
        val emptyView = layoutInflater.inflate(R.layout.page_no_data, binding.recycler, false)
        val emptyBinding = PageNoDataBinding.bind(emptyView)
        emptyBinding.noData.setTextColor(Color.WHITE)
        memberAdapter.setEmptyView(emptyView)

        roomAdapter = RoomAdapter()
        binding.rvRoom.adapter = roomAdapter

        memberAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.operate_tv) {
                // The link text is empty while the selected room's link is still pending, and the
                // check below ignores taps until it arrives.
                val link = binding.tvLink.text.toString()
                val member = adapter.getItem(position) as ContactEntity
                val conversionId = selectRoom.conversionId
                val roomName = selectRoom.name
                // The key includes the room, so for example "c1-u9" and "c2-u9" let the same
                // member be invited separately to each room.
                val key = "$conversionId-${member.identifier}"
                if (link.isEmpty() || sendingSet.contains(key)) return@setOnItemChildClickListener
                // The key is marked before the asynchronous send so that a second tap meanwhile is
                // ignored. On success it stays marked for the rest of this screen's life; on
                // failure it is removed so the user can retry.
                sendingSet.add(key)
                // 发消息
                val spaceAttachment = SpaceAttachment().apply {
                    spaceId = space.id
                    this.spaceName = space.spaceName
                    this.spaceAvatar = space.avatar
                    this.spaceDescribe = space.intro
                    this.ownerName = space.ownerName
                    this.inviteLink = link
                    this.roomName = roomName
                    this.conversationId = conversionId
                    this.inviterId = VtUserCache.getInstance().identifier
                }
                presenter.sendInvite(spaceAttachment, member) {
                    if (it) {// 发送成功
                        sentSet.add(key)
                        adapter.notifyItemChanged(position)
                    } else {
                        sendingSet.remove(key)
                    }
                }
            }
        }

        memberAdapter.setOnItemClickListener { adapter, view, position ->
            val entity : ContactEntity = adapter.getItem(position) as ContactEntity
            val identifier = entity.identifier
            NavigatorUtil.toPersonMain(
                this,
                identifier
            )
        }

        roomAdapter.setOnItemClickListener { adapter, view, position ->
            val child = adapter.getItem(position) as ChatInfo
            // Tapping the room that is already selected changes nothing and sends no new link
            // request.
            if (child == selectRoom) return@setOnItemClickListener
            selectRoom.isChecked = false
            child.isChecked = true
            selectRoom = child
            roomAdapter.notifyDataSetChanged()
            // Member rows are redrawn because their sent state depends on the selected room.
            memberAdapter.selectRoom = selectRoom
            memberAdapter.notifyDataSetChanged()

            val conversionId = selectRoom.conversionId
            // A cached link is shown at once. Otherwise the old link is cleared and confirm is
            // disabled, so nothing can be shared with another room's link until onCreateInviteLink
            // delivers this room's link.
            if (linkMap.containsKey(conversionId)) {
                binding.tvConfirm.isEnabled = true
                binding.tvLink.text = linkMap[conversionId]
            } else {
                binding.tvConfirm.isEnabled = false
                binding.tvLink.text = ""
                generateLink(selectRoom.conversionId, selectRoom.name)
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit passes the whole current text, not just the change.
                presenter.search(s.toString())
            }
        })

        binding.ivCopy.setOnClickListener {
            Utils.copyToClipboard(binding.tvLink.text.toString())
            Utils.toast(getString(R.string.copy_ok))
        }

        binding.tvConfirm.clickNoRepeat {
            shareManager.showShareRoomDialog(
                space.spaceName, space.intro ?: "", space.avatar, binding.tvLink.text.toString()
            ) {
                when (it) {
                    ShareActionType.TYPE_PRIVATE_LETTER -> {
                        // This builds the same invite payload as the per-member send, but as JSON
                        // for the forward screen, and an absent intro becomes an empty string
                        // here.
                        val spaceAttachment = SpaceAttachment().apply {
                            spaceId = space.id
                            spaceName = space.spaceName
                            spaceAvatar = space.avatar
                            spaceDescribe = space.intro ?: ""
                            ownerName = space.ownerName
                            inviteLink = binding.tvLink.text.toString()
                            roomName = selectRoom.name
                            conversationId = selectRoom.conversionId
                            inviterId = VtUserCache.getInstance().identifier
                        }
                        val json = GsonUtil.toJson(spaceAttachment)
                        MsgForwardActivity.startActivity(this, json, MsgType.roomInvite.value)
                    }
                    ShareActionType.TYPE_GENERATE_IMAGE -> {
                        // This writes the current link into the shared space object before the QR
                        // screen receives it.
                        space.shareUrl = binding.tvLink.text.toString()
                        SpaceQrCodeActivity.startActivity(
                            this,
                            space,
                            selectRoom.name,
                            selectRoom.conversionId
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    fun onContacts(data: List<ContactEntity>?) {
        // Contacts are shown only once a room is selected, because inviting needs a room.
        if (this::selectRoom.isInitialized) {
            memberAdapter.setNewData(data)
        }
    }

    /**
     * Stores the link under roomId, then shows it and enables confirm if roomId is the selected room.
     */
    fun onCreateInviteLink(roomId: String, inviteLink: String) {
        linkMap[roomId] = inviteLink
        // A link for a room the user has since left stays cached, so it is shown without a new
        // request if that room is selected again.
        if (roomId != selectRoom.conversionId) return
        binding.tvConfirm.isEnabled = true
        binding.tvLink.text = inviteLink
    }
}

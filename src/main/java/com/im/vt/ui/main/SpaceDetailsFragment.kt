/*
 * Shows one space's rooms as a list, with the space's banner, name and media links, and keeps that
 * list in step with live conversation, message-status and user-info notifications. initView reads
 * the space from the arguments, creates the adapter and registers the observers and the event bus,
 * and onDestroyView undoes both registrations. loadData fills the header and asks the presenter
 * for the rooms; fillRoom replaces the rows, and observer callbacks then patch single rows by
 * conversation id, adding rows for new conversations of this space and removing rows when a
 * conversation goes away. defaultChatInfo is recomputed by checkDefaultChat whenever rows are
 * added, removed or replaced, and it is the room used for sharing, inviting, the QR code and the
 * nickname default. Bottom-sheet dialogs offer room and space actions that start other activities
 * or call the presenter.
 */
package com.im.vt.ui.main

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.model.AbsModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogRoomMenuBinding
import com.im.vt.databinding.DialogSpaceInfoBinding
import com.im.vt.databinding.DialogVPassVerifyBinding
import com.im.vt.databinding.FragmentSpaceDetailsBinding
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.SpaceMediaLink
import com.im.vt.db.UserInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.SessionModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.model.observe.ConversationObserver
import com.im.vt.model.observe.ObservableManager
import com.im.vt.model.observe.Observer
import com.im.vt.model.observe.UserObservable
import com.im.vt.permission.DialogManager
import com.im.vt.ui.chat.SpaceMsgActivity
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.chat.msg.MsgDirect
import com.im.vt.ui.chat.msg.MsgStatus
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.group.ModifyNameActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.mine.vpass.VPassTaskActivity
import com.im.vt.ui.space.join.InviteMemberActivity
import com.im.vt.ui.space.manage.SpaceManageActivity
import com.im.vt.ui.space.room.CreateRoomActivity
import com.im.vt.ui.space.room.RoomSettingActivity
import com.im.vt.ui.space.room.blog.RoomBlogActivity
import com.im.vt.ui.space.room.notice.RoomNoticeActivity
import com.im.vt.ui.space.share.SpaceQrCodeActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ConvsersationUtil
import com.im.vt.utils.isFastDoubleClick
import com.im.vt.widget.SettingItemView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Binds this fragment to SpaceDetailsPresenter, which the fragment reaches through presenter for
 * room queries, no-disturb, quitting and wallet binding.
 */
@RequiresPresenter(SpaceDetailsPresenter::class)
class SpaceDetailsFragment : BaseFragment<SpaceDetailsPresenter>() {

    /**
     * Stays null until the list holds a room matching checkDefaultChat's rules; while null, the
     * share, invite and QR actions do nothing and the nickname screen gets an empty name.
     */
    private var defaultChatInfo: ChatInfo? = null
    /**
     * Switch from the most recently opened room menu, kept so addToNoDisturb can update it
     * silently; it still points at that view after the dialog is dismissed.
     */
    private var sivNotDisturb: SettingItemView? = null
    /**
     * Set in initView from the arguments and replaced in onEvent when the presenter returns a
     * refreshed space.
     */
    private lateinit var spaceInfo: SpaceInfoRealm
    private lateinit var adapter: SpaceRoomAdapter
    
    /**
     * Drops null messages and messages without a conversation id, because rows are matched by that
     * id.
     */
    private val messageStatusObserver = Observer<IMMessage?> {
        if (it != null && !TextUtils.isEmpty(it.conversationId)) {
            LogUtil.i(TAG, "messageStatusUpdate : " + it.conversationId + it.msgStatus)
            messageStatusUpdate(it)
        }
    }

    /**
     * Ignores the value it receives and re-reads the current user from VtUserCache instead.
     */
    private val userObserver = Observer<UserInfoRealm> {
        updateCurrentUserLatestAvatar()
    }

    /**
     * Every callback matches rows by conversation id; ids not in the list fall back to fetching
     * the whole conversation, apart from removals, which are ignored.
     */
    var conversationObserver: ConversationObserver = object : ConversationObserver {
        override fun onConversationUpdate(conversationId: String) {
            LogUtil.i(TAG, "onConversationUpdate : $conversationId")
            conversationDateUpdate(conversationId)
        }

        override fun onConversationUnreadCount(conversationId: String, unRead: Long) {
            LogUtil.i(TAG, "onConversationUnreadCount : $conversationId")
            conversationDateUpdateUnreadCount(conversationId, unRead)
        }

        override fun onConversationUpdateForLastMessage(conversationId: String, imMessage: IMMessage, unRead: Long) {
            LogUtil.d(TAG, "onConversationUpdateForLastMessage : $conversationId")
            conversationDateUpdateForLastMessage(conversationId, imMessage, unRead)
        }

        override fun onConversationRemove(conversationId: String) {
            // The removed row may have been the default room, so the default is recomputed after
            // removal.
            val dataPosition = getDataPosition(conversationId)
            LogUtil.e(TAG, "onConversationRemove : $dataPosition")
            if (dataPosition != -1) {
                adapter.remove(dataPosition)
                checkDefaultChat()
            }
        }
    }

    /**
     * Prefers the row whose id equals spaceInfo.defaultRoomId, else the first row of roomType 1 or
     * 5. Example: rows typed 2, 5, 1 with ids a, b, c and defaultRoomId c pick c; if defaultRoomId
     * matches none of them, b is picked. The share icon is hidden when nothing matches, which
     * overrides the membership-based visibility set in loadData.
     */
    private fun checkDefaultChat() {
        defaultChatInfo = adapter.data.firstOrNull { it.conversionId == spaceInfo.defaultRoomId }
            ?: adapter.data.firstOrNull { it.roomType == 1 || it.roomType == 5 }
        bind.ivSpaceShare.visibility = when {
            defaultChatInfo == null -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bind: FragmentSpaceDetailsBinding

    companion object {
        private val TAG = SpaceDetailsFragment::class.java.simpleName

        /**
         * Stores the space as a Serializable under "spaceInfo", the key initView reads back.
         */
        fun newInstance(spaceInfo: SpaceInfoRealm): SpaceDetailsFragment {
            val bundle = Bundle()
            val fragment = SpaceDetailsFragment()
            bundle.putSerializable("spaceInfo", spaceInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fetches the conversation from SessionModel and keeps it only when it has an id and at least
     * one of name or lastName, is not an interact conversation, and belongs to this space. A known
     * id replaces its row; an unknown one is appended only when its status is
     * SESSION_STATUS_NORMAL. The subscription is handed to addDisposable so it is tracked with the
     * fragment's other subscriptions.
     */
    private fun conversationDateUpdate(conversationId: String) {
        AbsModel.getInstance(SessionModel::class.java)
            .getConversation(conversationId)
            .subscribe {
                // Assumes the emitted value is a ChatInfo; any other type throws
                // ClassCastException here.
                val chatInfo = it as ChatInfo
                if (!TextUtils.isEmpty(chatInfo.conversionId)
                    && (!TextUtils.isEmpty(chatInfo.name)
                            || !TextUtils.isEmpty(chatInfo.lastName))
                ) {
                    if (ConvsersationUtil.isInteractMsg(conversationId)) {
                        return@subscribe
                    }
                    // A conversation with a null or blank spaceId is treated as not belonging to
                    // this space.
                    if (chatInfo.spaceId.isNullOrBlank() || chatInfo.spaceId != spaceInfo.id) {
                        return@subscribe
                    }
                    val position = getDataPosition(conversationId)
                    if (position != -1) {
                        adapter.setData(position, chatInfo)
                    } else {
                        if (chatInfo.status == SessionModel.SESSION_STATUS_NORMAL) {
                            adapter.addData(chatInfo)
                            checkDefaultChat()
                        }
                    }
                }
            }
            .run { addDisposable(this) }
    }

    /**
     * Synchronized on this fragment, so two calls cannot interleave. The time is copied only from
     * a non-null message, but lastMessage, imMessage and the unread count are always overwritten,
     * so a null message clears the row's message fields.
     */
    @Synchronized
    private fun conversationDateUpdateForLastMessage(
        conversationId: String,
        message: IMMessage?,
        unReadCount: Long
    ) {
        val position = getDataPosition(conversationId)
        if (position != -1) {
            val item = adapter.data[position]
            val chatInfo = item as ChatInfo
            if (message != null) {
                chatInfo.time = message.time
            }
            chatInfo.lastMessage = AppUtil.getLastMessage(message)
            chatInfo.imMessage = message
            chatInfo.unreadCount = unReadCount
            adapter.setData(position, chatInfo)
        } else {
            conversationDateUpdate(conversationId)
        }
    }

    /**
     * Only the unread count changes for a known row; an unknown id triggers a full fetch, which
     * may add the row.
     */
    private fun conversationDateUpdateUnreadCount(conversationId: String, unReadCount: Long) {
        val position = getDataPosition(conversationId)
        if (position != -1) {
            val item = adapter.data[position]
            val chatInfo = item as ChatInfo
            chatInfo.unreadCount = unReadCount
            adapter.setData(position, chatInfo)
        } else {
            conversationDateUpdate(conversationId)
        }
    }

    /**
     * Linear scan over the rows; returns -1 when no row has this id, and the first match when
     * several do.
     */
    private fun getDataPosition(conversationId: String): Int {
        val item = adapter.data.firstOrNull { it.conversionId == conversationId }
        return if (item == null) -1 else adapter.data.indexOf(item)
    }


    /**
     * A withdrawing status re-fetches the whole conversation. A read status on a private chat is
     * copied onto the row's last message whatever its id; any other status is copied only when the
     * message ids match. For a conversation with no row, only outgoing messages trigger a fetch,
     * so statuses of incoming messages for unlisted rooms are dropped.
     */
    private fun messageStatusUpdate(message: IMMessage) {
        LogUtil.i(TAG, "messageStatusUpdate : " + message.conversationId + message.msgStatus)
        val dataPosition = getDataPosition(message.conversationId)
        if (dataPosition != -1) {
            if (message.msgStatus == MsgStatus.withdrawing) {
                conversationDateUpdate(message.conversationId)
            } else {
                val item = adapter.data[dataPosition]
                val chatInfo = item as ChatInfo

                val imMessage = chatInfo.imMessage
                if (imMessage != null && message.msgStatus == MsgStatus.read
                    && chatInfo.isPrivate
                ) {
                    imMessage.msgStatus = message.msgStatus
                    imMessage.attachStatus = message.attachStatus
                    // The row's message object was changed in place; writing the row back and
                    // notifying that position redraws it.
                    adapter.data[dataPosition] = chatInfo
                    adapter.notifyItemChanged(dataPosition)
                } else if (imMessage != null
                    && !TextUtils.isEmpty(imMessage.messageId)
                    && imMessage.messageId == message.messageId
                ) {
                    imMessage.msgStatus = message.msgStatus
                    imMessage.attachStatus = message.attachStatus
                    adapter.data[dataPosition] = chatInfo
                    adapter.notifyItemChanged(dataPosition)
                }
            }

        } else if (message.msgDirect === MsgDirect.Out) {
            conversationDateUpdate(message.conversationId)
        }
    }

    /**
     * Uses one flag for all three observers, so true and false calls must be paired; initView
     * registers and onDestroyView unregisters.
     */
    private fun registerObserver(register: Boolean) {
        VTUIHelper.getInstance().conversationObservable
            .registerConversationObserver(conversationObserver, register)
        VTUIHelper.getInstance().msgObservable
            .registerMsgStatusObserver(messageStatusObserver, register)
        ObservableManager.getObservable(UserObservable::class.java)
            .registerUserInfoOberver(userObserver, register)

    }

    override fun initView(view: View) {
        bind = FragmentSpaceDetailsBinding.bind(view)
        // Falls back to an empty SpaceInfoRealm when the argument is missing, so the lateinit
        // property is always set.
        spaceInfo = (arguments?.getSerializable("spaceInfo") ?: SpaceInfoRealm()) as SpaceInfoRealm
        adapter = SpaceRoomAdapter()
        bind.recyclerView.adapter = adapter
        // With no item animator, the frequent setData and notifyItemChanged calls redraw rows
        // without a change animation.
        bind.recyclerView.itemAnimator = null
        // Registration comes after the adapter exists because every observer callback reads
        // adapter.data.
        registerObserver(true)
        EventBusUtil.register(this)
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_space_details
    }

    /**
     * Reverses both registrations from initView before the view is torn down, so callbacks stop
     * touching the binding and adapter.
     */
    override fun onDestroyView() {
        registerObserver(false)
        EventBusUtil.unregister(this)
        expansion?.dismissProgressDialog()
        super.onDestroyView()
    }

    /**
     * Also re-run from onEvent after the space is refreshed; each run replaces the click listeners
     * and the media-link adapter rather than adding to them, and ends by asking the presenter for
     * the room list.
     */
    override fun loadData() {
        Glide.with(this)
            .load(spaceInfo.banner)
            .placeholder(R.mipmap.ic_default_space_banner)
            .error(R.mipmap.ic_default_space_banner)
            .into(bind.ivSpaceBanner)
        bind.tvSpaceName.text = spaceInfo.spaceName

        // Dispatches on roomType: 1 and 5 open the chat screen, 2 the blog, 4 the notice board;
        // any other type, such as 3, does nothing.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when ((adapter.data[position] as ChatInfo).roomType) {
                1 -> {
                    SpaceMsgActivity.startActivity(
                        requireActivity(),
                        adapter.data[position] as ChatInfo,
                        spaceInfo
                    )
                }
                2 -> {
                    RoomBlogActivity.startRoomBlogActivity(
                        requireActivity(), SpaceData.convert(spaceInfo),
                        adapter.data[position] as ChatInfo
                    )
                }
                5 -> {
                    SpaceMsgActivity.startActivity(
                        requireActivity(),
                        adapter.data[position] as ChatInfo,
                        spaceInfo
                    )
                }
                4 -> {
                    RoomNoticeActivity.startRoomNoticeActivity(
                        requireActivity(), SpaceData.convert(spaceInfo),
                        adapter.data[position] as ChatInfo
                    )
                }
            }
        }
        // Returning true consumes the long press so it does not also count as a click.
        adapter.setOnItemChildLongClickListener { adapter, view, position ->
            val chatInfo = adapter.data[position] as ChatInfo
            showRoomMenuDialog(chatInfo)
            true
        }
        // Menu and share are shown only to members; checkDefaultChat later hides share again when
        // there is no default room.
        bind.ivSpaceMenu.visibility = when {
            spaceInfo.isBelong -> View.VISIBLE
            else -> View.GONE
        }

        bind.ivSpaceShare.visibility = when {
            spaceInfo.isBelong -> View.VISIBLE
            else -> View.GONE
        }
        bind.ivSpaceMenu.clickNoRepeat {
            showSpaceDialog()
        }
        bind.ivSpaceShare.clickNoRepeat {
            // The space snapshot is built at click time, so it carries the rows present at that
            // moment.
            val space = SpaceData.convert(spaceInfo).apply { rooms.addAll(adapter.data) }
            // Nothing opens when there is no default room, since the QR screen needs its name and
            // id.
            defaultChatInfo?.let {
                SpaceQrCodeActivity.startActivity(
                    requireActivity(),
                    space, it.name, it.conversionId
                )
            }
        }
        bind.rvMediaLink.visibility = when {
            spaceInfo.mediaLinkList.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }
        val mediaLinkAdapter = SpaceMediaLinkAdapter(spaceInfo.mediaLinkList)
        bind.rvMediaLink.adapter = mediaLinkAdapter
        // Opens each link's url_ with ACTION_VIEW, letting the system pick the app.
        mediaLinkAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    (mediaLinkAdapter.data[position] as SpaceMediaLink).url_
                )
            )
            startActivity(intent)
        }
        // Safe call: nothing is queried when the presenter is null.
        presenter?.querySpaceRoomList(spaceInfo.id)
    }

    /**
     * Only rooms the user is in get a menu; types 3 and 4 never do, and type 2 only for managers.
     * isManage counts owner or manager of either the room or the space. Example: a type 2 room
     * where the user owns only the space passes, and shows just the manage item because no-disturb
     * is limited to types 1 and 5.
     */
    private fun showRoomMenuDialog(chatInfo: ChatInfo) {
        if (!chatInfo.isInGroup) {
            return
        }
        val isManage = (chatInfo.isMyManager
                || chatInfo.isMyOwner
                || spaceInfo.isMyOwner
                || spaceInfo.isMyManager)
        when {
            chatInfo.roomType == 4
                    || chatInfo.roomType == 3 -> {
                return
            }
            chatInfo.roomType == 2 && !isManage -> {
                return
            }
        }
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        val bind = DialogRoomMenuBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(bind.root)
        // Kept so that addToNoDisturb can reflect the presenter's result on this switch.
        sivNotDisturb = bind.sivNotDisturb
        // Sets the initial state without firing the change listener, so opening the menu does not
        // call the presenter.
        sivNotDisturb!!.setCheckedNoEvent(chatInfo.isNoDisturb)
        bind.tvName.text = chatInfo.name
        // Rooms other than types 1 and 5 lose the no-disturb switch; for types 1 and 5
        // non-managers lose the manage item instead.
        if (chatInfo.roomType != 1
            && chatInfo.roomType != 5
        ) {
            bind.sivNotDisturb.visibility = View.GONE
        } else if (!isManage) {
            bind.sivRoomManage.visibility = View.GONE
        }

        bind.sivRoomManage.setOnClickListener {
            if (isFastDoubleClick(R.id.siv_room_manage)) {
                return@setOnClickListener
            }
            RoomSettingActivity.startActivity(requireActivity(), SpaceData.convert(spaceInfo),
                chatInfo.conversionId, chatInfo.roomType)
            dialog.dismiss()
        }
        bind.sivNotDisturb.setOnCheckedChangeListener(object :
            SettingItemView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean) {
                // Each toggle goes straight to the presenter with the room id and the new state.
                presenter.addToNoDisturb(chatInfo.conversionId, isChecked)
            }
        })
        dialog.show()
    }

    /**
     * Members only. Non-owners and non-managers lose the settings item and see the create-room
     * item turned into quitting the space.
     */
    private fun showSpaceDialog() {
        if (!spaceInfo.isBelong) {
            return
        }
        val viewBind = DialogSpaceInfoBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomPopupDialogStyle)
        dialog.setContentView(viewBind.root)
        dialog.setCancelable(true)
        // Opens fully expanded, dims the background by half and spans the whole screen width at
        // the bottom.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val window: Window = dialog.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.dimAmount = 0.5f
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        lp.width = resources.displayMetrics.widthPixels
        dialog.window!!.attributes = lp
        viewBind.ivAvatar.setImageUrl(spaceInfo.avatar, R.drawable.icon_space_default_avatar)
        viewBind.tvName.text = spaceInfo.spaceName
        val intro = spaceInfo.intro
        viewBind.tvDesc.text = when {
            TextUtils.isEmpty(intro) -> getString(R.string.no_intro)
            else -> intro
        }
        viewBind.tvReport.clickNoRepeat {
            dialog.dismiss()
            FeedbackActivity.staticReportSpaceActivity(activity, spaceInfo.id)
        }
        if (!spaceInfo.isMyOwner && !spaceInfo.isMyManager) {
            viewBind.tvSpaceSetting.visibility = View.GONE
            viewBind.tvCreateRoom.text = getString(R.string.str_quit_space)
            viewBind.tvCreateRoom.setTextColor(resources.getColor(R.color.colorQuit))
            viewBind.tvCreateRoom.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.mipmap.ic_quit_space, 0, 0
            )
        }
        // Invite stays for owners and managers; others keep it only when a default room exists and
        // allows joining by QR code. Example: an ordinary member with no default room loses the
        // invite item.
        if (defaultChatInfo == null || !defaultChatInfo!!.isAddGroupByQrCode) {
            if (!spaceInfo.isMyOwner && !spaceInfo.isMyManager) {
                viewBind.tvInvite.visibility = View.GONE
            }
        }
        // Built once when the dialog opens; invite and QR use this snapshot of the rows.
        val space = SpaceData.convert(spaceInfo).apply { rooms.addAll(adapter.data) }
        viewBind.tvInvite.setOnClickListener {
            dialog.dismiss()
            // The dialog closes even when there is no default room, in which case nothing opens.
            defaultChatInfo?.run {
                InviteMemberActivity.startActivity(requireContext(), space, conversionId)
            }
        }
        viewBind.tvNotify.setOnClickListener {
            dialog.dismiss()
        }
        viewBind.ivQrCode.setOnClickListener {
            dialog.dismiss()
            defaultChatInfo?.run {
                SpaceQrCodeActivity.startActivity(
                    requireActivity(), space, name, conversionId
                )
            }
        }

        viewBind.tvCreateRoom.setOnClickListener {
            dialog.dismiss()
            // Uses the same owner-or-manager test that decided the label, so the action matches
            // what the user saw.
            if (spaceInfo.isMyOwner || spaceInfo.isMyManager) {
                CreateRoomActivity.startActivity(
                    requireActivity(),
                    spaceInfo.id
                )
            } else {
                // Quitting happens only after the user confirms in a second dialog; the null
                // argument passes no cancel handler.
                DialogManager.showBottomDialog(
                    activity,
                    getString(R.string.str_quit_space_tip, spaceInfo.spaceName),
                    getString(R.string.dialog_ok),
                    View.OnClickListener {
                        presenter.quitSpace(spaceInfo.id, spaceInfo.isBelong)
                    },
                    null
                )
            }
        }
        viewBind.tvSpaceSetting.setOnClickListener {
            dialog.dismiss()
            SpaceManageActivity.startActivity(requireActivity(), space.id)
        }
        viewBind.sivNickName.setOnClickListener {
            dialog.dismiss()
            // Passes the default room's name, or an empty string when there is none, as the
            // nickname to edit.
            ModifyNameActivity.startModifyGroupNickNameActivity(
                activity,
                spaceInfo.id,
                spaceInfo.avatar,
                defaultChatInfo?.name ?: "",
                5
            )
        }
        dialog.show()
    }

    /**
     * Cannot be dismissed by outside taps or back. With a known wallet address it marks the wallet
     * step done, animates the VPass bar while asking UserModel for the status, and on success with
     * a VPass opens room creation; without one the action button turns into going to the task
     * screen. With no wallet address the action button binds a wallet.
     */
    private fun showVerifyVPassDialog() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.setCancelable(false)
        val contentViewBind = DialogVPassVerifyBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(contentViewBind.root)

        contentViewBind.ivClose.setOnClickListener { dialog.dismiss() }
        // Flag set by the status callback and read by the action button to choose between the task
        // screen and wallet binding.
        val needGoToTask = AtomicBoolean(false)
        if (VtUserCache.getInstance().hasWcAddress()) {
            contentViewBind.ivVerifyWallet.setImageResource(R.mipmap.ic_verify_wallet_ok)
            contentViewBind.tvVerifyWallet
                .setTextColor(resources.getColor(R.color.colorYellow))
            contentViewBind.vPointWallet
                .setBackgroundDrawable(resources.getDrawable(R.drawable.circle_yellow))
            contentViewBind.pbWallet.setProgress(100, false)
            contentViewBind.tvAction.isEnabled = false
            contentViewBind.tvAction.setText(R.string.str_verifying)

            // Loops 0 to 100 every 1100 ms until ended by the response, by a failure or by
            // dismissal.
            val animator = ValueAnimator.ofInt(0, 100)
            animator.interpolator = LinearInterpolator()
            animator.repeatMode = ValueAnimator.RESTART
            animator.repeatCount = ValueAnimator.INFINITE
            animator.addUpdateListener { animator ->
                contentViewBind.pbVPass.setProgress(
                    animator.animatedValue as Int,
                    false
                )
            }
            animator.setDuration(1100).start()
            AbsModel.getInstance(UserModel::class.java)
                .getVPassStatus(object : BaseCallback<User.GetVPassStatusRsp>() {
                    override fun onSucc(rsp: User.GetVPassStatusRsp) {
                        animator.end()
                        if (rsp.hasVPass) {
                            contentViewBind.ivVerifyVPass
                                .setImageResource(R.mipmap.ic_verify_vpass_ok)
                            contentViewBind.tvVerifyVPass
                                .setTextColor(resources.getColor(R.color.colorYellow))
                            contentViewBind.vPointVPass
                                .setBackgroundDrawable(resources.getDrawable(R.drawable.circle_yellow))
                            contentViewBind.pbVPass.progress = 100
                            contentViewBind.tvAction.visibility = View.GONE
                            // The 200 ms delay lets the full bar show before the dialog closes and
                            // room creation opens.
                            contentViewBind.root.postDelayed({
                                dialog.dismiss()
                                CreateRoomActivity.startActivity(
                                    requireActivity(),
                                    spaceInfo.id
                                )
                            }, 200)
                        } else {
                            needGoToTask.set(true)
                            contentViewBind.pbVPass.setProgress(0)
                            contentViewBind.tvVerifyVPassStatus.visibility = View.VISIBLE
                            contentViewBind.tvVerifyVPassStatus.text =
                                getString(R.string.str_verify_vpass_no_whitelist)
                            contentViewBind.tvAction.isEnabled = true
                            contentViewBind.tvAction.setText(R.string.str_goto_task)
                            // The final message depends on whiteListUser: not whitelisted gets the
                            // whitelist text, otherwise the no-card text.
                            if (!rsp.whiteListUser) {
                                contentViewBind.tvVerifyVPassStatus.text =
                                    getString(R.string.str_verify_vpass_no_whitelist)
                            } else {
                                contentViewBind.tvVerifyVPassStatus.text =
                                    getString(R.string.str_verify_vpass_no_card)
                            }
                        }
                    }

                    override fun onFaild(msg: String) {
                        super.onFaild(msg)
                        animator.end()
                        dialog.dismiss()
                    }
                })
            // Ends the animation whenever the dialog goes away, so it stops updating the hidden
            // bar.
            dialog.setOnDismissListener { animator.end() }
        } else {
            contentViewBind.tvAction.setText(R.string.str_bind_wallet)
        }
        contentViewBind.tvAction.setOnClickListener {
            dialog.dismiss()
            if (needGoToTask.get()) {
                VPassTaskActivity.startActivity(
                    requireActivity(),
                    VtUserCache.getInstance().wcAddress
                )
            } else {
                // Assumes the host activity is a BaseActivity; the connection result is passed to
                // the presenter to bind the wallet.
                WCHelper.startConnect(activity as BaseActivity<*>) {
                    presenter.phoneBindWallet(it)
                }
            }
        }
        dialog.show()
    }

    /**
     * For each room, finds the current user in its member list by identifier and copies the cached
     * avatar. Rows are not notified, so they show it the next time they are bound.
     */
    private fun updateCurrentUserLatestAvatar() {
        val vtUser = VtUserCache.getInstance().vtUser
        val identifier = VtUserCache.getInstance().identifier
        for (item in adapter.data) {
            val groupMember = item.groupUserList.firstOrNull { it.identifier == identifier }
            if (groupMember != null) {
                groupMember.avatar = vtUser.avatar
            }
        }
    }

    /**
     * Updates the open menu's switch silently, only when it differs, then marks matching rows. The
     * rows are copied with toList before filtering on the io thread, and each match is looked up
     * again on the main thread so rows removed in between are skipped; rows are not redrawn here.
     */
    fun addToNoDisturb(conversionId: String, setNoDisturb: Boolean) {
        if (sivNotDisturb != null) {
            if (setNoDisturb != sivNotDisturb!!.isChecked) {
                sivNotDisturb!!.setCheckedNoEvent(setNoDisturb)
            }
        }
        Observable.fromIterable(adapter.data.toList())
            .filter { it.conversionId == conversionId }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val indexOf = adapter.data.indexOf(it)
                if (indexOf != -1) {
                    (adapter.data[indexOf] as ChatInfo).setNoDisturb(setNoDisturb)
                }
            }
            .run { addDisposable(this) }
    }


    /**
     * Any of the five listed event names re-queries the space, then replaces spaceInfo and re-runs
     * loadData; events with a null or other name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        if (event.eventName != null) {
            when (event.eventName) {
                "change_room",
                "refresh_space",
                "delete_room",
                "refresh_room_sort",
                "refresh_room" -> presenter.querySpace(spaceInfo.id) {
                    spaceInfo = it
                    loadData()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces all rows, patches the current user's avatar into the new rows, then recomputes the
     * default room from them.
     */
    fun fillRoom(list: List<ChatInfo>) {
        adapter.setNewData(list)
        updateCurrentUserLatestAvatar()
        checkDefaultChat()
    }

    override fun onResume() {
        super.onResume()
    }
}

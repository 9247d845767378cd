/*
 * Drives the space home screen. MainFragmentPresenter loads spaces into the left list, and
 * choosing one asks it for that space's default room. openRoom then puts the room's
 * MessageFragment in the content area and fills the header and member list. curSpace and
 * curChatInfo hold the current choice, and the click and EventBus handlers read them. Key and back
 * events go to the open chat fragment. The fragment registers with EventBus in initView and
 * unregisters in onDestroyView.
 */
package com.im.vt.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.DialogPersonalInfoBinding
import com.im.vt.databinding.FragmentHomeMainBinding
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.manager.UserManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.GroupMember
import com.im.vt.recevier.NetworkState
import com.im.vt.ui.chat.MessageFragment
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.organization.OrganizationContactToMessageUtils
import com.im.vt.ui.profile.ProfileActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The space home: spaces on the left menu, the chat of the current room in the middle and the
 * room's members on the right menu.
 */
@RequiresPresenter(MainFragmentPresenter::class)
class MainFragment : BaseFragment<MainFragmentPresenter>() {

    /**
     * Set in initView. The menu helpers check isInitialized because they can be called before the
     * view exists.
     */
    private lateinit var bind: FragmentHomeMainBinding
    private val spaceAdapter = SpaceAdapter()
    private val memberAdapter = MemberAdapter()
    private var messageFragment: MessageFragment? = null

    /**
     * Unset until the first selectSpace. fillSpaces relies on that to auto-pick a space only once.
     */
    lateinit var curSpace: SpaceInfoRealm
    /**
     * Null until openRoom runs, and the add-member click does nothing while it is null.
     */
    var curChatInfo: ChatInfo? = null

    override fun getFragmentLayout(): Int = R.layout.fragment_home_main

    override fun initView(view: View) {
        bind = FragmentHomeMainBinding.bind(view)
        EventBusUtil.register(this)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        bind.vMenuStatusBar.layoutParams.height = statusBarHeight
        bind.vDetailsStatusBar.layoutParams.height = statusBarHeight
        bind.recyclerView.adapter = spaceAdapter
        bind.rvMembers.adapter = memberAdapter
        bind.itemChat.root.visibility = View.GONE
        bind.itemPublicSpace.ivAvatar.setImageUrl(null, R.drawable.icon_space_default_avatar)
        bind.itemPublicSpace.root.clickNoRepeat {
            showContent(PublicSpaceFragment.newInstance(false))
            bind.rootView.smoothCloseLeft()
        }
        spaceAdapter.setOnItemClickListener { _, _, position ->
            val space = spaceAdapter.getItem(position) ?: return@setOnItemClickListener
            if (space.id == ADD_SPACE_ID) {
                // The create-space listener gets only the real spaces, not the trailing add entry.
                InitViewCreateSpaceListener(this).invoke(spaceAdapter.data.filter { it.id != ADD_SPACE_ID })
            } else {
                selectSpace(space)
            }
        }
        memberAdapter.setOnItemClickListener { adapter, v, position -> MemberItemClick(adapter, position, this).invoke(v) }
        bind.clDetails.clickNoRepeat(action = NoOpViewClick)
        bind.ivAddMember.clickNoRepeat {
            val chatInfo = curChatInfo ?: return@clickNoRepeat
            // Loads the space with all its rooms and passes the result to InviteMemberClick
            // together with the current room.
            presenter.querySpaceData(curSpace.id, InviteMemberClick(this, chatInfo))
        }
    }

    override fun loadData() {
        presenter.loadSpaces()
    }

    override fun onDestroyView() {
        EventBusUtil.unregister(this)
        super.onDestroyView()
    }

    fun fillSpaces(spaces: List<SpaceInfoRealm>) {
        // A placeholder with ADD_SPACE_ID is appended so the list ends with the add entry, which
        // the item listener above handles.
        spaceAdapter.setNewData(spaces + SpaceInfoRealm().apply { id = ADD_SPACE_ID })
        // Only the first load picks a space, so refreshes keep the current one. With no spaces at
        // all, the public spaces are shown.
        if (!this::curSpace.isInitialized) {
            spaces.firstOrNull()?.let { selectSpace(it) } ?: showContent(PublicSpaceFragment.newInstance(false))
        }
    }

    private fun selectSpace(space: SpaceInfoRealm) {
        curSpace = space
        spaceAdapter.selectId = space.id
        spaceAdapter.notifyDataSetChanged()
        // The room arrives later through openRoom, when the presenter's request succeeds.
        presenter.loadDefaultRoom(space.id)
        bind.rootView.smoothCloseLeft()
    }

    fun openRoom(chatInfo: ChatInfo) {
        curChatInfo = chatInfo
        val fragment = MessageFragment.newInstance(Bundle().apply {
            putString("conversionId", chatInfo.conversionId)
            putSerializable("spaceInfo", curSpace)
        })
        // Keeping this reference lets dispatchKeyEvent and canBack reach the chat.
        messageFragment = fragment
        showContent(fragment)
        updateRoom()
    }

    fun onRefreshRoom(chatInfo: ChatInfo) {
        // Updates for any room other than the one shown are ignored.
        if (chatInfo.conversionId == curChatInfo?.conversionId) {
            curChatInfo = chatInfo
            updateRoom()
        }
    }

    private fun updateRoom() {
        val chatInfo = curChatInfo ?: return
        curSpace.selectRoomId = chatInfo.conversionId
        bind.ivSpaceAvatar.loadAvatar(curSpace.avatar, R.drawable.icon_space_default_avatar)
        bind.tvSpaceName.text = curSpace.spaceName
        bind.tvRoomName.text = chatInfo.name
        bind.tvRoomIntroduce.text = chatInfo.theme ?: ""
        bind.tvRoomIntroduce.visibility = if (chatInfo.theme.isNullOrBlank()) View.GONE else View.VISIBLE
        val ownerId = chatInfo.ownerIdentifier
        memberAdapter.ownerId = ownerId
        memberAdapter.spaceManagers = curSpace.managerSet
        memberAdapter.roomManagers = chatInfo.managerSet
        // The adapter and MemberComparator both get the same owner and manager sets.
        memberAdapter.setNewData(chatInfo.groupUserList.sortedWith(MemberComparator(ownerId, curSpace.managerSet, chatInfo.managerSet)))
    }

    private fun showContent(fragment: Fragment) {
        // Other content drops the chat reference, so key and back events stop going to the
        // replaced chat.
        if (fragment !is MessageFragment) messageFragment = null
        // commitAllowingStateLoss still performs the switch when it runs after state was saved,
        // for example when a request finishes late.
        childFragmentManager.beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss()
    }

    fun switchLeftMenu() {
        if (!this::bind.isInitialized) return
        if (bind.rootView.isExpandLeft) bind.rootView.smoothCloseLeft() else bind.rootView.smoothExpandLeft()
    }

    fun switchRightMenu() {
        if (!this::bind.isInitialized) return
        if (bind.rootView.isExpandRight) bind.rootView.smoothCloseRight() else bind.rootView.smoothExpandRight()
    }

    fun dispatchKeyEvent(event: KeyEvent): Boolean = messageFragment?.dispatchKeyEvent(event) ?: false

    /**
     * False when back was used here: to close an open menu or inside the chat.
     */
    fun canBack(): Boolean {
        if (this::bind.isInitialized && (bind.rootView.isExpandLeft || bind.rootView.isExpandRight)) {
            // While either menu is open, back is consumed.
            bind.rootView.smoothCloseLeft()
            return false
        }
        // Returns true unless the chat handled back itself. It is also true when no chat is open.
        return messageFragment?.handleBackPressed() != true
    }

    fun showPersonalDialog(member: GroupMember) {
        val dialogBinding = DialogPersonalInfoBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomPopupDialogStyle).apply {
            setContentView(dialogBinding.root)
            setCancelable(true)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Dims what is behind the sheet by half and keeps the sheet at the bottom.
            window?.let { it.attributes = it.attributes.apply { dimAmount = 0.5f; gravity = Gravity.BOTTOM } }
        }
        val userId = member.identifier
        dialogBinding.tvMainPage.setText(
            if (userId == VtUserCache.getInstance().identifier) R.string.mine_main_page else R.string.other_main_page
        )
        dialogBinding.ivAvatar.loadAvatar(member.avatar)
        dialogBinding.tvName.text = member.lastName
        val vtId = UserManager.getUserVtId(userId)
        // A locally known VT id is shown at once. User data and circle data are filled later by
        // the two presenter queries.
        if (!vtId.isNullOrEmpty()) PersonalDialogVtIdUpdate(dialogBinding, this, vtId).invoke()
        presenter.queryUser(userId, PersonalDialogUserUpdate(dialogBinding, this))
        presenter.queryUserBlogInfo(userId, PersonalDialogCircleUpdate(dialogBinding, userId, this))
        dialogBinding.tvMainPage.clickNoRepeat {
            dialog.dismiss()
            ProfileActivity.startActivity(requireContext(), userId, member.nickName)
        }
        dialogBinding.tvChat.clickNoRepeat {
            dialog.dismiss()
            OrganizationContactToMessageUtils.toSingleChat(requireActivity(), userId)
        }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: NetworkState) {
        // The disconnect banner shows only while the network is unavailable.
        bind.llConnectStatus.visibility = if (data.isNetAvailable) View.GONE else View.VISIBLE
        bind.tvConnectStatus.setText(R.string.disconnect_network)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T : Any> onEvent(event: Event<T>) {
        when (event.eventName) {
            "refresh_space" -> presenter.loadSpaces()
            "refresh_room" -> {
                // Ignored until a space has been chosen.
                if (!this::curSpace.isInitialized) return
                val spaceId = curSpace.id
                presenter.querySpace(spaceId, OnEventRoomRefresh(spaceId, this))
            }
            "switch_space" -> {
                // The id comes from the first element of the array, else from data. Anything that
                // is not a String ends the handler.
                val spaceId = (event.array?.firstOrNull() ?: event.data) as? String ?: return
                // A space already in the list is selected directly. Otherwise it is fetched first
                // and selected when the fetch returns.
                spaceAdapter.data.firstOrNull(RefreshSpacePositionPredicate(spaceId))?.let { selectSpace(it) }
                    ?: presenter.querySpace(spaceId) { selectSpace(it) }
            }
        }
    }

    companion object {
        /**
         * Id of the placeholder entry that fillSpaces appends and the item listener tests for.
         */
        private const val ADD_SPACE_ID = "add_space_id"
    }
}

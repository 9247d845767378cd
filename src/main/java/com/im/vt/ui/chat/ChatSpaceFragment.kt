/*
 * Fills two lists: the chats of the user's spaces from SessionHelper, and the strip of owned
 * spaces passed to onMyOwnerSpaces. initView creates the binding and both adapters and wires taps.
 * Taps on a space row or the create card open other screens. Taps on a chat row or its swipe
 * buttons go to onSessionClick. Because binding and sessionAdapter are lateinit and set only in
 * initView, onResume and onMyOwnerSpaces need initView to have run first. No data is fetched in
 * loadData; both lists are requested in onResume.
 */
package com.im.vt.ui.chat

import android.view.View
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentChatSpaceBinding
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.SessionHelper
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.permission.DialogManager
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.space.create.CreateSpaceActivity

/**
 * The chats of the spaces the user is in, with the spaces the user owns in a strip above them and
 * an entry to create a space.
 */
@RequiresPresenter(ChatSpacePresenter::class)
class ChatSpaceFragment : BaseFragment<ChatSpacePresenter>() {
    private lateinit var binding: FragmentChatSpaceBinding
    private lateinit var sessionAdapter: SessionAdapter
    private val spaceAdapter = MySpaceAdapter()

    override fun getFragmentLayout() = R.layout.fragment_chat_space

    override fun initView(view: View) {
        binding = FragmentChatSpaceBinding.bind(view)
        // The long-click handler is null, so a long press on a row is not consumed. The list
        // starts empty until the first chat list arrives.
        sessionAdapter = SessionAdapter({ v, item -> onSessionClick(v, item) }, null, ArrayList())
        // With no item animator, each full replacement via setNewData redraws rows without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = sessionAdapter
        binding.mySpaceRv.adapter = spaceAdapter
        // A position with no item does nothing. Otherwise the space is opened by its id.
        spaceAdapter.setOnItemClickListener { _, _, position ->
            spaceAdapter.getItem(position)?.let { NavigatorUtil.toSpace(requireContext(), it.id, "") }
        }
        binding.createSpaceCv.setOnClickListener { CreateSpaceActivity.startActivity(requireActivity()) }
        // With no cached user, the header keeps whatever its layout shows.
        VtUserCache.getInstance().user?.let {
            binding.ivAvatar.loadAvatar(it.avatar)
            binding.ivAvatar.setPendantUrl(it.pendant)
            binding.tvUserName.text = it.lastName
        }
    }

    override fun loadData() {
    }

    /** Both lists reload on every resume, so changes made on other screens show on return. */
    override fun onResume() {
        super.onResume()
        // The presenter may be null, in which case the owned-space strip is not refreshed on this
        // resume.
        presenter?.queryMyOwnerSpaces()
        // The subscription is passed to addDisposable. The callback's second argument is ignored.
        addDisposable(SessionHelper.getInstance().getSpaceChatList { chatInfos, _ ->
            sessionAdapter.setNewData(chatInfos)
            // An empty chat list shows tvEmpty. Any other list hides it.
            binding.tvEmpty.visibility = if (chatInfos.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    /**
     * Replaces the whole strip. An empty list hides its container mySpaceLl rather than showing an
     * empty row.
     */
    fun onMyOwnerSpaces(spaces: List<SpaceInfoRealm>) {
        spaceAdapter.setNewData(spaces)
        binding.mySpaceLl.visibility = if (spaces.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Routes by the id of the tapped view. Ids not listed here do nothing.
     */
    private fun onSessionClick(view: View, item: ChatInfo) {
        when (view.id) {
            R.id.ic_tv1 -> SessionHelper.getInstance().setTop(item)
            // Deleting marks the conversation, by its conversionId, with the not-in-use session
            // status.
            R.id.ic_tv2 -> VTUIHelper.getInstance()
                .notifyDeleteConversion(item.conversionId, SessionModel.SESSION_STATUS_NOT_USE)
            // Recalling everything runs only after the user confirms.
            R.id.ic_tv3 -> DialogManager.showDialog(
                activity,
                getString(R.string.withdraw_dialog_title),
                getString(R.string.msg_withdraw_tips),
                { presenter?.delAllRecall(item) },
                { }
            )
            R.id.item_root -> NavigatorUtil.toMessageActivity(requireContext(), item)
        }
    }
}

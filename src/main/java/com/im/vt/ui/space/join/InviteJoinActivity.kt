/*
 * Shows an invitation screen for joining a space. It is opened with the space's ids and display
 * data as intent extras, reads them in initView, shows the passed name and avatar, and asks the
 * presenter for space details in initData. Confirm asks the presenter to join, and the connect
 * button starts a wallet connection whose result goes to the presenter. The public on-methods
 * update the screen with details, a successful join, a missing space or a connected wallet.
 */
package com.im.vt.ui.space.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityInviteJoinBinding
import com.im.vt.model.helper.WCHelper
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils
import com.vt.common.proto.ConversationCommonData

/**
 * 邀请加入界面
 */
@RequiresPresenter(InviteJoinPresenter::class)
class InviteJoinActivity : NavigationBarActivity<InviteJoinPresenter>() {

    companion object {
        fun startActivity(
            context: Context,
            spaceId: String,
            spaceName: String,
            spaceAvatar: String,
            conversationId: String,
            invitedIdentifier: String
        ) {
            // Inside the companion object, this is the companion itself, so every launch shares
            // one key; a call soon after the previous one opens nothing.
            if (!ClickUtils.isFastDoubleClick(this.hashCode())) {
                val intent = Intent(context, InviteJoinActivity::class.java)
                intent.putExtra("spaceId", spaceId)
                intent.putExtra("spaceName", spaceName)
                intent.putExtra("spaceAvatar", spaceAvatar)
                intent.putExtra("conversationId", conversationId)
                intent.putExtra("invitedIdentifier", invitedIdentifier)
                context.startActivity(intent)
            }
        }
    }

    lateinit var binding: ActivityInviteJoinBinding

    /**
     * These fields stay empty until initView reads the extras; an empty name or avatar later lets
     * the fetched space data fill in.
     */
    var spaceId = ""
    var spaceName = ""
    var spaceAvatar = ""
    var conversationId = ""
    var invitedIdentifier = ""

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityInviteJoinBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initView() {
        // A missing extra becomes an empty string, so later calls get "" rather than null.
        spaceId = intent.getStringExtra("spaceId") ?: ""
        spaceName = intent.getStringExtra("spaceName") ?: ""
        spaceAvatar = intent.getStringExtra("spaceAvatar") ?: ""
        conversationId = intent.getStringExtra("conversationId") ?: ""
        invitedIdentifier = intent.getStringExtra("invitedIdentifier") ?: ""

        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        setTitle(R.string.join_space)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this).barColor(R.color.color_1b1b1b).init()

        binding.tvName.text = spaceName
        binding.ivAvatar.setImageUrl(spaceAvatar, R.drawable.icon_space_default_avatar)
        binding.tvConfirm.clickNoRepeat {
            // The join request uses the ids read from the intent; the outcome comes back through
            // onJoinSuccess or onSpaceNotExist.
            presenter.joinRoom(spaceId, conversationId, invitedIdentifier)
        }
        initWalletConnectView()
    }

    override fun initData() {
        // Uses spaceId and conversationId already read from the intent in initView.
        presenter.querySpaceDetail(spaceId, conversationId)
    }

    private fun initWalletConnectView() {
        binding.btnConnect.clickNoRepeat {
            WCHelper.startConnect(this) {
                // The value produced by the wallet connection is passed to the presenter to bind
                // the wallet.
                presenter?.phoneBindWallet(it)
            }
        }
    }

    fun onSpaceDetail(memberNum: Long, space: ConversationCommonData.SpaceInfo, isValidWallet: Boolean) {
        binding.tvMemberCount.text = getString(R.string.num_member, memberNum.toString())
        // Fetched data is a fallback only: if spaceName was passed as "", space.spaceName is
        // shown, but a passed name is kept.
        if (spaceName.isEmpty()) {
            binding.tvName.text = space.spaceName
        }
        if (spaceAvatar.isEmpty()) {
            binding.ivAvatar.setImageUrl(space.avatar, R.drawable.icon_space_default_avatar)
        }
    }

    fun onJoinSuccess() {
        // Opens the space with the same ids used to join; this screen is not closed here.
        NavigatorUtil.toSpace(this, spaceId, conversationId)
    }

    fun onSpaceNotExist() {
        // Hides the confirm button, so no join can be requested for a space that does not exist.
        binding.tvConfirm.visibility = View.GONE
    }

    fun onWalletConnect(address: String) {
        binding.btnConnect.visibility = View.GONE
    }
}

/*
 * Shows a preview of a group reached by QR code or from a message, lets the user confirm joining
 * it, and offers a wallet connect button on the same screen. The static launcher puts the
 * conversation id, inviter, join type and optional message into the intent, and onCreateView binds
 * the views and reads them back. The presenter fetches the group and calls initGroupDatas, which
 * fills the header and only then wires the join button. joinGroup sends the request, stores the
 * returned conversation locally, deletes the source message if there is one, then opens the chat
 * and closes. A wallet connect result goes to the presenter, which calls onWalletConnect once
 * binding succeeds.
 */
package com.im.vt.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.manager.SessionManager
import com.im.vt.model.GroupMannager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.GroupMember
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.ui.view.HeadImageView
import com.im.vt.utils.AppUtil
import com.vt.common.proto.Common
import com.vt.common.proto.Conversation

import io.reactivex.functions.Consumer

@RequiresPresenter(GroupJoinFromQRCodePresenter::class)
class GroupJoinFromQRActivity : BaseNavigationBarActivity<GroupJoinFromQRCodePresenter>() {

    var imgGroupLogo: HeadImageView? = null
    var tvGroupName: TextView? = null
    var btn: TextView? = null
    var btnConnect: ViewGroup? = null

    /**
     * Starts as an empty string but can become null, because onCreateView overwrites it with
     * getStringExtra.
     */
    var conversionId: String? = ""
    var invitedIdentifier: String? = ""
    /**
     * Sent to Common.JoinType.forNumber when joining; 1 is used when the extra is absent.
     */
    var joinGroupType:Int = 1
    /**
     * When set, this message is deleted after a successful join.
     */
    var imMessage: IMMessage? = null

    companion object {
        @JvmStatic
        fun startGroupJoinFromQRActivity(context: Context, conversionId: String?, invitedIdentifier: String?,
                                         joinGroupType:Int, imMessage: IMMessage?) {
            val intent = Intent(context, GroupJoinFromQRActivity::class.java)
            intent.putExtra("conversionId", conversionId)
            intent.putExtra("invitedIdentifier", invitedIdentifier)
            intent.putExtra("joinGroupType", joinGroupType)
            // The extra is only written when a message exists, so getSerializableExtra returns
            // null in the other case and imMessage stays null.
            if (imMessage != null)
                intent.putExtra("message", imMessage)
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        hideBottomLine()
        setTitleViewColor(R.color.white)
        setLeftDrawable(R.drawable.ic_back_white)
        setNavigationBarBgColor(R.color.color_111111)
        setTitle(R.string.join_group_verify)
        val view = layoutInflater.inflate(R.layout.activity_groupjoin_fromqrcode, null)
        imgGroupLogo = view.findViewById<HeadImageView>(R.id.iv_groupHeader)
        imgGroupLogo?.setCircle(true)
        tvGroupName = view.findViewById<TextView>(R.id.tv_groupName)
        btn = view.findViewById<TextView>(R.id.btn_group_join)
        btnConnect = view.findViewById(R.id.btn_connect)
        // Must run after btnConnect is looked up; if it were still null, the apply block would be
        // skipped and no click handler attached.
        initWalletConnectView()
        conversionId = intent.getStringExtra("conversionId")
        invitedIdentifier = intent.getStringExtra("invitedIdentifier")
        joinGroupType = intent.getIntExtra("joinGroupType",1)
        imMessage = intent.getSerializableExtra("message") as IMMessage?
        return view
    }

    /**
     * Called by the presenter after the address is bound, so the connect button stays visible if
     * binding fails.
     */
    fun onWalletConnect(address: String) {
        btnConnect?.visibility = View.GONE
    }

    private fun initWalletConnectView() {
        btnConnect?.apply {
            clickNoRepeat {
                // The address that WCHelper returns is passed to the presenter, which binds it to
                // the account.
                WCHelper.startConnect(this@GroupJoinFromQRActivity) { address ->
                    presenter?.phoneBindWallet(address)
                }
            }
        }
    }

    /**
     * 初始化群界面数据
     */
    fun initGroupDatas(groupInfo: ChatInfo) {
        // A null or empty member list shows a toast and closes the screen before the join button
        // gets a handler.
        if (groupInfo.groupUserList == null || groupInfo.groupUserList.size == 0) {
            Utils.toast(getString(R.string.dis_group))
            finish()
            return
        }
        // At most four members feed the composite avatar. With 10 members, the arrays hold entries
        // 0 to 3; with 2 members, they hold 2 entries.
        val length = Math.min(4, groupInfo.groupUserList.size)
        val membersIcon = arrayOfNulls<String>(length)
        val membersNickname = arrayOfNulls<String>(length)
        val membersIds = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            val user = groupInfo.groupUserList[i] as GroupMember
            membersIcon[i] = user.avatar
            val nickName = AppUtil.getNickName(user.remarkName, user.lastName)
            membersNickname[i] = nickName
            membersIds[i] = user.identifier
        }

        imgGroupLogo!!.loadTeamAvatar(conversionId, groupInfo.avatar, membersIcon, membersNickname, membersIds)

        // The count is the full list size, so a group of 10 shows "Name(10)" even though only four
        // faces appear in the avatar.
        tvGroupName!!.text = AppUtil.getChatName(groupInfo) + "(" + groupInfo.groupUserList.size + ")"

        // The join click is set only here, so tapping the button before the group data loads does
        // nothing.
        btn!!.clickNoRepeat {
            joinGroup(conversionId, invitedIdentifier)
        }
    }

    fun joinGroup(conversationId: String?, invitedIdentifier: String?) {
        showLoading(this@GroupJoinFromQRActivity, "", false)
        GroupMannager.getInstance()
                .joinGroup(conversationId, invitedIdentifier, Common.JoinType.forNumber(joinGroupType),
                        object : BaseCallback<Conversation.JoinGroupConversationRsp>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        hideLoading(this@GroupJoinFromQRActivity)
                        // The generic error toast appears only when the server message is empty.
                        if (TextUtils.isEmpty(msg)) Utils.toast(getString(R.string.add_group_err))
                        // Code 6022 closes the screen. Any other failure code leaves it open so
                        // the user can try again.
                        if (code == 6022) finish()
                    }

                    override fun onSucc(rsp: Conversation.JoinGroupConversationRsp) {
                        hideLoading(this@GroupJoinFromQRActivity)
                        // A success with no conversation info only hides the loading indicator and
                        // leaves the screen as it is.
                        if (rsp.conversationInfo == null) return
                        Utils.toast(getString(R.string.join_group_ok))
                        // Navigation waits until the local insert emits, so the chat opens after
                        // the conversation is stored.
                        VTUIHelper.getInstance().addGroupConversionToloacl(rsp.conversationInfo)
                                .subscribe(Consumer<Boolean> {
                                    if (imMessage != null)
                                        VTUIHelper.getInstance().delOneMsg(imMessage)
                                    val session = SessionManager.getSession(conversationId)
                                    NavigatorUtil.mainToMessageActivity(this@GroupJoinFromQRActivity, session)
                                    finish()
                                })
                    }
                })
    }
}

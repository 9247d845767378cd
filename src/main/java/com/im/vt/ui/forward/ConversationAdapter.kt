/*
 * Renders each ChatInfo as a row of a forwarding list. Each call to convert first sets the avatar
 * margins from the row's position. It then fills name, avatar and description according to whether
 * the chat is a robot, a space or an ordinary friend, and finally shows the checkbox when
 * multiSelect is on. The view binding is kept in the shared bind field, which handleRobot reads,
 * so handleRobot is only valid right after convert has set bind for the same holder.
 */
package com.im.vt.ui.forward

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ItemConversationBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.utils.AppUtil
import com.im.vt.utils.AvatarUtil
import com.im.vt.utils.getBinding
import java.util.Locale

class ConversationAdapter : BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.item_conversation) {

    /**
     * Reassigned on every convert call, so it always points at the row currently being bound.
     */
    private lateinit var bind: ItemConversationBinding
    var multiSelect: Boolean = false
        set(value) {
            field = value
            // Rebinds every row so each checkbox's visibility follows the new mode.
            notifyDataSetChanged()
        }

    private fun handleRobot(item: ChatInfo) {
        if (item.isAiMate) {
            bind.tvName.setText(R.string.ai_mate)
            bind.ivHead.setImageResource(R.drawable.ic_ai_mate)
        } else if (item.isAiAssistant) {
            var lang = Locale.getDefault().language
            // A default language containing "zh" uses name; any other language uses nameEn.
            val chatName = if (lang.contains("zh", true)) item.name else item.nameEn
            if (item.isAiCustomer) {
                // AI customer rows join the peer name and chat name with a hyphen, for example
                // peer "Lee" and chat "Helper" give "Lee-Helper".
                bind.tvName.text = "${item.peerName}-${chatName}"
            } else {
                bind.tvName.text = chatName
            }
            val avatarPath = item.avatar
            if (avatarPath.isNullOrBlank()) {
                bind.ivHead.setImageResource(R.drawable.ic_robot_header)
            } else {
                AvatarUtil.loadAvatar(bind.ivHead, item.avatar, chatName, item.receiver)
            }
        } else {
            val chatName = AppUtil.getChatName(item)
            bind.tvName.text = chatName
            val avatarPath = item.avatar
            if (avatarPath.isNullOrBlank()) {
                bind.ivHead.setImageResource(R.drawable.ic_ai_default_head)
            } else {
                AvatarUtil.loadAvatar(bind.ivHead, item.avatar, chatName, item.receiver)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ChatInfo) {
        bind = holder.getBinding { ItemConversationBinding.bind(it) }
        val imgHeadLP = bind.ivHead.layoutParams as ConstraintLayout.LayoutParams
        // Position 0 is tested before the last position, so a one-item list gets 16dp on both
        // sides. With three items, position 2 gets 8dp on top and 16dp below.
        when (holder.adapterPosition) {
            0 -> {    //第一个的上边距大
                imgHeadLP.topMargin = Utils.dip2px(16f)
                imgHeadLP.bottomMargin = Utils.dip2px(if (data.size == 1) 16f else 8f)
            }
            data.size - 1 -> {  //最后一个的下边距大
                imgHeadLP.topMargin = Utils.dip2px(8f)
                imgHeadLP.bottomMargin = Utils.dip2px(16f)
            }
            else -> {
                imgHeadLP.topMargin = Utils.dip2px(8f)
                imgHeadLP.bottomMargin = Utils.dip2px(8f)
            }
        }
        // Assigning the params back is needed for the changed margins to take effect.
        bind.ivHead.layoutParams = imgHeadLP
        // The description line is visible only for space rows, which fill it with spaceName below.
        bind.tvDesc.visibility = if (item.spaceId.isNullOrEmpty()) View.GONE else View.VISIBLE
        when {
            item.isRobot -> handleRobot(item)
            else -> {      // 普通好友
                if (item.spaceId.isNullOrEmpty()) {
                    if (item.groupUserList.isNullOrEmpty()) {
                        bind.ivHead.loadAvatar(item.avatar)
                    } else {  //好友多人合并处理
                        AvatarUtil.loadTeamBuddyAvatar(
                            bind.ivHead,
                            item.avatar,
                            item.conversionId,
                            item.groupUserList
                        )
                    }
                    bind.tvName.text = AppUtil.getChatName(item)
                } else {   // space
                    bind.ivHead.setImageUrl(item.avatar, R.drawable.icon_space_default_avatar)
                    bind.tvName.text = item.name
                    bind.tvDesc.text = item.spaceName
                }
            }
        }
        bind.cbSelect.visibility = if (multiSelect) View.VISIBLE else View.GONE
        // The check state comes from the item itself, so it survives row recycling.
        bind.cbSelect.isSelected = item.isChecked
    }

}

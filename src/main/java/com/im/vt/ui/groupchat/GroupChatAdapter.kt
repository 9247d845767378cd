/*
 * Renders group chats as an expandable sectioned list: header rows show a title, a count and an
 * arrow matching their expanded state. Chat rows show the chat's name and avatar.
 */
package com.im.vt.ui.groupchat

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemMobileContactBinding
import com.im.vt.utils.AppUtil
import com.im.vt.utils.getBinding

class GroupChatAdapter : BaseSectionQuickAdapter<GroupSection, BaseViewHolder>(
    R.layout.item_mobile_contact, R.layout.item_group_header, emptyList()) {
    override fun convert(helper: BaseViewHolder, item: GroupSection) {
        val binding = helper.getBinding { ItemMobileContactBinding.bind(it) } as ItemMobileContactBinding
        val chatInfo = item.t
        binding.nameTv.text = AppUtil.getChatName(chatInfo)
        binding.avatarIv.setCircle(true)
        // The avatar is drawn from the chat's own avatar, its conversion id and its member list.
        binding.avatarIv.loadTeamBuddyAvatar(chatInfo.avatar, chatInfo.conversionId, chatInfo.groupUserList)
        // The shared contact row layout has a description and an action view that group rows do
        // not use, so both are hidden.
        binding.descTv.visibility = View.GONE
        binding.operateTv.visibility = View.GONE
    }

    override fun convertHead(helper: BaseViewHolder, item: GroupSection) {
        helper.setText(R.id.content_tv, item.header)
        helper.setText(R.id.desc_tv, item.groupNum.toString())
        val iconTv = helper.getView<ImageView>(R.id.icon_tv)
        // The arrow points down when the section is expanded and right when it is collapsed; the
        // fragment's click handler toggles this state.
        if (item.isExpanded) {
            iconTv.setImageResource(R.drawable.ic_group_arrow_down)
        } else {
            iconTv.setImageResource(R.drawable.ic_group_arrow_right)
        }
    }
}

/*
 * Binds MemberSection entries to list rows. Member rows show a display name, an avatar and a
 * checkbox state, and header rows show a title, a member count and an arrow for the expanded
 * state.
 */
package com.im.vt.ui.select

import android.content.res.ColorStateList
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemCreateGroupContactBinding
import com.im.vt.utils.AppUtil
import com.im.vt.utils.getBinding

class SelectMemberAdapter : BaseSectionQuickAdapter<MemberSection, BaseViewHolder>(
    R.layout.item_create_group_contact,
    R.layout.item_group_header,
    emptyList()
) {
    override fun convert(helper: BaseViewHolder, item: MemberSection) {
        val binding = helper.getBinding { ItemCreateGroupContactBinding.bind(it) }
        val gm = item.t
        val nickName = AppUtil.getNickName(gm.remarkName, gm.nickName, gm.lastName)
        binding.itemTv.text = nickName
        binding.itemIv.setCircle(true)
        binding.itemIv.loadAvatar(gm.avatar, nickName, gm.identifier)
        binding.checkboxItemFileList.isSelected = item.isSelected
        // Optional members keep the default tint, and non-optional ones get a fixed grey tint.
        // Setting the tint back to null matters because rows are recycled.
        binding.checkboxItemFileList.imageTintList =
            if (item.isOptional) null else ColorStateList.valueOf(mContext.getColor(R.color.color_A5A5A5))
    }

    override fun convertHead(helper: BaseViewHolder, item: MemberSection) {
        helper.setText(R.id.content_tv, item.header)
        helper.setText(R.id.desc_tv, item.groupNum.toString())

        val ivIcon = helper.getView<ImageView>(R.id.icon_tv)
        // The arrow points down when the header is expanded and right when it is collapsed. The
        // count comes from groupNum, not from the size of mSubItems.
        if (item.isExpanded) {
            ivIcon.setImageResource(R.drawable.ic_group_arrow_down)
        } else {
            ivIcon.setImageResource(R.drawable.ic_group_arrow_right)
        }
    }
}

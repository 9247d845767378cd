/*
 * Binds contact rows of an invite list: name, avatar, and an operate button that reads sent or
 * invite for the chosen room. selectRoom and sentSet are lateinit and must be set before rows
 * bind, or reading them throws UninitializedPropertyAccessException.
 */
package com.im.vt.ui.space.join

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemInviteListBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.ContactEntity

class MemberAdapter : BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_invite_list) {

    lateinit var selectRoom: ChatInfo
    /**
     * Holds keys of the form "conversionId-identifier"; switchOperateState builds the same form to
     * look them up.
     */
    lateinit var sentSet: Set<String>
    /**
     * Reassigned on every convert call, so binding and context refer only to the row being bound;
     * switchOperateState reads them through that.
     */
    lateinit var binding: ItemInviteListBinding
    lateinit var context: Context

    override fun convert(helper: BaseViewHolder, data: ContactEntity) {
        binding = ItemInviteListBinding.bind(helper.itemView)
        context = helper.itemView.context
        binding.apply {
            nameTv.text = data.lastName
            avatarIv.loadAvatar(data.avatar, data.lastName, data.identifier)
            switchOperateState(data)
        }
        // Registers the operate button for the adapter's child-click callback, so the host
        // receives invite taps.
        helper.addOnClickListener(binding.operateTv.id)
    }

    private fun switchOperateState(item: ContactEntity) {
        val resources = context.resources
        // A room with conversionId "r1" and a contact with identifier "u7" give "r1-u7". If that
        // key is in sentSet, the row shows as sent.
        val roomDotUserId = "${selectRoom.conversionId}-${item.identifier}"
        if (sentSet.contains(roomDotUserId)) {
            binding.operateTv.text = resources.getString(R.string.sent)
            binding.operateTv.setTextColor(resources.getColor(R.color.text_A5A5A5))
            binding.operateTv.setBackgroundColor(resources.getColor(R.color.transparent))
        } else {
            binding.operateTv.text = resources.getString(R.string.invite)
            binding.operateTv.setTextColor(resources.getColor(R.color.colorYellow))
            binding.operateTv.setBackgroundResource(R.drawable.shape_stroke_yellow_bg_transparent)
        }
    }


}

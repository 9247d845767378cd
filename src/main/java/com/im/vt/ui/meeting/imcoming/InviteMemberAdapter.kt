/*
 * Shows one avatar per call member in the incoming-call row. Each item loads the member's url with
 * Glide and falls back to the default header image when the load fails.
 */
package com.im.vt.ui.meeting.imcoming

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemCallingFloatingMemberBinding
import com.im.vt.ui.meeting.api.CallMember

/**
 * Avatars of the members of a call, as a row under the incoming call.
 */
class InviteMemberAdapter : BaseQuickAdapter<CallMember, BaseViewHolder>(R.layout.item_calling_floating_member) {

    /**
     * The item view is bound again on each bind; no name or other text is shown, only the avatar.
     */
    override fun convert(helper: BaseViewHolder, item: CallMember) {
        val bind = ItemCallingFloatingMemberBinding.bind(helper.itemView)
        Glide.with(mContext)
            .load(item.url)
            .error(R.drawable.ic_default_header)
            .into(bind.ivAvatar)
    }
}

/*
 * Binds invitee rows into item_invitee. An item whose identifier equals TYPE_TO_INVITE is drawn as
 * an invite placeholder with dashed texts and the invite icon. Every other item shows avatar,
 * nickname, formatted join time and a bind status whose text and colour depend on whether
 * walletAddress is blank.
 */
package com.im.vt.ui.mine.vpass

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemInviteeBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User
import java.sql.Date
import java.text.SimpleDateFormat

class VPassInviteeAdapter :
    BaseQuickAdapter<User.VPassInviteeInfo, BaseViewHolder>(R.layout.item_invitee) {

    companion object {
        /**
         * Sentinel identifier that turns a list item into the invite placeholder row.
         */
        const val TYPE_TO_INVITE = "type_to_invite"
    }

    /**
     * One formatter per adapter, using the device's default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    override fun convert(holder: BaseViewHolder, item: User.VPassInviteeInfo) {
        val binding = holder.getBinding(ItemInviteeBinding::bind)
        if (item.identifier == TYPE_TO_INVITE) {
            binding.ivAvatar.setImageResource(R.mipmap.ic_vpass_invite)
            binding.tvUserName.text = "- -"
            binding.tvJoinTime.text = "- -"
            binding.tvBindStatus.text = "- -"
            // Rows are recycled, so this branch clears the wallet text and resets the colour that
            // a real invitee may have left behind.
            binding.tvWalletAddress.text = ""
            binding.tvBindStatus.setTextColor(mContext.resources.getColor(R.color.white))
        } else {
            Glide.with(mContext).load(item.avatar).error(R.drawable.ic_default_header)
                .into(binding.ivAvatar)
            binding.tvUserName.text = item.nickname
            // joinTime is read as milliseconds since the epoch, e.g. 0 shows the epoch in local
            // time, and seconds are dropped by the pattern.
            binding.tvJoinTime.text = dateFormat.format(Date(item.joinTime))
            binding.tvBindStatus.setTextColor(
                mContext.resources.getColor(
                    if (item.walletAddress.isNullOrBlank()) R.color.white else R.color.colorYellow
                )
            )
            // Null, empty or whitespace-only addresses show "no" in white, and any other address
            // shows the bound string in yellow.
            binding.tvBindStatus.setText(if (item.walletAddress.isNullOrBlank()) R.string.no else R.string.str_bound)
            binding.tvWalletAddress.text = item.walletAddress
        }
    }
}

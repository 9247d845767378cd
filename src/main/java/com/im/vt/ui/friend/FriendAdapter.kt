/*
 * Binds contact entities to friend list rows, showing a trimmed display name and an avatar. It
 * registers two row views as child click targets.
 */
package com.im.vt.ui.friend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemFriendListBinding
import com.im.vt.model.entity.ContactEntity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.AvatarUtil
import com.im.vt.utils.getBinding

class FriendAdapter : BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_friend_list) {
    /**
     * Holds only the binding of the row most recently passed through convert.
     */
    lateinit var binding: ItemFriendListBinding
    override fun convert(helper: BaseViewHolder, item: ContactEntity) {
        binding = helper.getBinding { ItemFriendListBinding.bind(it) }
        // The name is trimmed once, so the label and the avatar loader receive the same string.
        val name = AppUtil.getNickName(item.remark , item.lastName).trim()
        binding.nameTv.text = name
        AvatarUtil.loadAvatar(binding.avatarIv,item.avatar, name,item.identifier)
        // Clicks on these views reach the adapter's item child click listener.
        helper.addOnClickListener(binding.operateTv.id)
        helper.addOnClickListener(binding.rightIv.id)

    }
}

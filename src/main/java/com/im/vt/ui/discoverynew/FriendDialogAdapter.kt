/*
 * Binds each ContactEntity to an item_friend_dialog row through view binding, showing the
 * contact's avatar and a display name.
 */
package com.im.vt.ui.discoverynew

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemFriendDialogBinding
import com.im.vt.model.entity.ContactEntity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.getBinding

class FriendDialogAdapter : BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_friend_dialog) {
    override fun convert(holder: BaseViewHolder, item: ContactEntity) {
        holder.getBinding(ItemFriendDialogBinding::bind).apply {
            ivAvatar.loadAvatar(item.avatar)
            // The name is built by AppUtil.getNickName from the remark and last name, then trimmed
            // of surrounding whitespace.
            tvUserName.text = AppUtil.getNickName(item.remark, item.lastName).trim()
        }
    }
}

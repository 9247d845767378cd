/*
 * Shows each personal-experience search result as an avatar and a name, and the showIcon flag set
 * at construction decides whether every row's icon is visible.
 */
package com.im.vt.ui.mine.personalexp

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemExpSearchBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class SearchPersonalExpAdapter(val showIcon: Boolean = true) :
    BaseQuickAdapter<User.PersonalExp, BaseViewHolder>(R.layout.item_exp_search) {
    override fun convert(holder: BaseViewHolder, item: User.PersonalExp) {
        val binding = holder.getBinding<ItemExpSearchBinding> {
            ItemExpSearchBinding.bind(it)
        }

        // Visibility is set on every bind, so each row follows showIcon.
        binding.ivIcon.visibility =
            if (showIcon) View.VISIBLE else View.GONE

        // The avatar is still loaded when the icon is gone.
        binding.ivIcon.loadAvatar(item.img)
        binding.tvName.text = item.name
    }
}

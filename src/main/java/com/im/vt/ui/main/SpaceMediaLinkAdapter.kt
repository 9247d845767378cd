/*
 * Binds SpaceMediaLink items to the item_space_media_link layout, and only the icon is set per
 * row, chosen from the item's numeric type.
 */
package com.im.vt.ui.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSpaceMediaLinkBinding
import com.im.vt.db.SpaceMediaLink
import com.im.vt.utils.getBinding

class SpaceMediaLinkAdapter(data: MutableList<SpaceMediaLink>) :
    BaseQuickAdapter<SpaceMediaLink, BaseViewHolder>(R.layout.item_space_media_link, data){

    override fun convert(holder: BaseViewHolder, item: SpaceMediaLink) {
        val binding = holder.getBinding(ItemSpaceMediaLinkBinding::bind)
        // Types 1 to 7 each map to one site icon; any other value, such as 0 or 8, falls back to
        // the generic website icon.
        val iconRes = when(item.type_) {
            1 -> R.drawable.ic_link_twitter
            2 -> R.drawable.ic_link_reddit
            3 -> R.drawable.ic_link_discord
            4 -> R.drawable.ic_link_linkedin
            5 -> R.drawable.ic_link_tiktok
            6 -> R.drawable.ic_link_youtube
            7 -> R.drawable.ic_link_github
            else -> R.drawable.ic_link_website
        }
        binding.ivIcon.setImageResource(iconRes)
    }
}

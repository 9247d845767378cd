/*
 * Binds each SpaceLinkType to one icon row. Selection is shown by tinting the icon with the
 * text_A5A5A5 colour, and unselected items are tinted white. The numeric type picks the platform
 * icon: types 1 to 7 map to fixed drawables, and any other value, such as 0 or 8, falls back to
 * the website icon.
 */
package com.im.vt.ui.space.create

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSpaceMediaLinkBinding
import com.im.vt.db.SpaceLinkType
import com.im.vt.utils.getBinding

class LinkTypeAdapter:BaseQuickAdapter<SpaceLinkType, BaseViewHolder>(R.layout.item_space_media_link)  {


    override fun convert(holder: BaseViewHolder, item: SpaceLinkType) {
        val binding=holder.getBinding<ItemSpaceMediaLinkBinding> {
           ItemSpaceMediaLinkBinding.bind(it)
        }
        val color = if(item.isSelected) mContext.getColor(R.color.text_A5A5A5) else mContext.getColor(R.color.white)
        binding.ivIcon.setColorFilter(color)
        val iconRes=when(item.type){
            1->R.drawable.ic_link_twitter
            2->R.drawable.ic_link_reddit
            3->R.drawable.ic_link_discord
            4->R.drawable.ic_link_linkedin
            5->R.drawable.ic_link_tiktok
            6->R.drawable.ic_link_youtube
            7->R.drawable.ic_link_github
            else -> R.drawable.ic_link_website
        }
        binding.ivIcon.setImageResource(iconRes)
    }
}

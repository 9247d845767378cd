/*
 * Shows each SpaceTemplate as a list row with its name and description, and loads its icon into
 * the row with Glide.
 */
package com.im.vt.ui.space.create

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSpaceTelemplateBinding

class SpaceTemplateAdapter : BaseQuickAdapter<SpaceTemplate, BaseViewHolder>(R.layout.item_space_telemplate) {
    lateinit var binding: ItemSpaceTelemplateBinding

    override fun convert(holder: BaseViewHolder, item: SpaceTemplate) {
        // The binding is rebuilt from the holder's view on every call, so this field only ever
        // refers to the row bound last.
        binding = ItemSpaceTelemplateBinding.bind(holder.itemView)
        binding.tvName.text = item.templateName
        binding.tvDesc.text = item.description
        // The same drawable shows while the icon loads and if loading fails.
        Glide.with(binding.ivIcon).load(item.icon).placeholder(R.drawable.ic_command)
            .error(R.drawable.ic_command).into(binding.ivIcon)
    }
}

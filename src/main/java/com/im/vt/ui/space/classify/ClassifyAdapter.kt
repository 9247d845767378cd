/*
 * Renders classification sections. Header rows show the first-level grade name, and item rows show
 * a second-level name that is highlighted when selected.
 */
package com.im.vt.ui.space.classify

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemClassifyListBinding
import com.im.vt.utils.getBinding

class ClassifyAdapter : BaseSectionQuickAdapter<SpaceTypeSection, BaseViewHolder>(
    R.layout.item_classify_list,
    R.layout.item_classify_header,
    emptyList()
) {

    override fun convert(helper: BaseViewHolder, item: SpaceTypeSection) {
        val binding = helper.getBinding { ItemClassifyListBinding.bind(it) }
        val context = binding.root.context
        binding.nameTv.text = item.t.subTypeName
        // The selected state is set on the row root, and the text color is set in both branches,
        // so recycled rows never keep a stale highlight.
        binding.root.isSelected = item.isSelected
        if (item.isSelected) {
            binding.nameTv.setTextColor(context.getColor(R.color.colorYellow))
        } else {
            binding.nameTv.setTextColor(context.getColor(R.color.transparent_white_60))
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: SpaceTypeSection) {
        helper.setText(R.id.content_tv, item.header)
    }
}

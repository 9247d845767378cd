/*
 * Fills each item_language row from a LanguageBean, showing only its showName.
 */
package com.im.vt.ui.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemLanguageBinding
import com.im.vt.model.entity.LanguageBean
import com.im.vt.utils.getBinding

/**
 * 切换语言列表的适配器
 */
class SwitchLanguageAdapter(data: MutableList<LanguageBean>) :
    BaseQuickAdapter<LanguageBean, BaseViewHolder>(R.layout.item_language, data) {
    override fun convert(holder: BaseViewHolder, item: LanguageBean) {
        // The row view is bound through ItemLanguageBinding, and only tvName is set.
        val binding = holder.getBinding(ItemLanguageBinding::bind)
        binding.tvName.setText(item.showName)
    }
}

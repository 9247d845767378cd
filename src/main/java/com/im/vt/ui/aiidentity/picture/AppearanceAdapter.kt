/*
 * Binds each PictureStyle to a cover image and a name, with a check mark on the selected style.
 * The name is Chinese or English depending on the device locale read when the adapter is built.
 */
package com.im.vt.ui.aiidentity.picture

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemAiStyleBinding
import com.im.vt.utils.getBinding
import java.util.Locale
import android.view.View

class AppearanceAdapter :
    BaseQuickAdapter<PictureStyle, BaseViewHolder>(R.layout.item_ai_style) {
    /**
     * This is read once per adapter, so a later locale change only shows in a newly created
     * adapter.
     */
    private val isChina = Locale.getDefault().language.contains("zh", true)
    override fun convert(helper: BaseViewHolder, item: PictureStyle) {
        val binding = helper.getBinding<ItemAiStyleBinding> {
            ItemAiStyleBinding.bind(it)
        }
        binding.tvDesc.text = if (isChina) item.zh_name else item.en_name
        Glide.with(mContext)
            .load(item.cover)
            .into(binding.ivImg)
        binding.ivChecked.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }


}

/*
 * Binds each PictureStyle to a grid cell: Glide loads its cover, showing a placeholder image while
 * loading and an error image on failure. The checked overlay is shown from isSelected, which the
 * activity sets on tap.
 */
package com.im.vt.ui.aiidentity.select

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSelectAiImageBinding
import com.im.vt.ui.aiidentity.picture.PictureStyle
import com.im.vt.utils.getBinding

class SelectImageAdapter : BaseQuickAdapter<PictureStyle, BaseViewHolder>(R.layout.item_select_ai_image) {
    override fun convert(helper: BaseViewHolder, item: PictureStyle) {
        val baseBindingAdapterPosition = helper.getBinding {
            ItemSelectAiImageBinding.bind(it)
        }

        Glide.with(mContext)
            .load(item.cover)
            .placeholder(R.drawable.ic_placehoder)
            .error(R.mipmap.image_err)
            .into(baseBindingAdapterPosition.ivImg)

        // Cells are recycled, so both branches set the visibility; otherwise an overlay left over
        // from another item could stay visible.
        baseBindingAdapterPosition.checkedLayout.visibility =
            if (item.isSelected) View.VISIBLE else View.GONE

    }
}

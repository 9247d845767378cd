/*
 * Lists web apps by name and icon, one item per WebApp.
 */
package com.im.vt.ui.chat

import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.model.entity.WebApp

class ProgramAdapter : BaseQuickAdapter<WebApp, BaseViewHolder>(R.layout.item_program) {

    override fun convert(holder: BaseViewHolder, item: WebApp) {
        holder.setText(R.id.tv_name, item.name)
        // If Glide fails to load the icon it shows the app_icon mipmap. mContext is the context
        // held by BaseQuickAdapter.
        Glide.with(mContext).load(item.icon).error(R.mipmap.app_icon).into(holder.getView<ImageFilterView>(R.id.iv_logo))
    }

}

/*
 * Binds each WebApp into an item_service_program row: it writes the name and loads the icon with
 * Glide into the logo view, showing the app_icon mipmap when the load fails.
 */
package com.im.vt.ui.mine.program

import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.model.entity.WebApp

class ServiceAdapter : BaseQuickAdapter<WebApp, BaseViewHolder>(R.layout.item_service_program) {
    override fun convert(holder: BaseViewHolder, item: WebApp) {
        holder.setText(R.id.tv_name, item.name)
        val logoView = holder.getView<ImageFilterView>(R.id.iv_logo)
        Glide.with(mContext).load(item.icon).error(R.mipmap.app_icon).into(logoView)
    }
}

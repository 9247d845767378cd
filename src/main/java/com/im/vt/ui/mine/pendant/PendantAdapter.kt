/*
 * Binds each PendantBean to one list row. A checked item gets a bordered background, a worn item
 * shows a check mark, and a VPass pendant shows a type label with a prefix icon.
 */
package com.im.vt.ui.mine.pendant

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemPendantBinding
import com.im.vt.model.entity.PendantBean
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class PendantAdapter : BaseQuickAdapter<PendantBean, BaseViewHolder>(R.layout.item_pendant){
    override fun convert(holder: BaseViewHolder, item: PendantBean) {
        val bind = holder.getBinding<ItemPendantBinding>(ItemPendantBinding::bind)
        bind.flAvatar.setBackgroundResource(if(item.checked) R.drawable.shape_1b1b1b_line_yellow_5dp else R.drawable.shape_1b1b1b_5dp)
        bind.ivChecked.visibility = if(item.wearing) View.VISIBLE else View.GONE
        bind.ivAvatar.setPendantUrl(item.url)
        bind.tvName.text = item.name
        // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not it
        // shows.
        bind.tvPendantType.visibility = if(item.belongType != User.BelongType.BELONG_TYPE_VPASS) View.INVISIBLE else View.VISIBLE
        val resId: Int = when(item.belongType){
            User.BelongType.BELONG_TYPE_VPASS -> R.mipmap.ic_vpass_prefix
            else -> 0
        }
        // A resId of 0 leaves the label's left drawable empty.
        bind.tvPendantType.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }
}

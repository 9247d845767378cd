/*
 * Binds HeadPortrait items into avatar cells with three looks: a running loading view when
 * isChange and isLoading are both set, a change label when only isChange is set, or the avatar
 * loaded from url otherwise.
 */
package com.im.vt.ui.login

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRegisterHeadBinding
import com.im.vt.model.entity.HeadPortrait
import com.im.vt.utils.getBinding

class LoginHeadAdapter :
    BaseQuickAdapter<HeadPortrait, BaseViewHolder>(R.layout.item_register_head) {

    override fun convert(helper: BaseViewHolder, item: HeadPortrait) {
        // Every branch sets the visibility of all three views, because a recycled holder may still
        // carry the previous item's state.
        helper.getBinding(ItemRegisterHeadBinding::bind).apply {
            if (item.isChange) {
                if (item.isLoading) {
                    loadingView.visibility = View.VISIBLE
                    changeTv.visibility = View.GONE
                    loadingView.start()
                } else {
                    loadingView.visibility = View.GONE
                    changeTv.visibility = View.VISIBLE
                    loadingView.stop()
                }
                ivHeader.visibility = View.GONE
            } else {
                // The loading animation is stopped here too, in case this holder last showed a
                // loading item.
                loadingView.stop()
                loadingView.visibility = View.GONE
                changeTv.visibility = View.GONE
                ivHeader.visibility = View.VISIBLE
                ivHeader.loadAvatar(item.url)
            }

            if (item.isSelected)
                ivHeader.setStrokeColor(mContext.getColor(R.color.colorYellow))
            else
                ivHeader.setStrokeColor(mContext.getColor(R.color.color_2c2c2c))
        }

    }

}

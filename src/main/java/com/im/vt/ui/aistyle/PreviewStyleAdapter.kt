/*
 * Binds each PreviewStyle row as a chat bubble. Sent messages sit at the end edge with the
 * right-side send background, and received ones sit at the start edge with the receive background.
 */
package com.im.vt.ui.aistyle

import androidx.core.view.GravityCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemPreviewAiStyleBinding
import com.im.vt.utils.getBinding

class PreviewStyleAdapter : BaseQuickAdapter<PreviewStyle, BaseViewHolder>(R.layout.item_preview_ai_style) {

    override fun convert(helper: BaseViewHolder, item: PreviewStyle) {
        val binding = helper.getBinding { ItemPreviewAiStyleBinding.bind(it) }
        binding.tvMsg.setText(item.msg)
        // Gravity and background are set in both branches because a recycled holder would
        // otherwise keep the previous row's alignment and bubble.
        if (item.isSend) {
            binding.root.gravity = GravityCompat.END
            binding.tvMsg.setBackgroundResource(R.drawable.shape_send_ai_msg_bg_right)
        } else {
            binding.root.gravity = GravityCompat.START
            binding.tvMsg.setBackgroundResource(R.drawable.shape_receive_ai_msg_bg)
        }
    }
}

/*
 * Binds each User.VPassInfo into an item_vpass_card row by loading its cover image with Glide and
 * setting its name. A null or empty imgUrl loads the default drawable directly. Any other URL is
 * requested over Glide with that same drawable as placeholder and error image, and failed loads
 * are logged.
 */
package com.im.vt.ui.mine.vpass

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.databinding.ItemVpassCardBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class VPassAdapter : BaseQuickAdapter<User.VPassInfo, BaseViewHolder>(R.layout.item_vpass_card) {

    override fun convert(holder: BaseViewHolder, item: User.VPassInfo) {
        val binding = holder.getBinding(ItemVpassCardBinding::bind)
        // Only null or empty counts as missing here, so a whitespace-only URL still goes to the
        // network path and ends on the error drawable.
        if (item.imgUrl.isNullOrEmpty()) {
            Glide.with(mContext).load(R.drawable.ic_nft_default).into(binding.ivCover)
        } else {
            Glide.with(mContext)
                .load(item.imgUrl)
                .placeholder(R.drawable.ic_nft_default)
                .error(R.drawable.ic_nft_default)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtil.e("LoadFailed --> url:${item.imgUrl}")
                        // Returning false lets Glide go on and show the error drawable, so the log
                        // line adds to the fallback rather than replacing it.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // False hands the loaded drawable to the target as usual.
                        return false
                    }
                }).into(binding.ivCover)
        }
        binding.tvName.text = item.name
    }
}

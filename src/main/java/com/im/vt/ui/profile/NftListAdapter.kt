/*
 * Binds a user's NFT items into rows showing the cover image, an optional last trade price, the
 * item name and the contract name. Row clicks are passed to the itemClick callback along with the
 * cover view and the row position. Items without an image URL get a default drawable, and failed
 * network loads are logged.
 */
package com.im.vt.ui.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.databinding.ItemNftListBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.Circle

class NftListAdapter(itemClick: (view: ImageView, position: Int) -> Unit) :
    BaseQuickAdapter<Circle.UserNftInfo, BaseViewHolder>(R.layout.item_nft_list) {

    /**
     * Overwritten on every bind, so it refers only to the row bound most recently.
     */
    lateinit var binding: ItemNftListBinding
    lateinit var context: Context
    var itemClick: ((view: ImageView, position: Int) -> Unit) = itemClick

    override fun convert(holder: BaseViewHolder, item: Circle.UserNftInfo) {

        binding = ItemNftListBinding.bind(holder.itemView)
        context = holder.itemView.context

        val ivCover = binding.ivCover
        // The position is read from holder.adapterPosition when the tap happens, not at bind time,
        // so it follows the item if rows shift.
        binding.rootView.clickNoRepeat {
            itemClick.invoke(ivCover, holder.adapterPosition)
        }

        LogUtil.e("Loading --> url:"+item.imgUrl)

        // A null or empty URL loads the default drawable directly, with no network request.
        if (item.imgUrl.isNullOrEmpty()) {
            Glide.with(context)
                .load(R.drawable.ic_nft_default)
                .into(binding.ivCover)
        } else {

            Glide.with(context)
                .load(item.imgUrl)
                .placeholder(R.drawable.ic_nft_default)
                .error(R.drawable.ic_nft_default)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide apply the error drawable as usual; this callback
                    // only adds a log line.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        LogUtil.e("LoadFailed --> url:"+item.imgUrl)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide place the image into the view as usual.
                        return false
                    }
                })
                .into(binding.ivCover)
        }

        // Hidden for a null or empty price and made visible otherwise, so a recycled row does not
        // keep the previous item's visibility.
        if (item.latestTradePrice.isNullOrEmpty()) {
            binding.tvPrice.visibility = View.GONE
        } else {
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice.text = item.latestTradePrice
        }
        binding.tvTypeNumber.text = item.name
        binding.tvContractName.text = item.contractName
    }

}

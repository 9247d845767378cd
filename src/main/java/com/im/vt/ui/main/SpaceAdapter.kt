/*
 * Binds space avatars in a list. It draws an add entry, a rounded avatar for the selected space
 * and circles for the rest, and shows pinned and unread badges.
 */
package com.im.vt.ui.main

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ItemSpaceBinding
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.utils.getBinding

class SpaceAdapter : BaseQuickAdapter<SpaceInfoRealm, BaseViewHolder>(R.layout.item_space) {

    /**
     * Compared with item.id on each bind, so after changing it the rows only change when they are
     * bound again.
     */
    var selectId = "normal_chat_id"


    override fun convert(holder: BaseViewHolder, item: SpaceInfoRealm) {
        val bind = holder.getBinding(ItemSpaceBinding::bind)
        // The entry whose id is "add_space_id" shows the bundled add icon with rounded corners
        // instead of loading an avatar URL.
        if (item.id == "add_space_id") {
            bind.ivAvatar.run {
                setRound(Utils.dip2px(10f), 0)
                Glide.with(mContext).load(R.mipmap.icon_space_add)
                    .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(imageView)
            }
        } else {
            // The selected space is drawn as a rounded square, and every other space as a circle.
            if (selectId == item.id) {
                bind.ivAvatar.setRound(Utils.dip2px(10f), Utils.dip2px(2f))
            } else {
                bind.ivAvatar.setCircle()
            }
            bind.ivAvatar.setImageUrl(item.avatar, R.drawable.icon_space_default_avatar)
        }
        // Both badges are set on every row, the add entry included, so a reused row never keeps a
        // badge from an earlier item.
        bind.ivSetTop.visibility = if (item.isTop) View.VISIBLE else View.GONE
        bind.ivRedPoint.visibility = if (item.unReadCount > 0) View.VISIBLE else View.GONE
    }
}

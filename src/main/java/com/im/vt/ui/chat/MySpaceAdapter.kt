/*
 * Shows each owned space only as an avatar, passing the avatar URL and a default space avatar
 * drawable to PendantImageView.
 */
package com.im.vt.ui.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.widget.PendantImageView

class MySpaceAdapter :BaseQuickAdapter<SpaceInfoRealm, BaseViewHolder>(R.layout.item_my_space) {


    override fun convert(holder: BaseViewHolder, item: SpaceInfoRealm) {
        holder.getView<PendantImageView>(R.id.iv_avatar).setImageUrl(item.avatar,R.drawable.icon_space_default_avatar)
    }

}

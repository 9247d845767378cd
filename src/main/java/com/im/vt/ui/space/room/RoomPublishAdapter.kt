/*
 * Shows the picked media of a room post as a grid, where a placeholder entry with mimeType
 * "add_space_id" acts as the add button and every other entry loads its image through Glide. Taps
 * on the image or the delete icon go back to the owner through itemClick with the holder's current
 * position, so the owner decides whether the tap means add, preview or delete.
 */
package com.im.vt.ui.space.room

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.component.glide.GlideManager
import com.im.vt.R
import com.im.vt.databinding.ItemRoomPublishBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.getBinding
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils

class RoomPublishAdapter(
    val eventBlog: Boolean,
    val itemClick: (view: View, position: Int) -> Unit
) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_room_publish) {
    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val binding = holder.getBinding(ItemRoomPublishBinding::bind)

        // The placeholder entry shows the add icon and cannot be deleted.
        if (item.mimeType == "add_space_id") {
            binding.ivImg.setImageResource(R.mipmap.icon_room_pb_add)
            binding.ivDel.visibility = View.GONE
        } else {
            // Android Q and later read androidQToPath; older versions use the plain path.
            val path = if (SdkVersionUtils.checkedAndroid_Q()) {
                item.androidQToPath
            } else {
                item.path
            }
            GlideManager.loadImage(
                mContext,
                path,
                binding.ivImg
            )

            binding.ivDel.visibility = View.VISIBLE
        }

        // adapterPosition is read when the click happens, not when the row is bound, so the
        // callback still gets the right index after items are inserted or removed.
        binding.ivDel.clickNoRepeat { itemClick(it, holder.adapterPosition) }
        binding.ivImg.clickNoRepeat { itemClick(it, holder.adapterPosition) }

        // The cover label shows only on the first row of an event blog, and only when the data
        // holds more than one entry, placeholder included.
        binding.tvCover.visibility = if (eventBlog && holder.adapterPosition == 0 && data.size > 1) View.VISIBLE else View.GONE
    }
}

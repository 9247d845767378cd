/*
 * Binds each Circle.Blog to an item_room_event row, filling in its cover image, title and event
 * time span.
 */
package com.im.vt.ui.space.room.notice

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRoomEventBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.Circle
import java.text.SimpleDateFormat
import java.util.Date

class RoomEventAdapter : BaseQuickAdapter<Circle.Blog, BaseViewHolder>(R.layout.item_room_event) {

    private val sdf = SimpleDateFormat("MM-dd HH:mm")

    override fun convert(holder: BaseViewHolder, item: Circle.Blog) {
        val binding = holder.getBinding(ItemRoomEventBinding::bind)
        // Glide shows black while the cover loads and an error icon if the load fails.
        Glide.with(mContext)
            .load(item.coverInfo.url) // 图片地址
            .placeholder(R.color.black) // 占位符
            .error(R.mipmap.ic_img_error) // 出错时显示的图片
            .into(binding.ivCover) // 要显示图片的imageview
        binding.tvTitle.text = item.title
        // Both times are read as epoch milliseconds and formatted in the default time zone, giving
        // text shaped like MM-dd HH:mm - MM-dd HH:mm.
        binding.tvTime.text = sdf.format(Date(item.eventStartTime)) + " - " + sdf.format(Date(item.eventEndTime))
    }
}

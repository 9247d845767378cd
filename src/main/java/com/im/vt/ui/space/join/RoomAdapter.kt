/*
 * Binds room rows with a name, an icon for the room type and a checked highlight. When
 * ChatInfo.isChecked is true, the row gets yellow text, a yellow background and the selected icon;
 * otherwise it gets grey text, a black background and the plain icon. binding and context are
 * reassigned in each convert call. setRoomIcon draws through that binding, so it works only after
 * convert has set binding for the current row.
 */
package com.im.vt.ui.space.join

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRoomListBinding
import com.im.vt.model.entity.ChatInfo

class RoomAdapter : BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.item_room_list) {

    lateinit var binding: ItemRoomListBinding
    lateinit var context: Context

    override fun convert(helper: BaseViewHolder, data: ChatInfo) {
        binding = ItemRoomListBinding.bind(helper.itemView)
        context = helper.itemView.context
        val resources = context.resources

        binding.apply {
            nameTv.text = data.name
            setRoomIcon(data.roomType, data.isChecked)
            // Both branches set the text colour and the background, because recycled row views
            // would otherwise keep the previous row's look.
            if (data.isChecked) {
                nameTv.setTextColor(resources.getColor(R.color.colorYellow))
                root.setBackgroundResource(R.drawable.selector_yellow_radius_8dp)
            } else {
                nameTv.setTextColor(resources.getColor(R.color.color_959595))
                root.setBackgroundResource(R.drawable.selector_black_radius_8dp)
            }
        }
    }

    /**
     * roomType values 1 to 5 each pick their own icon pair; for example, type 4 with isSelect true
     * gives ic_calendar_room_selected. The icon is drawn at the start side (left in left-to-right
     * layouts), and the other three sides are cleared with 0.
     */
    private fun setRoomIcon(roomType:Int,isSelect:Boolean =false) =
        when (roomType) {
            1 -> {
                binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isSelect) R.mipmap.ic_msg_room_selected else R.mipmap.ic_msg_room, 0, 0, 0
                )
            }
            2 -> {
                binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isSelect) R.mipmap.ic_blog_room_selected else R.mipmap.ic_blog_room, 0, 0, 0
                )
            }
            3 -> {
                binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isSelect) R.mipmap.ic_link_room_selected else R.mipmap.ic_link_room, 0, 0, 0
                )
            }
            4 -> {
                binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isSelect) R.mipmap.ic_calendar_room_selected else R.mipmap.ic_calendar_room, 0, 0, 0
                )
            }
            5 -> {
                binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isSelect) R.mipmap.ic_manag_room_selected else R.mipmap.ic_manag_room, 0, 0, 0
                )
            }
            else -> {
                binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isSelect) R.mipmap.ic_msg_room_selected else R.mipmap.ic_msg_room, 0, 0, 0
                )
            }
        }


}

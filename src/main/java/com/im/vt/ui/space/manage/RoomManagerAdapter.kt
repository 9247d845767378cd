/*
 * Binds each ChatInfo room to a row showing its name, its manager count and a leading icon chosen
 * by roomType.
 */
package com.im.vt.ui.space.manage

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRoomSortBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.utils.getBinding

class RoomManagerAdapter :
    BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.item_room_sort) {

    lateinit var binding: ItemRoomSortBinding
    lateinit var context: Context
    var isSorting = false

    override fun convert(helper: BaseViewHolder, data: ChatInfo) {
        // binding and context are overwritten on every bind, so they hold the last row converted
        // rather than any particular row.
        binding = helper.getBinding { ItemRoomSortBinding.bind(it) }
        context = helper.itemView.context
        binding.nameTv.text = data.name

        binding.tvNum.visibility = View.VISIBLE
        binding.tvNum.text = mContext.getString(R.string.mng_num, data.managerList.size.toString())

        // Default icon, kept for any roomType outside 1 to 5; for example roomType 2 gives
        // ic_blog_room while roomType 9 keeps ic_msg_room.
        var drawableId = R.mipmap.ic_msg_room

        when (data.roomType) {
            1 -> {
                drawableId = R.mipmap.ic_msg_room
            }
            2 -> {
                drawableId = R.mipmap.ic_blog_room
            }
            3 -> {
                drawableId = R.mipmap.ic_link_room
            }
            4 -> {
                drawableId = R.mipmap.ic_calendar_room
            }
            5 -> {
                drawableId = R.mipmap.ic_manag_room
            }
        }
        // The icon goes at the start edge, so it moves to the right in right-to-left layouts.
        binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
    }

}

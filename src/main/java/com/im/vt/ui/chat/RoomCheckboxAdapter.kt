package com.im.vt.ui.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRoomCheckboxBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.utils.getBinding

/**
 * Rooms listed with a radio button in the '#' room popup. A tap on the radio button goes to
 * onChecked; a tap on the row goes to the adapter's item click listener.
 */
class RoomCheckboxAdapter(private val onChecked: (ChatInfo) -> Unit) :
    BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.item_room_checkbox) {

    override fun convert(helper: BaseViewHolder, item: ChatInfo) {
        val binding = helper.getBinding { ItemRoomCheckboxBinding.bind(it) }
        binding.tvRoom.text = item.name
        binding.btnCheck.isChecked = false
        binding.btnCheck.setOnClickListener { onChecked(item) }
    }
}

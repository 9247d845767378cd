/*
 * Binds ChatInfo rooms into styled tabs, each with a name, an icon for its room type, and selected
 * or unselected colours. The selected tab is the one whose conversionId equals checkId. When
 * checkId is null or empty, position 0 is styled as selected. A selected item also has its
 * unreadCount set to zero on the model object itself. binding and context are rewritten on every
 * convert call. setRoomIcon therefore always acts on the row being bound at that moment.
 */
package com.im.vt.ui.chat

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ItemRoomListBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.utils.ConvsersationUtil

class MsgRoomAdapter() : BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.item_room_list) {
    /**
     * Holds only the most recently bound row; it is set in convert before setRoomIcon reads it.
     */
    lateinit var binding: ItemRoomListBinding
    lateinit var context: Context
    /**
     * conversionId of the selected room; null or empty makes position 0 count as selected.
     */
    var checkId: String? = ""

    /**
     * Chooses an icon from roomType and the selected flag, for example type 3 with true gives
     * ic_link_room_selected. Unknown types fall back to the message room icons.
     */
    private fun setRoomIcon(roomType: Int, bool: Boolean = false) {
        val resId: Int = when (roomType) {
            1 -> if (bool) R.mipmap.ic_msg_room_selected else R.mipmap.ic_msg_room
            2 -> if (bool) R.mipmap.ic_blog_room_selected else R.mipmap.ic_blog_room
            3 -> if (bool) R.mipmap.ic_link_room_selected else R.mipmap.ic_link_room
            4 -> if (bool) R.mipmap.ic_calendar_room_selected else R.mipmap.ic_calendar_room
            5 -> if (bool) R.mipmap.ic_manag_room_selected else R.mipmap.ic_manag_room
            else -> if (bool) R.mipmap.ic_msg_room_selected else R.mipmap.ic_msg_room
        }
        // Relative start slot, so in right-to-left layouts the icon sits on the right of the name.
        binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }

    override fun convert(helper: BaseViewHolder, item: ChatInfo) {
        helper.addOnClickListener(R.id.root_view)
        helper.addOnLongClickListener(R.id.root_view)
        binding = ItemRoomListBinding.bind(helper.itemView)
        context = helper.itemView.context
        binding.nameTv.text = item.name
        binding.tvRedPoint
                .setBackgroundResource(if (item.isNoDisturb) R.drawable.circle_room_gray_point else R.drawable.circle_room_red_point)
        val resources = context.resources
        // 左侧小图标
        binding.nameTv.compoundDrawablePadding = Utils.dip2px(2f)
        setRoomIcon(item.roomType)
        // 未选中任何房间时默认选中第一个
        if (checkId.isNullOrEmpty() && helper.adapterPosition == 0) {
            binding.nameTv.setTextColor(resources.getColor(R.color.colorYellow))
            setRoomIcon(item.roomType, true)
            binding.llRoot.setBackgroundResource(R.drawable.selector_yellow_radius_8dp)
            // Zeroing the model means the badge stays hidden when this row is bound again later.
            item.unreadCount = 0
            binding.tvRedPoint.visibility = View.GONE
            binding.vRedPoint.visibility = View.GONE
        } else if (checkId == item.conversionId) {   // 选中项
            binding.nameTv.setTextColor(resources.getColor(R.color.colorYellow))
            setRoomIcon(item.roomType, true)
            binding.llRoot.setBackgroundResource(R.drawable.selector_yellow_radius_8dp)
            item.unreadCount = 0
            binding.tvRedPoint.visibility = View.GONE
            binding.vRedPoint.visibility = View.GONE
        } else {
            binding.nameTv.setTextColor(resources.getColor(R.color.color_959595))
            setRoomIcon(item.roomType, false)
            binding.llRoot.setBackgroundResource(R.drawable.selector_black_radius_8dp)
            // Chat conversations use tvRedPoint and other room types use vRedPoint. At most one of
            // the two is visible, and only while unreadCount is above zero.
            if (ConvsersationUtil.isChatConversation(item.roomType)) {
                binding.vRedPoint.visibility = View.GONE
                binding.tvRedPoint.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            } else {
                binding.tvRedPoint.visibility = View.GONE
                binding.vRedPoint.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            }
        }
        //第一个左边间隔
        var params = binding.llRoot.layoutParams as LinearLayout.LayoutParams
        // The else branch resets the margin because rows are recycled. Without it, a view that was
        // once position 0 would keep its 16dp start margin.
        if (helper.adapterPosition == 0) {
            params.marginStart = Utils.dip2px(16f)
            binding.llRoot.layoutParams = params
        } else {
            params.marginStart = 0
            binding.llRoot.layoutParams = params
        }
    }

}

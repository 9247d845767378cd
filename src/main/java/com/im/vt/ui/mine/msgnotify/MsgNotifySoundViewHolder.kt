/*
 * Row for one sound file name. It shows the name without its last extension, and shows a check
 * icon only when choice mode is on and the row is selected.
 */
package com.im.vt.ui.mine.msgnotify

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.im.vt.R

class MsgNotifySoundViewHolder(view: ViewGroup?) : BaseViewHolder<String?>(view, R.layout.item_msg_notify_sound) {
    private val tvSoundName: TextView =itemView.findViewById(R.id.tv_sound_name)
    private val ivCheck:ImageView =itemView.findViewById(R.id.iv_check)


    /**
     * The icon is hidden in every case except a selected row in choice mode.
     */
    override fun hasChioce(hasChoice: Boolean, isSelected: Boolean) {
        if (hasChoice){
            if (isSelected){
                ivCheck.visibility=View.VISIBLE
                ivCheck.setImageResource(R.drawable.ic_radio_selected)
            }else{
                ivCheck.visibility=View.GONE
            }
        }else{
            ivCheck.visibility=View.GONE
        }
    }

    override fun setData(data: String?) {
        if (data!=null&&data.contains(".")){
            // For example, "ding.mp3" shows "ding" and "a.b.ogg" shows "a.b". A null name or one
            // with no dot is shown unchanged.
            val sub=data.substring(0, data.lastIndexOf("."))
            tvSoundName.text=sub
        }else{
            tvSoundName.text=data
        }
    }

}

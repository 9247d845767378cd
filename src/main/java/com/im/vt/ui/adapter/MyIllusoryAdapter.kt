/*
 * Lists the user's AI bodies in a RecyclerView hosted by NewMainActivity, with a fixed "create"
 * entry at position 0. Every adapter position is therefore one greater than its list index.
 * setData replaces the backing list as a whole. mMaxCreateAiBodyCount both blocks creation and
 * fills the remaining-count text. Click listeners are attached once per holder when it is created,
 * and they read bindingAdapterPosition at click time to decide between creating a new body and
 * opening that body's chat.
 */
package com.im.vt.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.im.vt.R
import com.im.vt.databinding.ItemIllusoryBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.createAi.CreateAiUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.newmain.NewMainActivity
import com.im.vt.ui.view.ViewBindingHolder
import com.im.vt.utils.PxUtil

/**
 * setData clears and refills myIllusorys in place, so a list passed in by the caller is modified
 * as well.
 */
class MyIllusoryAdapter(
    val activity: NewMainActivity,
    val myIllusorys: ArrayList<ChatInfo> = arrayListOf(),
    /**
     * 可创建的最大数量
     */
    var mMaxCreateAiBodyCount: Int = 0
) :
    RecyclerView.Adapter<ViewBindingHolder<ItemIllusoryBinding>>() {
    // 第一项为创建入口
    override fun getItemCount(): Int = myIllusorys.size + 1


    /**
     * The whole list is swapped, so every row is rebound instead of sending item-level change
     * notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(chats: List<ChatInfo>) {
        myIllusorys.clear()
        myIllusorys.addAll(chats)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemIllusoryBinding>, position: Int) {
        if (position == 0) {
            holder.binding.ivHeader.setImageResource(R.mipmap.btn_add_illusory)
            holder.binding.title.setText(R.string.create_my_illusory)
            // Remaining equals the maximum minus the current count. For example, a maximum of 5
            // with 2 bodies shows 3 and 5.
            holder.binding.desc.text = activity.getString(R.string.remaining_illusory,mMaxCreateAiBodyCount -myIllusorys.size,mMaxCreateAiBodyCount)
            return
        }
        // Position 1 maps to index 0, and so on.
        val myIllusory = myIllusorys[position - 1]
        val aiBody = myIllusory.aiBody
        Glide.with(activity).load(aiBody.avatar).placeholder(R.mipmap.ic_aibot_avatar)
            .transform(RoundedCorners(PxUtil.getDp(8))).into(holder.binding.ivHeader)
        holder.binding.title.text = aiBody.name
        // connectorNumber and followNumber fill the two format arguments of connectors_and_fans,
        // in that order.
        holder.binding.desc.text = activity.getString(R.string.connectors_and_fans,aiBody.connectorNumber,aiBody.followNumber)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindingHolder<ItemIllusoryBinding> {
        return ViewBindingHolder(
            ItemIllusoryBinding.inflate(activity.layoutInflater, parent, false)
        ) { holder ->
            holder.binding.root.clickNoRepeat {
                // The position is read at click time rather than at bind time, so it reflects
                // later list updates. A detached holder reports -1, which matches neither branch,
                // so that click is ignored.
                if (holder.bindingAdapterPosition == 0) {
                    // With the default cap of 0, tapping the create entry only ever shows the
                    // toast. Likewise, 5 bodies against a maximum of 5 is refused.
                    if (myIllusorys.size >= mMaxCreateAiBodyCount) {
                        com.common.util.Utils.toast(R.string.illusory_count_max)
                        return@clickNoRepeat
                    }
                    CreateAiUtil.start(activity)
                } else if (holder.bindingAdapterPosition > 0) {
                    NavigatorUtil.toMessageActivity(
                        activity,
                        myIllusorys[holder.bindingAdapterPosition - 1]
                    )
                    // The drawer is closed only after opening a chat, not after starting creation.
                    activity.closeLeftDrawer()
                }
            }
        }
    }

}

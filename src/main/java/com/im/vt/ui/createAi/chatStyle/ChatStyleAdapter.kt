/*
 * Shows chat style items in a RecyclerView list and reports row clicks, apply taps and optional
 * settings taps through the constructor callbacks. DiffUtil matches rows by id and then compares
 * them with ChatStyleItem.equals to decide whether a row must be rebound. Each holder wires its
 * listeners once when it is created, and bind only fills in the text and the settings icon
 * visibility.
 */
package com.im.vt.ui.createAi.chatStyle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.im.vt.databinding.ItemChatStyleBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class ChatStyleAdapter(
    val onSetting: ((View, ChatStyleItem) -> Unit)?,
    val onClick: (ChatStyleItem) -> Unit,
    val onApply: (ChatStyleItem) -> Unit,
) :
    ListAdapter<ChatStyleItem, ChatStyleAdapter.ChatStyleVH>(object :
        DiffUtil.ItemCallback<ChatStyleItem>() {
        /**
         * The same id means the same row, so an edited item is updated in place rather than
         * removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: ChatStyleItem, newItem: ChatStyleItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * This uses the custom equals, so a change only in dialogues, isPublic or tag does not
         * rebind the row.
         */
        override fun areContentsTheSame(oldItem: ChatStyleItem, newItem: ChatStyleItem): Boolean {
            return oldItem == newItem
        }

    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatStyleVH {
        val binding =
            ItemChatStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ChatStyleVH(binding)
    }

    override fun onBindViewHolder(holder: ChatStyleVH, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    inner class ChatStyleVH(val b: ItemChatStyleBinding) :
        RecyclerView.ViewHolder(b.root) {

        /**
         * Listeners are set once per holder and look the item up at click time, so a recycled
         * holder still reports the item it currently shows.
         */
        init {
            b.root.clickNoRepeat {
                val pos = bindingAdapterPosition
                // NO_POSITION happens when a click lands while the holder is not bound to a
                // position, for example while its row is being removed; the click is then ignored.
                if (pos != RecyclerView.NO_POSITION) onClick(currentList[pos])
            }
            b.apply.clickNoRepeat {
               val pos = bindingAdapterPosition
               if (pos != RecyclerView.NO_POSITION) onApply(currentList[pos])
            }
            // Without a settings callback no listener is attached, and bind hides the icon, so it
            // cannot be tapped.
            if (onSetting != null) {
                b.iconMore.setOnClickListener {
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) onSetting.invoke(b.iconMore, currentList[pos])
                }
            }
        }


        fun bind(item: ChatStyleItem) {
            // This is set on every bind as well as in init, so the icon's visibility always
            // follows whether onSetting was passed.
            b.iconMore.visibility = if (onSetting != null) View.VISIBLE else View.GONE
            b.title.text = item.name
            b.content.text = item.content
            b.chatRoundNumber.text = item.roundNumber.toString()
            b.chatUseNumber.text = item.useNumberStr()
        }
    }
}

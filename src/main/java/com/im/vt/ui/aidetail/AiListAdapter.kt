/*
 * Shows AiItem rows in a RecyclerView, each with an avatar, name, slogan, connector and fan
 * counts, and a follow toggle. update replaces the whole backing list and reports the size change.
 * onBindViewHolder fills a holder from the item at its position. Each holder's click handlers look
 * the item up again by its current adapter position before passing it to the constructor
 * callbacks.
 */
package com.im.vt.ui.aidetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.im.vt.R
import com.im.vt.databinding.ItemUserCreatedAiBinding
import com.im.vt.ext.notifyResized
import com.im.vt.ui.discoverynew.clickNoRepeat

class AiListAdapter(
    private val onItemClick: (AiItem) -> Unit,
    private val onItemFollowClick: (AiItem) -> Unit
) : RecyclerView.Adapter<AiListAdapter.AiListVH>() {

    private val data = ArrayList<AiItem>()

    override fun getItemCount(): Int = data.size

    fun update(list: List<AiItem>) {
        // The old size must be read before clear, because notifyResized needs both the old and the
        // new size.
        val count = data.size
        data.clear()
        data.addAll(list)
        // Positions both lists have are changed and the rest inserted or removed, so going from 5
        // items to 3 changes positions 0 to 2 and removes 3 and 4.
        notifyResized(count, data.size)
    }

    override fun onBindViewHolder(holder: AiListVH, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiListVH =
        AiListVH(
            ItemUserCreatedAiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Declared inner so the click handlers can read the adapter's data list.
     */
    inner class AiListVH(val b: ItemUserCreatedAiBinding) :
        RecyclerView.ViewHolder(b.root) {

        // Listeners are set once per holder, so they fetch the item at click time rather than
        // keeping the one first bound.
        init {
            b.wrapperAiFavorite.clickNoRepeat {
                onItemFollowClick(data[bindingAdapterPosition])
            }

            b.root.clickNoRepeat {
                onItemClick(data[bindingAdapterPosition])
            }
        }

        fun bind(item: AiItem) {
            Glide.with(b.aiAvatar).load(item.avatar).into(b.aiAvatar)
            b.aiConnector.text = b.root.context
                .getString(R.string.ai_detail_connector, item.connectorCount)
            b.aiFans.text = b.root.context
                .getString(R.string.ai_detail_fans, item.fansCount)

            b.aiName.text = item.name
            b.aiSlogan.text = item.slogan
            b.wrapperAiFavorite.isSelected = item.favourite
            b.aiFavorite.text = b.root.context.getString(
                if (item.favourite)
                    R.string.discover_followed
                else R.string.ai_favorite_it
            )
            // A followed item shows the followed label with the icon hidden; otherwise the icon
            // and the follow-it label are shown.
            b.iconFavorite.visibility = if (item.favourite) View.GONE else View.VISIBLE
        }

    }
}

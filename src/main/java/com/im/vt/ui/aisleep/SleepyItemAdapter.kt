/*
 * Shows one category's sleep stories as tappable tiles and drives their playback. setData stores
 * the category name and items. ItemVH.bind draws each tile's icon and shows either the name or a
 * running animation, depending on the item's isPlaying flag. A tap flips that flag in a coroutine
 * on the hosting SleepyActivity's lifecycleScope, clears any other playing item in this list and
 * reports through onItemClick. It then pauses, resumes or starts audio through SleepyVM.
 */
package com.im.vt.ui.aisleep

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ItemSleepyStoryBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.notifyResized
import com.im.vt.ext.showLoading
import kotlinx.coroutines.launch

/**
 * onItemClick receives the category name from setData, the tapped item and its adapter position.
 * It is called after isPlaying has been flipped but before any audio call.
 */
class SleepyItemAdapter(val onItemClick: (String, SleepyItem, Int) -> Unit) :
    RecyclerView.Adapter<SleepyItemAdapter.ItemVH>() {

    private val mData = mutableListOf<SleepyItem>()
    /**
     * Category name passed back through onItemClick; it stays empty until setData runs.
     */
    private var mType = ""

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setData(typeName: String, data: List<SleepyItem>) {
        mType = typeName
        val oldSize = mData.size
        mData.clear()
        mData.addAll(data)
        // Rows both lists have are rebound and the rest inserted or removed: 3 old and 5 new items
        // rebind positions 0 to 2 and insert 3 and 4.
        notifyResized(oldSize, data.size)
    }

    override fun onBindViewHolder(holder: ItemVH, position: Int) {
        holder.bind(mData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemVH(
        ItemSleepyStoryBinding.inflate(
            LayoutInflater.from(parent.rootView.context),
            parent, false
        )
    )

    inner class ItemVH(val b: ItemSleepyStoryBinding) :
        RecyclerView.ViewHolder(b.root) {

        init {
            b.root.setOnClickListener {
                try {
                    // The tile's context must be a SleepyActivity; in any other host the cast
                    // throws, the catch only prints the trace and the tap does nothing.
                    val mActivity = b.root.context as SleepyActivity
                    mActivity.lifecycleScope.launch {
                        // 取消上一个播放中的条目
                        val nd = mData.indexOfLast { it.isPlaying }
                        // Leaving the tapped position out lets a second tap stop the playing item.
                        // If item 2 plays and item 5 is tapped, item 2 is cleared and redrawn.
                        // Tapping item 2 again skips this step, and the toggle below pauses it.
                        if (nd != -1 && nd != bindingAdapterPosition) {
                            mData[nd].isPlaying = false
                            notifyItemChanged(nd)
                        }
                        val item = mData[bindingAdapterPosition]
                        item.isPlaying = !item.isPlaying
                        onItemClick.invoke(mType, item, bindingAdapterPosition)
                        // If the item was turned off, audio pauses. If it was turned on with the
                        // path SleepyVM already holds, audio resumes without reloading. Any other
                        // path is loaded behind the loading indicator.
                        if (!item.isPlaying) {
                            SleepyVM.pauseAudio()
                        } else if (item.voice == SleepyVM.currentAudioPath()) {
                            SleepyVM.resumeAudio()
                        } else {
                            mActivity.showLoading()
                            // A false result undoes the toggle, so the tile redraws as stopped.
                            if (!SleepyVM.playAudio(item.voice)) {
                                item.isPlaying = false
                                Utils.toast(R.string.sleepy_audio_obtain_fail)
                            }
                            mActivity.hideLoading()
                        }
                        notifyItemChanged(bindingAdapterPosition)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        fun bind(item: SleepyItem) {
            Glide.with(b.icon)
                .load(item.icon)
                .placeholder(ColorDrawable(Color.DKGRAY))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(b.icon)
            b.root.isSelected = item.isPlaying

            // The name is written only when not playing. While playing, the name view is INVISIBLE
            // rather than GONE, so it keeps its space for the animation.
            if (item.isPlaying) {
                b.animPlaying.visibility = View.VISIBLE
                b.name.visibility = View.INVISIBLE
                b.animPlaying.playAnimation()
            } else {
                b.animPlaying.visibility = View.INVISIBLE
                b.name.visibility = View.VISIBLE
                b.name.text = item.name
                b.animPlaying.cancelAnimation()
            }
        }
    }
}

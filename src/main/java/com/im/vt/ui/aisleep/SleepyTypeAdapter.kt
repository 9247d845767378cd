/*
 * Lists sleep categories, each row holding a horizontal SleepyItemAdapter of its items. The
 * adapter-level fields remember which category, item and position last reported playback.
 * mItemListAdapters maps category names to row adapters and is filled as rows bind. When an item
 * starts in a different category, the row callback uses these to stop and redraw the old item, so
 * only one item plays across rows.
 */
package com.im.vt.ui.aisleep

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.util.log.LogUtil
import com.im.vt.databinding.ItemSleepyStoryListBinding
import com.im.vt.ext.notifyResized
import com.im.vt.utils.PxUtil

class SleepyTypeAdapter : RecyclerView.Adapter<SleepyTypeAdapter.TypeVH>() {

    private val mData = mutableListOf<SleepyType>()
        internal var mSelectedType: String = ""
        internal var mSelectedItem: SleepyItem? = null
        internal var mSelectedIndex = -1
        internal val mItemListAdapters = mutableMapOf<String, SleepyItemAdapter>()

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setData(data: List<SleepyType>) {
        val oldSize = mData.size
        mData.clear()
        mData.addAll(data)
        notifyResized(oldSize, data.size)
    }

    override fun onBindViewHolder(holder: TypeVH, position: Int) {
        holder.bind(mData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TypeVH(
        ItemSleepyStoryListBinding.inflate(
            LayoutInflater.from(parent.rootView.context),
            parent, false
        )
    )

    inner class TypeVH(val b: ItemSleepyStoryListBinding) : RecyclerView.ViewHolder(b.root) {
        // Runs after the tapped item's flag is flipped. Say "A" item 1 is recorded and "B" item 3
        // is started: "A"'s adapter gets item 1 cleared and position 1 redrawn, then B, item 3 and
        // 3 are recorded. Errors are logged and rethrown.
        private val adapter = SleepyItemAdapter { type, item, pos ->
            try {
                if (item.isPlaying) {
                    if (type != mSelectedType) {
                        // 取消上一个播放中的条目
                        mItemListAdapters[mSelectedType]?.apply {
                            mSelectedItem?.isPlaying = false
                            notifyItemChanged(mSelectedIndex)
                        }
                    }
                }
                mSelectedType = if (item.isPlaying) type else ""
                mSelectedItem = item
                mSelectedIndex = pos
            } catch (e: Throwable) {
                e.printStackTrace()
                LogUtil.e("只能在SleepyActivity使用")
                throw e
            }
        }

        init {
            b.storyList.layoutManager =
                LinearLayoutManager(
                    b.root.context, RecyclerView.HORIZONTAL, false
                )
            // Added in init rather than bind, so a recycled row gets the spacing only once.
            b.storyList.addItemDecoration(SleepyItemSpaceDecoration(PxUtil.getDp(16)))
            b.storyList.adapter = adapter
        }

        fun bind(item: SleepyType) {
            b.typeName.text = item.name
            // Registers this row's adapter under its category so another row's callback can reach
            // it.
            mItemListAdapters[item.name] = adapter
            if (b.storyList.adapter == null) {
                b.storyList.adapter = adapter
            }
            adapter.setData(item.name, item.items)
        }
    }
}

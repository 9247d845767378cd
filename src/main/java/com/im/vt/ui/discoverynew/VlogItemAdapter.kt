/*
 * Supplies a ViewPager2 with one VideoFragment per blog in dataList, passing along imgIndex and
 * the source flags. Item ids come from each blog's hashCode, so getItemId and containsItem agree
 * and only blogs still in a replaced list keep their fragments. When a page detaches, the preload
 * task for its video URL is removed.
 */
package com.im.vt.ui.discoverynew

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

import com.im.vt.utils.videocache.PreloadManager
import com.vt.common.proto.Circle

class VlogItemAdapter(
    fragment: Fragment, var dataList: List<Circle.Blog>,
    var imgIndex: Int,
    var fromProfile: Boolean,
    var fromRecommend: Boolean, var isMainAttention: Boolean = false
) :
    FragmentStateAdapter(fragment) {

    /** Callers also write the setter form. */
    @JvmName("setDataListKt") fun setDataList(list: List<Circle.Blog>) { dataList = list }

    /**
     * An id counts as present only while its blog is in the current data list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return dataList.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return VideoFragment.getNewInstance(dataList[position], position, imgIndex, fromProfile, fromRecommend, isMainAttention)
    }

    override fun getItemCount() = dataList.size

    override fun getItemId(position: Int): Long {
        // Any position past the end, including every position on an empty list, yields id 0
        // instead of throwing.
        return if (dataList.isNotEmpty() && dataList.size > position) dataList[position].hashCode()
            .toLong() else 0
    }

    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // adapterPosition is -1 once the item has no position, so both bounds are checked before
        // indexing.
        if (holder.adapterPosition < dataList.size && holder.adapterPosition >= 0) {
            val vlogInfo = dataList[holder.adapterPosition]
            if (vlogInfo.video) {
                val info = vlogInfo.getVideoInfo()
                // Only video blogs reach this call; info may be null, in which case a null url is
                // passed.
                PreloadManager.getInstance(holder.itemView.context)
                    .removePreloadTask(info?.url)
            }
        }
    }
}

/*
 * Supplies a ViewPager2 with pages built from a list of PagerItem. Discover pages get
 * ReuseMessageFragment instances taken from a reuse pool and loaded with that page's chat info.
 * Empty and talked pages share one fragment each, held by the adapter. Stable item ids tell
 * FragmentStateAdapter which fragments to keep: discover pages use their labelId, and the two
 * fixed pages use constant ids. update swaps in a new list, and needLoadMore reports when the user
 * is near its end.
 */
package com.im.vt.ui.newmain

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.im.vt.ext.notifyResized
import com.im.vt.model.helper.ReuseHelper
import com.im.vt.ui.aichat.EmptyAiFragment
import com.im.vt.ui.aichat.TalkedFragment
import com.im.vt.ui.chat.ReuseMessageFragment

class MainPageAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Created once and returned for every matching position, so the same instance serves each such
     * page.
     */
    val emptyFragment = EmptyAiFragment.newInstance()
    val talkedFragment = TalkedFragment.newInstance()

    private val pagers = mutableListOf<PagerItem>()

    private val reuseHelper = ReuseHelper<ReuseMessageFragment>()

    companion object {
        // Label ids of discover pages need to differ from these two, because containsItem and
        // getItemId treat 1000 and 2000 as the fixed pages.
        private const val EMPTY_ID = 1000L
        private const val TALKED_ID = 2000L
    }

    /**
     * FragmentStateAdapter asks this for ids of fragments it already holds; false makes it drop
     * that fragment.
     */
    override fun containsItem(itemId: Long): Boolean {
        return when (itemId) {
            TALKED_ID -> {
                pagers.any { it is PagerItem.Talked }
            }
            EMPTY_ID -> {
                pagers.any { it is PagerItem.Empty }
            }
            else -> {
                pagers.any { it is PagerItem.Discover && it.labelId == itemId }
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val item = pagers.getOrNull(position)
        return when (item) {
            is PagerItem.Discover -> {
                // Reuses a pooled fragment when the helper has one, otherwise builds a new one,
                // then loads this page's chat info into it.
                reuseHelper.obtain { ReuseMessageFragment() }.apply {
                    resetData(reuseHelper, item.info)
                }
            }
            is PagerItem.Empty -> {
                emptyFragment
            }
            is PagerItem.Talked -> {
                talkedFragment
            }
            else -> {
                emptyFragment
            }
        }
    }

    fun getItem(position: Int) = pagers[position]

    override fun getItemCount() = pagers.size

    override fun getItemId(position: Int): Long {
        val item = pagers.getOrNull(position)
        return when (item) {
            is PagerItem.Discover -> item.labelId
            is PagerItem.Talked -> TALKED_ID
            is PagerItem.Empty -> EMPTY_ID
            else -> -1
        }
    }

    fun update(data: List<PagerItem>) {
        val oldSize = pagers.size
        pagers.clear()
        pagers.addAll(data)
        // The whole list is replaced: the positions both lists have are changed, the rest inserted
        // or removed, so the pager's page count follows the list.
        notifyResized(oldSize, data.size)
    }

    /**
     * True when at most three pages follow position; with 10 pages, position 6 gives 10-1-6=3
     * (true), and position 5 gives 4 (false).
     */
    fun needLoadMore(position:Int):Boolean{
        return itemCount - 1 - position <=3
    }
}

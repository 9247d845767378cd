/*
 * Supplies a fixed list of fragments to a view pager through FragmentPagerAdapter. The page count
 * and the pages come straight from the list, and each tab title is chosen by its position.
 */
package com.im.vt.ui.aimemory

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.im.vt.R

class MemoryPagerAdapter(val context: Context, fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Titles assume three pages in the order memory, liked, disliked. Any position past 1 gets the
     * disliked title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.memory)
            1 -> context.getString(R.string.you_like)
            else -> context.getString(R.string.you_dislike)
        }
    }
}

/*
 * Supplies the friend pager with a fixed list of fragments. Titles depend only on position:
 * position 0 is titled new friend and every other position add friend, so the list order must
 * match.
 */
package com.im.vt.ui.morefriend

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.im.vt.R

class FriendPagerAdapter(
    val context: Context,
    fm: FragmentManager,
    val fragments: List<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            context.getString(R.string.new_friend)
        } else
            context.getString(R.string.str_add_friend)
    }
}

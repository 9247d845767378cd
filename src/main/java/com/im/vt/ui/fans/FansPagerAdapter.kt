/*
 * Backs a view pager with a caller-supplied fragment list, so page count and page order come
 * straight from that list.
 */
package com.im.vt.ui.fans

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.im.vt.R

class FansPagerAdapter(val context: Context, fm: FragmentManager, val fragments: List<Fragment>):FragmentPagerAdapter(fm){
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Only index 0 gets the follow title; every later index, such as 1 or 2, gets the fans
        // title.
        return if(position == 0){context.getString(R.string.discover_follow)}else{context.getString(R.string.discover_fans)}
    }
}

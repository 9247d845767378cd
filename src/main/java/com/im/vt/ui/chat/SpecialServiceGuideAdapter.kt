/*
 * Supplies the pages of a ViewPager2 guide that alternates two fixed pages by index parity, even
 * positions showing the alarm text with the first icon and odd positions the sleepy text with the
 * second, over a very large item count.
 */
package com.im.vt.ui.chat

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.im.vt.R
import com.im.vt.app.App

class SpecialServiceGuideAdapter(fragment: MessageFragment) :
    FragmentStateAdapter(fragment) {
    /**
     * For example, position 3 is odd, so it gets icon 2 with the sleepy text.
     */
    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        return if (position % 2 == 0) {
            SpecialServiceGuideFragment.getInstance(
                R.drawable.special_guide_icon_1,
                App.mContext.getString(R.string.special_service_guide_title),
                App.mContext.getString(R.string.special_service_guide_alarm)
            )
        } else {
            SpecialServiceGuideFragment.getInstance(
                R.drawable.special_guide_icon_2,
                App.mContext.getString(R.string.special_service_guide_title),
                App.mContext.getString(R.string.special_service_guide_sleepy)
            )
        }
    }

    /**
     * The large count lets the user keep swiping through the two alternating pages.
     */
    override fun getItemCount(): Int {
        return 1000000
    }
}

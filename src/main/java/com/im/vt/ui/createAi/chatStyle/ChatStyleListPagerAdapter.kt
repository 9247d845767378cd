/*
 * Gives a ViewPager2 one page per tag item, each page built from that item's id plus the
 * conversation id shared by all pages.
 */
package com.im.vt.ui.createAi.chatStyle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ChatStyleListPagerAdapter(
    fragment: Fragment,
    val conversationId: String,
    private val data: List<ChatStyleTagItem>
) :
    FragmentStateAdapter(fragment) {


    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment = ChatStyleListPagerFragment.getInstance(data[position].id, conversationId)

}

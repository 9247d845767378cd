/*
 * Supplies the two pages of the chat-style screen: position 0 builds the public page with the
 * conversation id, position 1 the Mine page without it.
 */
package com.im.vt.ui.createAi.chatStyle

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment

class ChatStylePagerAdapter(fragmentActivity: AiChatStyleActivity, val conversationId: String) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return if (0 == position) PublicChatStyleFragment.newInstance(conversationId)
        else MineChatStyleFragment.newInstance()
    }

    override fun getItemCount(): Int = 2

}

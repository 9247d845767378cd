/*
 * Relays chat style changes to the mine list fragment and to the tagged public list fragment.
 */
package com.im.vt.ui.createAi.chatStyle

object ChatAiController {
    fun postMineItemChanged() {
        MineChatStyleFragment.postListChanged()
    }

    fun postPublicItemChanged(tag: String, item: ChatStyleItem) {
        ChatStyleListPagerFragment.postItemChanged(tag, item)
    }
}

/*
 * Matches blogs by the author identifier in a VlogFollowEvent whose stored follow flag differs
 * from the event's new state.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.model.event.VlogFollowEvent
import com.vt.common.proto.Circle

/**
 * RecommendFragment Vlog 关注谓词
 */
class RecommendVlogFollowPredicate(
    private val event: VlogFollowEvent
) : (Circle.Blog) -> Boolean {

    override fun invoke(it: Circle.Blog): Boolean {
        return it.contactInfo.identifier == event.identifier && it.contactInfo.follow != event.follow
    }
}

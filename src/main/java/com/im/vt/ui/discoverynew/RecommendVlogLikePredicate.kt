/*
 * Matches the liked blog by id only while its like flag differs from the event's, skipping entries
 * already up to date.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.model.event.VlogLikeEvent
import com.vt.common.proto.Circle

/**
 * RecommendFragment Vlog 点赞谓词
 */
class RecommendVlogLikePredicate(
    private val event: VlogLikeEvent
) : (Circle.Blog) -> Boolean {

    override fun invoke(it: Circle.Blog): Boolean {
        return it.id == event.vlogId && it.like != event.like
    }
}

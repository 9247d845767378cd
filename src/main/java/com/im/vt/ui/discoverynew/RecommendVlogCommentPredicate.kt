/*
 * Matches the commented blog only when its stored comment count differs from the event's, leaving
 * entries already in sync.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.model.event.VlogCommentEvent
import com.vt.common.proto.Circle

/**
 * RecommendFragment Vlog 评论谓词
 */
class RecommendVlogCommentPredicate(
    private val event: VlogCommentEvent
) : (Circle.Blog) -> Boolean {

    override fun invoke(it: Circle.Blog): Boolean {
        return it.id == event.vlogId && it.commentQuantity != event.commentCount
    }
}

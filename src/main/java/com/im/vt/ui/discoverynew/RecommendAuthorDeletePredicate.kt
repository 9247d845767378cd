/*
 * Matches feed blogs whose author vtId equals the vlogAuthorId carried by a
 * VlogDeleteByAutherEvent, as a Boolean predicate.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.model.event.VlogDeleteByAutherEvent
import com.vt.common.proto.Circle

/**
 * RecommendFragment 作者删除谓词
 */
class RecommendAuthorDeletePredicate(
    private val event: VlogDeleteByAutherEvent
) : (Circle.Blog) -> Boolean {

    override fun invoke(it: Circle.Blog): Boolean {
        return it.contactInfo.vtId == event.vlogAuthorId
    }
}

/*
 * Matches feed blogs whose id equals the deleted vlog id carried by a VlogDeleteEvent.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.model.event.VlogDeleteEvent
import com.vt.common.proto.Circle

/**
 * RecommendFragment Vlog 删除谓词
 */
class RecommendVlogDeletePredicate(
    private val event: VlogDeleteEvent
) : (Circle.Blog) -> Boolean {

    override fun invoke(it: Circle.Blog): Boolean {
        return it.id == event.vlogId
    }
}

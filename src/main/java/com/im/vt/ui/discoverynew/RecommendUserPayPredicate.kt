/*
 * Selects the blog a VlogPayEvent refers to only while it is not yet PAID, skipping entries
 * already paid.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.model.event.VlogPayEvent
import com.vt.common.proto.Circle

/**
 * RecommendFragment 用户支付谓词
 */
class RecommendUserPayPredicate(
    private val event: VlogPayEvent
) : (Circle.Blog) -> Boolean {

    override fun invoke(it: Circle.Blog): Boolean {
        return it.id == event.blogId && it.blogStatus != Circle.BlogStatusEnum.PAID
    }
}

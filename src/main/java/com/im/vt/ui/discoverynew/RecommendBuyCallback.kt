/*
 * When invoked, asks the fragment's presenter to buy the captured blog at its captured list
 * position.
 */
package com.im.vt.ui.discoverynew

import com.vt.common.proto.Circle

/**
 * RecommendFragment 购买回调
 */
class RecommendBuyCallback(
    private val fragment: RecommendFragment,
    private val item: Circle.Blog,
    private val pos: Int
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.buyBlog(item, pos)
    }
}

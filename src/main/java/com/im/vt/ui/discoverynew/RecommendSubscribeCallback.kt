/*
 * Forwards a chosen subscription type and token, with the captured blog and position, to the
 * presenter's subscribeUser.
 */
package com.im.vt.ui.discoverynew

import com.vt.common.proto.Circle

/**
 * RecommendFragment 订阅回调
 */
class RecommendSubscribeCallback(
    private val fragment: RecommendFragment,
    private val item: Circle.Blog,
    private val pos: Int
) : (Int, String, String) -> Unit {

    override fun invoke(type: Int, token: String, price: String) {
        fragment.presenter.subscribeUser(type, item, token, pos)
    }
}

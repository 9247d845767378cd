/*
 * Forwards a reward choice, given as a string, to the presenter's doReward with the captured blog
 * and position.
 */
package com.im.vt.ui.discoverynew

import com.vt.common.proto.Circle

/**
 * RecommendFragment 打赏回调
 */
class RecommendRewardCallback(
    private val fragment: RecommendFragment,
    private val item: Circle.Blog,
    private val pos: Int
) : (String) -> Unit {

    override fun invoke(str: String) {
        fragment.presenter.doReward(item, str, pos)
    }
}

/*
 * Orders subscribe options by ascending durationValue; e.g. 30 against 7 gives 23, so the 7 sorts
 * first.
 */
package com.im.vt.ui.discoverynew

import com.vt.common.proto.User

internal object VlogUtilMinSubscribeOptionComparator : (User.SubscribeOption, User.SubscribeOption) -> Int {

    override fun invoke(o1: User.SubscribeOption, o2: User.SubscribeOption): Int {
        return o1.durationValue - o2.durationValue
    }
}

/*
 * Sorts subscribe options by durationValue in ascending order, by subtracting the second value
 * from the first.
 */
package com.im.vt.ui.discoverynew

import com.vt.common.proto.User

object SubscribeOptionComparator : Comparator<User.SubscribeOption> {

    override fun compare(o1: User.SubscribeOption, o2: User.SubscribeOption): Int {
        return o1.durationValue - o2.durationValue
    }

}

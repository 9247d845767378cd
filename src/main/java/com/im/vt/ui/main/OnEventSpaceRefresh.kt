/*
 * Posts a refresh_space event carrying the captured space id rather than the received space.
 */
package com.im.vt.ui.main

import com.common.util.event.EventBusUtil
import com.im.vt.db.SpaceInfoRealm

class OnEventSpaceRefresh(private val spaceId: String?) : Function1<SpaceInfoRealm, Unit> {
    override fun invoke(space: SpaceInfoRealm) {
        EventBusUtil.post("refresh_space", spaceId)
    }
}

/*
 * Returns true only for a space whose id equals the captured target space id.
 */
package com.im.vt.ui.main

import com.im.vt.db.SpaceInfoRealm

class RefreshSpacePositionPredicate(private val toSpaceId: String) : Function1<SpaceInfoRealm, Boolean> {
    override fun invoke(space: SpaceInfoRealm): Boolean {
        return space.id == toSpaceId
    }
}

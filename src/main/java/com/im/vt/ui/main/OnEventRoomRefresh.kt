/*
 * Only when the captured id matches the fragment's current space does it swap in the received
 * space and refresh the current chat's room.
 */
package com.im.vt.ui.main

import com.im.vt.db.SpaceInfoRealm

class OnEventRoomRefresh(private val spaceId: String?, private val fragment: MainFragment) :
    Function1<SpaceInfoRealm, Unit> {
    override fun invoke(space: SpaceInfoRealm) {
        if (spaceId == fragment.curSpace.id) {
            fragment.curSpace = space
            fragment.presenter.refreshRoom(fragment.curChatInfo?.conversionId)
        }
    }
}

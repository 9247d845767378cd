/*
 * Fetches a space with all its rooms and passes the result to the caller's callback, registering
 * the subscription through addDisposable.
 */
package com.im.vt.ui.space.manage

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.model.SpaceModel
import com.im.vt.model.entity.SpaceData

class RoomManagerPresenter : BasePresenter<RoomManagerActivity>() {

    fun querySpaceAndRoom(spaceId: String, callback: (SpaceData) -> Unit) {
        val observable = SpaceModel.getInstance().querySpaceAndAllRoom(spaceId)
        addDisposable(observable.subscribe { callback(it) })
    }

}

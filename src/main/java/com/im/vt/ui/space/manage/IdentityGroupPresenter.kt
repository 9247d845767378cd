/*
 * Fetches a space with all its rooms from SpaceModel and passes each emitted SpaceData to the
 * callback, registering the subscription through addDisposable.
 */
package com.im.vt.ui.space.manage

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.model.SpaceModel
import com.im.vt.model.entity.SpaceData

class IdentityGroupPresenter: BasePresenter<IdentityGroupActivity>() {

    fun querySpaceAndRoom(spaceId: String, callback: (SpaceData) -> Unit) {
        addDisposable(
            SpaceModel.getInstance().querySpaceAndAllRoom(spaceId).subscribe {
                callback(it)
            }
        )
    }
}

/*
 * Loads a space with all its rooms and deletes a space for SpaceManageActivity, both through
 * SpaceModel, and reports back through a callback or the view.
 */
package com.im.vt.ui.space.manage

import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.model.SpaceModel
import com.im.vt.model.entity.SpaceData

class SpaceManagePresenter : BasePresenter<SpaceManageActivity>() {

    fun querySpaceAndRoom(spaceId: String, callback:(SpaceData)-> Unit){
        addDisposable(SpaceModel.getInstance().querySpaceAndAllRoom(spaceId).subscribe {
            callback(it)
        })
    }

    fun deleteSpace(spaceId: String) {
        view.expansion.shouldDelay(0).showProgressDialog("")
        SpaceModel.getInstance().deleteSpace(spaceId).subscribe {
            getView()?.expansion?.dismissProgressDialog()
            // On a false result only the progress dialog closes and the screen stays open; on
            // success, listeners get "delete_space" with the id before the activity finishes.
            if (it) {
                Utils.toast(R.string.favorite_delete_success)
                EventBusUtil.post("delete_space", spaceId)
                getView()?.finish()
            }
        }
    }
}

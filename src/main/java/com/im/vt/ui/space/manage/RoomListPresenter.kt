/*
 * Saves a new room order for a space in two stages, SpaceModel then SessionModel, showing a
 * progress dialog throughout and posting refresh_room_sort with the space id once both succeed.
 */
package com.im.vt.ui.space.manage

import androidx.lifecycle.lifecycleScope
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.SessionModel
import com.im.vt.model.SpaceModel
import kotlinx.coroutines.launch

class RoomListPresenter : BasePresenter<RoomListActivity>() {

    fun updateSort(spaceId: String, sortMap: MutableMap<String, Int>) = view.lifecycleScope.launch {

        view.expansion.showProgressDialog("")

        val resp = SpaceModel.getInstance().updateRoomsSort(sortMap)
        // A failed first stage closes the dialog and ends the coroutine, so SessionModel,
        // onUpdateSort and the event are skipped.
        if (resp.isFailed) {
            view?.expansion?.dismissProgressDialog()
            return@launch
        }

        AbsModel.getInstance(SessionModel::class.java).updateRoomSort(sortMap).subscribe {
            view?.expansion?.dismissProgressDialog()
            view?.onUpdateSort()
            EventBusUtil.post("refresh_room_sort", spaceId)
        }
    }
}

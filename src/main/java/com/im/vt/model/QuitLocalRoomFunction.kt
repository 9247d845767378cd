/*
 * Decides, for the stored space record it receives, how leaving a room is handled locally.
 */
package com.im.vt.model

import com.framework.mvp.model.AbsModel
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.helper.VTUIHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class QuitLocalRoomFunction(private val roomId: String, private val spaceId: String) :
	Function<SpaceInfoRealm, ObservableSource<Boolean>> {
	@Throws(Exception::class)
	override fun apply(it: SpaceInfoRealm): ObservableSource<Boolean> {
		// Owners and managers skip the conversation deletion: the helper is notified with the
		// current user's identifier, and true is emitted immediately.
		if (it.isMyOwner || it.isMyManager) {
			val identifier = VtUserCache.getInstance().identifier
			VTUIHelper.getInstance().notifyQuitGroup(roomId, identifier)
			return Observable.just(true)
		}
		// Other members have this room's conversation removed from the space through SessionModel,
		// and that Observable is returned.
		return AbsModel.getInstance(SessionModel::class.java).deleteRoomConversion(spaceId, roomId)
	}
}

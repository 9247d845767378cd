/*
 * Ignores the upstream Boolean and continues the chain by updating this room's space invite
 * message with false through MessageModel.
 */
package com.im.vt.model

import com.framework.mvp.model.AbsModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class QuitLocalRoomInviteFunction(private val roomId: String) :
	Function<Boolean, ObservableSource<Boolean>> {
	@Throws(Exception::class)
	override fun apply(it: Boolean): ObservableSource<Boolean> {
		return AbsModel.getInstance(MessageModel::class.java).updateSpaceInviteMessage(roomId, false)
	}
}

/*
 * Chooses which of a space's rooms to add to local conversations, based on whether the user
 * manages the space and whether they belong to it. The helper's Observable is returned when rooms
 * are added, otherwise true is emitted. The upstream Unit is ignored.
 */
package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.utils.ConvsersationUtil
import com.vt.common.proto.ConversationCommonData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class SpaceRoomsSyncFunction(
	private val isSpaceManager: Boolean,
	private val rooms: List<ConversationCommonData.Info>,
	private val space: SpaceInfoRealm,
) : Function<Unit, ObservableSource<Boolean>> {
	@Throws(Exception::class)
	override fun apply(it: Unit): ObservableSource<Boolean> {
		// 如果是管理员，同步所有的chat
		if (isSpaceManager && rooms.isNotEmpty()) {
			// A manager with an empty room list does not return here and falls through to the
			// membership checks below.
			return VTUIHelper.getInstance().addGroupConversionToLocal(rooms)
		}
		// 如果不是space的成员，添加默认房间defaultRoomId
		// 如果没有defaultRoomId对应的房间，添加chat， 如果没有chat，添加manage
		if (!space.isBelong) {
			val selectRoomId = space.defaultRoomId
			var info = rooms.find { conv -> conv.conversionId == selectRoomId }
			if (info == null) {
				info = rooms.find { conv -> conv.roomType == ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT }
			}
			if (info == null) {
				info = rooms.find { conv -> conv.roomType == ConversationCommonData.RoomTypeEnum.ROOM_TYPE_MANAGE }
			}
			if (info != null) {
				return VTUIHelper.getInstance().addGroupConversionToloacl(info)
			}
		} else {
			// Members add every room except chat-type ones, judged by roomTypeValue.
			return VTUIHelper.getInstance().addGroupConversionToLocal(rooms.filter {
				!ConvsersationUtil.isChatConversation(it.roomTypeValue)
			})
		}
		// Reached only when a non-member has no matching room, for example when rooms is empty.
		return Observable.just(true)
	}
}

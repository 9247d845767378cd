/*
 * Removes a space's local room conversations whose ids no longer appear in the given room list,
 * ignoring the upstream Boolean.
 */
package com.im.vt.model

import com.framework.mvp.model.AbsModel
import com.im.vt.model.entity.ChatInfo
import com.vt.common.proto.ConversationCommonData
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class SyncRoomsFunction(
	private val model: SpaceModel,
	private val spaceId: String,
	private val rooms: List<ConversationCommonData.Info>,
) : Function<Boolean, ObservableSource<Unit>> {
	@Throws(Exception::class)
	override fun apply(it: Boolean): ObservableSource<Unit> {
		val roomList = model.getRoomList(spaceId)
		// Deletion happens as a side effect inside map, so the emitted value is Unit and the
		// deletes run only when the result is subscribed.
		return roomList.map { chats: List<ChatInfo> ->
			val roomIds = rooms.map { res: ConversationCommonData.Info ->
				res.conversionId
			}
			// 删除所有本地多余部分
			val local = chats
			for (chat in local) {
				val conversationId = chat.conversionId
				if (!roomIds.contains(conversationId)) {
					// Each delete is subscribed with no handlers and not awaited, so the outer
					// chain does not wait for it to finish.
					AbsModel.getInstance(SessionModel::class.java)
						.deleteRoomConversion(spaceId, conversationId)
						.subscribe()
				}
			}
		}
	}
}

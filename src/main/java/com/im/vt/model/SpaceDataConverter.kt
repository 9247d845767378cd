/*
 * Combines the captured space record with the chat list from upstream into one SpaceData through
 * SpaceData.convert.
 */
package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import io.reactivex.functions.Function

internal class SpaceDataConverter(private val spaceInfo: SpaceInfoRealm) :
	Function<List<ChatInfo>, SpaceData> {
	override fun apply(chats: List<ChatInfo>): SpaceData {
		return SpaceData.Companion.convert(spaceInfo, chats)
	}
}

/*
 * Serializable pair of a room's name and its room type enum.
 */
package com.im.vt.ui.space.create

import com.vt.common.proto.ConversationCommonData
import java.io.Serializable

data class TemplateRoom(
    val roomName: String,
    val roomType: ConversationCommonData.RoomTypeEnum
) : Serializable

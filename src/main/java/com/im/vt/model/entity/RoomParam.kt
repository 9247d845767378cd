/*
 * Bundles chat info and identifiers with room fields that are assigned after construction.
 */
package com.im.vt.model.entity

import java.io.Serializable

/**
 * Serializing this object also requires ChatInfo to be Serializable.
 */
data class RoomParam(
    var chatInfo: ChatInfo,
    var identifiers:List<String> = mutableListOf(),
):Serializable{
    var isMediaRisk = false
    var spaceId:String = ""
    var roomId:String = ""
    //房主ID
    var ownerId:String = ""
}

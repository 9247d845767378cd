/*
 * Pairs content text with the space and room it belongs to.
 */
package com.im.vt.model.entity

data class RoomBlogNotify(
    var spaceId:String = "",
    var roomId:String = "",
    var content:String = "",
)

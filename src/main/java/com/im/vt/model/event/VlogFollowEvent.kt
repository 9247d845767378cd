package com.im.vt.model.event

/**
 * 视频关注
 */
data class VlogFollowEvent(
    //视频发布者ID
    var identifier : String,

    //是否为关注操作
    var follow : Boolean,

    //是否已关注
    var followed : Boolean,

    var failed : Boolean = false
)

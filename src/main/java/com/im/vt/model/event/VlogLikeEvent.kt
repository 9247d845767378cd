package com.im.vt.model.event

/**
 * 视频点赞
 */
data class VlogLikeEvent(

    //视频ID
    var vlogId : Long,

    //是否点赞
    var like : Boolean
)

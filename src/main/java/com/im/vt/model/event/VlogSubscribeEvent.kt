package com.im.vt.model.event

/**
 * 视频订阅
 */
data class VlogSubscribeEvent(
    //用户ID
    var identifier : String,

    //视频ID
    var blogId : Long
)

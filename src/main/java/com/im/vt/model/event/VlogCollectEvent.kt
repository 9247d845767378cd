package com.im.vt.model.event

/**
 * 收藏视频
 */
data class VlogCollectEvent(
    //视频ID
    var vlogId: Long,
    //是否收藏
    var collect: Boolean
)

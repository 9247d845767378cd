package com.im.vt.model.event

/**
 * 发布视频评论
 */
data class VlogCommentEvent(

    //视频ID
    var vlogId: Long,

    //评论总数
    var commentCount: Long
)

package com.im.vt.model.event

/**
 * 删除某用户的所有视频
 */
data class VlogDeleteByAutherEvent(

    //视频发布者ID
    var vlogAuthorId: String
)

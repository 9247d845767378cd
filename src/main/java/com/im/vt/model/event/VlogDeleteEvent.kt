package com.im.vt.model.event

/**
 * 删除视频
 */
data class VlogDeleteEvent(
    var vlogId : Long
)

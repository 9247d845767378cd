package com.im.vt.ui.space.room.blog

/**
 * 博客附件传输进度信息
 * @param blogId 博客ID
 * @param url 文件的URL路径
 * @param transferred 已传输量
 * @param total 总量
 */
data class BlogAttachmentProgress(
    var blogId: Long = 0,
    var url: String = "",
    var transferred: Long = 0,
    var total: Long = 0
) {}

/*
 * Holds one attachment's name, remote url, local file path, size and suffix (".pdf" by default),
 * plus its blog id, upload status and progress.
 */
package com.im.vt.model.entity

import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.ui.space.room.blog.BlogAttachmentProgress

/**
 * attachProgress is built from blogId's value at construction, so assigning a new blogId later
 * does not update it.
 */
data class UpAttachmentInfo(
    var name: String = "",
    var url: String = "",
    var filePath: String = "",
    var size: Long = 0,
    var suffix: String = ".pdf",
    var blogId: Long = 0,
    var attachStatus: AttachStatus = AttachStatus.def,
    var attachProgress: BlogAttachmentProgress = BlogAttachmentProgress(blogId)
)

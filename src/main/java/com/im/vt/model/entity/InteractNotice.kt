package com.im.vt.model.entity

/**
 * Only commentInfo may be null. Equality and copy compare every field, including the cover and
 * comment info.
 */
data class InteractNotice(
    val userName: String, // 留言人昵称
    val avatar: String, // 用户头像
    val identifier: String, // 留言人id
    val blogId: Long, // 博客id
    val blogTitle: String, // 博客文章标题
    val type: InteractMsgType, // 评论消息类型
    val createTime: Long, // 评论时间
    val comment: String, // 评论内容
    val amount: String, // 金额
    val currency: String, // 货币
    val symbol: String, // 货币符号
    val subscribedDuration: String,
    val blogCoverInfo: BlogCoverInfo, // 当前文章封面信息
    val commentInfo: CommentInfo?, // 评论
)

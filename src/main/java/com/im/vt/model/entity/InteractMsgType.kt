package com.im.vt.model.entity

/**
 * Kinds of interaction notices, each described by its trailing comment.
 */
enum class InteractMsgType {
    RECEIVE_FABULOUS,       //收到的点赞
    RECEIVE_COMMENT,        //收到的评论(这里评论者评论我的)
    SEND_COMMENT,           //我的消息(我评论了别人)
    SUBSCRIBED_TO_ME,       //有人会员报了我
    BUY_BLOG_FOR_ME,        //有人为我购买博客
    REWARD_TO_ME            //有人打赏我
}

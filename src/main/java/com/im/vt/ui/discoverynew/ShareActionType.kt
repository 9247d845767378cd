/*
 * Lists ten share-sheet actions as plain constants; their ordinals follow declaration order.
 */
package com.im.vt.ui.discoverynew

enum class ShareActionType {
    TYPE_PRIVATE_LETTER,
    TYPE_SHARE_WECHAT,
    TYPE_SHARE_WECHAT_CIRCLE,
    TYPE_SHARE_WEIBO,
    TYPE_COPY_LINK,
    TYPE_GENERATE_IMAGE,
    TYPE_REPORT,
    TYPE_DELETE,
    TYPE_DOWNLOAD,
    TYPE_SHARING_CONVERSATIONS
}

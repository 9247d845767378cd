/*
 * Friend notice naming a user, both follow directions and its notice type.
 */
package com.im.vt.model.entity

data class FriendNotice(
    val identifier : String,
    val userName: String,
    val follow: Boolean,
    val followed: Boolean,
    val newFriendsType: NoticeEnum
)

/*
 * Groups room, conversation and identifier strings, all non-null and all compared in equality.
 */
package com.im.vt.model.entity

data class InviteMemberMsg(
    val room_id: String,
    val conversation_id: String,
    val identifier: String
)

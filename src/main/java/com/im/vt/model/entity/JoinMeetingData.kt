/*
 * Immutable grouping of a room id, a conversation id and a member, all of which must be supplied.
 */
package com.im.vt.model.entity

data class JoinMeetingData(
        val room_id: String,
        val conversation_id: String,
        val member: MembersBean
)

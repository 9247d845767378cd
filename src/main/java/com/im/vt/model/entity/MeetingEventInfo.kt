/*
 * Immutable data holder for a meeting event, with a started-or-finished flag, operator details and
 * room id.
 */
package com.im.vt.model.entity

data class MeetingEventInfo(
    val started_or_finished: Boolean,
    val conversion_id: String,
    val member_number: Int,
    val operator: String,

    val operator_name: String,
    val operator_avatar: String,
    val room_id: String

)

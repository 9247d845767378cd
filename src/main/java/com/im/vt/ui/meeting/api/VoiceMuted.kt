package com.im.vt.ui.meeting.api

/**
 * 会议静音事件
 */
data class VoiceMuted(
    val meetingId: String,
    val memberId: String,
    val isMuted: Boolean
) : SubjectEvent()

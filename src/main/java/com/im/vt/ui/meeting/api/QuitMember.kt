package com.im.vt.ui.meeting.api

/**
 * 退出成员
 */
data class QuitMember(
    val meetingId: String,
    val memberId: String
) : SubjectEvent()

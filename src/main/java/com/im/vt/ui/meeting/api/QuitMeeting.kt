package com.im.vt.ui.meeting.api

/**
 * 自己退出会议
 */
data class QuitMeeting(
    val meetingId: String,
    val memberId: String,

    ) : SubjectEvent()

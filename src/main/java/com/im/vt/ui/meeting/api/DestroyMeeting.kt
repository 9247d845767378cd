package com.im.vt.ui.meeting.api

/**
 * 会议销毁
 */
data class DestroyMeeting(val meetingId: String) : SubjectEvent()

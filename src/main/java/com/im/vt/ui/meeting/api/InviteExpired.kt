package com.im.vt.ui.meeting.api

/**
 * 会议邀请超时
 */
data class InviteExpired(val meetingId: String, val memberId: String) : SubjectEvent()

package com.im.vt.ui.meeting.api

/**
 * 会议邀请拒绝
 */
data class InviteRefuse(val meetingId: String, val memberId: String) : SubjectEvent()

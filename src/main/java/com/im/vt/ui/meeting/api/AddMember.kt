package com.im.vt.ui.meeting.api

/**
 * 会议新增通信成员
 */
data class AddMember(val meetingId: String, val memberId: String, val member: CallMember) : SubjectEvent()

package com.im.vt.ui.meeting.api

/**
 * 更新成员信息
 */
data class UpdateMember(
    val meetingId: String,
    val memberId: String,
) : SubjectEvent()

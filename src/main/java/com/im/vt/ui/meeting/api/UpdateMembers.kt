package com.im.vt.ui.meeting.api

/**
 * 更新成员列表
 */
data class UpdateMembers(
    val meetingId: String
) : SubjectEvent()

package com.im.vt.ui.meeting.api

/**
 * 会议扬声器更新状态
 */
data class ActiveSpeakers(val meetingId: String, val memberIds: Set<String>) : SubjectEvent()

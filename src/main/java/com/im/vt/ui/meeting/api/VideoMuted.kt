package com.im.vt.ui.meeting.api

/**
 * 会议视频是否暂停事件
 */
data class VideoMuted(
    val meetingId: String,
    val memberId: String,
    val isMuted: Boolean
) : SubjectEvent()

package com.im.vt.ui.meeting.api

/**
 * 发言状态改变事件
 */
data class SpeakerState(
    val meetingId: String,
    val memberId: String,
    val isSpeaking: Boolean
) : SubjectEvent()

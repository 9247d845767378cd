package com.im.vt.ui.meeting.api

import java.io.Serializable

/**
 * 会议邀请
 */
data class CallInvite(val meetingId: String, val sessionId: String, val inviter: CallMember) : Serializable

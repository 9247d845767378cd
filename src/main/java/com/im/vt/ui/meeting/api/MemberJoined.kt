/*
 * Immutable event pairing a meeting id with a member id; equality compares both.
 */
package com.im.vt.ui.meeting.api

data class MemberJoined(val meetingId: String, val memberId: String) : SubjectEvent()

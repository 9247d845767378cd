/*
 * Keeps a process-wide registry of Meeting objects keyed by id, with lookups by id or session id
 * and checks for any inviting or joined meeting. The first access to the object also runs
 * MeetingEventHandler.init().
 */
package com.im.vt.ui.meeting.helper

import com.common.util.log.LogUtil
import com.im.vt.ui.meeting.api.Meeting
import com.im.vt.ui.meeting.api.MeetingApi
import com.im.vt.ui.meeting.api.MeetingEventHandler

object MeetingHelper {

    private val meetingMap = mutableMapOf<String, Meeting>()

    /**
     * Runs once, when the object is first used, so MeetingEventHandler.init() has been called
     * before any member here runs.
     */
    init {
        MeetingEventHandler.init()
    }

    fun clear() {
        // Iterates over a copy of the keys so the map may change while destroy runs; this method
        // does not empty the map itself.
        for (id in meetingMap.keys.toList()) {
            MeetingApi.instance.destroy(id)
        }
    }

    fun add(meeting: Meeting) {
        // A meeting whose id is already stored replaces the earlier entry.
        meetingMap[meeting.id] = meeting
    }

    fun remove(meetingId: String) {
        meetingMap.remove(meetingId)
    }

    operator fun get(meetingId: String) = meetingMap[meetingId]
    fun getBySessionId(sessionId: String?): Meeting? {
        if (sessionId == null) {
            return null
        }
        for(meeting in meetingMap.values) {
            if (sessionId == meeting.sessionId) {
                return meeting
            }
        }
        return null
    }

    /**
     * Returns the first match in insertion order, since mutableMapOf keeps entries in the order
     * they were added.
     */
    fun getInvitingOrJoinedMeetingId(): String? {
        for (meeting in meetingMap.values) {
            if (meeting.isInviting || meeting.isJoined) {
                return meeting.id
            }
        }
        return null
    }
    fun hasInvitingOrJoinedMeeting() = getInvitingOrJoinedMeetingId() != null

    fun hasJoinedMeeting(): Boolean {
        for (meeting in meetingMap.values) {
            if (meeting.isJoined) {
                LogUtil.d("sessionId:${meeting.sessionId}")
                return true
            }
        }
        return false
    }
}

/*
 * Copies a participant's speaking state onto the matching member of the owner's current meeting
 * and sends a SpeakerState event.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant

internal class SpeakerChangeHandler(
    private val owner: MeetingLiveImpl,
    private val participant: Participant,
) {
    suspend operator fun invoke(speaking: Boolean) {
        // Does nothing if there is no current meeting, the participant has no identity, or the
        // meeting has no member with that identity.
        owner.curMeeting?.let { meeting ->
            participant.identity?.let { identity ->
                meeting.getMember(identity)?.let { member ->
                    member.isSpeaking = speaking
                    owner.sendMeetingEvent(SpeakerState(meeting.id, identity, speaking))
                }
            }
        }
    }
}

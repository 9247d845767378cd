/*
 * Reacts to a member's track value by loading video when it is a video track, then sending an
 * UpdateMember event.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack

internal class VideoTrackHandler(
    private val owner: MeetingLiveImpl,
    private val member: CallMember,
) {
    suspend operator fun invoke(track: Track?) {
        // With no current meeting, neither the video load nor the event happens.
        owner.curMeeting?.let { meeting ->
            if (track is VideoTrack) {
                owner.loadVideo(member)
            }
            owner.sendMeetingEvent(UpdateMember(meeting.id, member.id))
        }
    }
}

/*
 * Switches the local camera on or off, records it on the current meeting's local member, then runs
 * the callback even without a room.
 */
package com.im.vt.ui.meeting.api

internal class CameraEnabler(
    private val impl: MeetingLiveImpl,
    private val enabled: Boolean,
    private val callback: () -> Unit,
) {

    suspend fun execute() {
        impl.room?.localParticipant?.setCameraEnabled(enabled)
        impl.curMeeting?.localMember?.hasVideo = enabled
        callback()
    }

}

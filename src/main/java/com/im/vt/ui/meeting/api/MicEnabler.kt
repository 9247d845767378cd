/*
 * Switches the local microphone and records it on the local member; when no room exists, nothing
 * changes and the callback is skipped.
 */
package com.im.vt.ui.meeting.api

internal class MicEnabler(
    private val impl: MeetingLiveImpl,
    private val enabled: Boolean,
    private val callback: () -> Unit
) {

    suspend fun execute() {
        val room = impl.room ?: return
        room.localParticipant.setMicrophoneEnabled(enabled)
        impl.curMeeting?.localMember?.micEnabled = enabled
        callback()
    }

}

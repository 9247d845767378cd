/*
 * Wraps a participant and reads its video tracks afresh on every get call.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant

internal class ParticipantVideoTracks(private val participant: Participant) {

    fun get() = participant.videoTracks

}

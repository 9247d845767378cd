/*
 * Watches one participant's isSpeaking value and passes each change to a SpeakerChangeHandler.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant
import io.livekit.android.util.flow
import kotlinx.coroutines.flow.collectLatest

internal class SpeakerObserver(
    private val participant: Participant,
    private val owner: MeetingLiveImpl,
) {
    suspend operator fun invoke() {
        participant::isSpeaking.flow
            .collectLatest(SpeakerChangeHandler(owner, participant)::invoke)
    }
}

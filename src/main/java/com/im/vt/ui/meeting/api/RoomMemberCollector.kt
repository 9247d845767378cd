/*
 * Collects the participant-list flow into a RoomMemberUpdater bound to the owner, suspending while
 * the flow keeps emitting.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.Flow

internal class RoomMemberCollector(
    private val participants: Flow<List<Participant>>,
    private val owner: MeetingLiveImpl,
) {
    suspend operator fun invoke() {
        participants.collect(RoomMemberUpdater(owner))
    }
}

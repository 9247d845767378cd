/*
 * Adapts a flow of remote-participant maps into a flow of participant lists. Each map is passed
 * through ParticipantListCollector, which prepends the room's local participant.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantListFlow(val source: Flow<Map<String, RemoteParticipant>>, val room: Room) : Flow<List<Participant>> {
    override suspend fun collect(collector: FlowCollector<List<Participant>>) {
        source.collect(ParticipantListCollector(collector, room))
    }
}

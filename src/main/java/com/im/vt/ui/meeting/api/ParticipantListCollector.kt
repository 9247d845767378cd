/*
 * Turns the map of remote participants into one list. The local participant comes first, then the
 * remotes ordered by key with ParticipantIdentityComparator.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import kotlinx.coroutines.flow.FlowCollector

class ParticipantListCollector(
    val collector: FlowCollector<List<Participant>>,
    val room: Room,
): FlowCollector<Map<String, RemoteParticipant>> {

    override suspend fun emit(value: Map<String, RemoteParticipant>) {
        val remoteList = mutableListOf<RemoteParticipant>()
        value.keys
            .sortedWith(ParticipantIdentityComparator())
            .forEach { k -> value[k]?.apply { remoteList.add(this) } }
        val combined = (listOf(room.localParticipant) + remoteList)
        collector.emit(combined)
    }

}

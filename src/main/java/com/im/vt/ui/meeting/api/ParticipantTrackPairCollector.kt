/*
 * Adapts a collector of participant-tagged lists into one that takes bare lists, pairing each list
 * with the stored participant.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.FlowCollector

class ParticipantTrackPairCollector(
    private val collector: FlowCollector<Pair<Participant, List<Pair<TrackPublication, Track>>>>,
    private val participant: Participant,
) : FlowCollector<List<Pair<TrackPublication, Track>>> {
    override suspend fun emit(value: List<Pair<TrackPublication, Track>>) {
        // Suspends until the downstream collector has taken the pair.
        collector.emit(participant to value)
    }
}

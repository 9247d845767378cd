/*
 * Wraps a flow of publication and track pair lists so that each list is passed downstream paired
 * with one fixed participant.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantTrackFlow(
    private val flow: Flow<List<Pair<TrackPublication, Track>>>,
    private val participant: Participant,
) : Flow<Pair<Participant, List<Pair<TrackPublication, Track>>>> {

    /**
     * Nothing runs until collect is called, and each call collects the wrapped flow again.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Participant, List<Pair<TrackPublication, Track>>>>) =
        flow.collect(ParticipantTrackPairCollector(collector, participant))
}

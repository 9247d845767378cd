/*
 * Chooses which video publication to show for a participant and emits that choice once, as one
 * step of a flat-mapping chain.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class VideoPublicationFlatMapper {
    // Prefers the camera publication, otherwise the first video publication
    suspend operator fun invoke(
        collector: FlowCollector<TrackPublication?>,
        track: Pair<Participant, List<Pair<TrackPublication, Track>>>,
    ) {
        // videoPubs is used only as a fallback, because the camera lookup asks the participant
        // directly.
        val (participant, videoPubs) = track
        // Emits null when the participant has no camera publication and the list is empty.
        collector.emitAll(
            flowOf(
                participant.getTrackPublication(Track.Source.CAMERA) ?: videoPubs.firstOrNull()?.first
            )
        )
    }
}

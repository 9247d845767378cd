/*
 * Turns an optional publication into the stream of its track values, so it can serve as one
 * flat-map step.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class TrackPublicationFlatMapper {
    suspend operator fun invoke(
        collector: FlowCollector<Track?>,
        publication: TrackPublication?,
    ) {
        // A null publication yields a single null instead of an empty stream.
        collector.emitAll(
            publication?.run {
                publication::track.flow
            } ?: flowOf(null)
        )
    }
}

/*
 * Wraps a downstream collector and forwards each participant list with the null-identity entries
 * removed. An empty result is still emitted.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.FlowCollector

class IdentityFilterCollector(
    val collector: FlowCollector<List<Participant>>,
): FlowCollector<List<Participant>> {

    override suspend fun emit(value: List<Participant>) {
        val filter = mutableListOf<Participant>()
        value.forEach { data ->
            if (data.identity != null) {
                filter.add(data)
            }
        }
        collector.emit(filter)
    }

}

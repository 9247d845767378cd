/*
 * A flow wrapper that routes every list from source through IdentityFilterCollector. Each collect
 * starts a fresh collection of source.
 */
package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityFilterFlow(
    val source: Flow<List<Participant>>
): Flow<List<Participant>> {

    override suspend fun collect(collector: FlowCollector<List<Participant>>) {
        source.collect(IdentityFilterCollector(collector))
    }

}

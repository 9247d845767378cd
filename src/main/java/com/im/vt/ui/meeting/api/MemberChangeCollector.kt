/*
 * Forwards each participant list to impl.onAddMember for the current meeting, logging its size
 * first.
 */
package com.im.vt.ui.meeting.api

import com.common.util.log.LogUtil
import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.FlowCollector

class MemberChangeCollector(
    val impl: MeetingLiveImpl
): FlowCollector<List<Participant>> {

    override suspend fun emit(value: List<Participant>) {
        LogUtil.d(impl.TAG, "observeMemberChange: ${value.size}")
        // With no current meeting the list is logged and dropped.
        impl.curMeeting?.apply {
            impl.onAddMember(this, value)
        }
    }

}

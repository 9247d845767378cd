package com.im.vt.ui.meeting.api

import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every participant list of the room to the current meeting.
 */
internal class RoomMemberUpdater(owner: MeetingLiveImpl) :
    FlowCollector<List<Participant>> by MemberChangeCollector(owner)

/*
 * Follows one member's video publication and mirrors its mute state into hasVideo, video loading
 * and VideoMuted events, exactly as VideoChangeCollector does; only the constructor order differs,
 * taking the member before impl.
 */
package com.im.vt.ui.meeting.api

import com.common.util.log.LogUtil
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class VideoChangeLatestCollector(
    private val videoTrackPubFlow: Flow<TrackPublication?>,
    private val member: CallMember,
    private val impl: MeetingLiveImpl,
) {

    suspend fun execute() {
        videoTrackPubFlow
            .transformLatest { videoPublication ->
                // A missing video track counts as muted.
                val videoFlow =
                    if (videoPublication != null) videoPublication::muted.flow else flowOf(true)
                // emitAll forwards each muted change until a newer publication cancels this block.
                emitAll(videoFlow)
            }
            .collectLatest { muted ->
                member.hasVideo = !muted
                // With no current meeting, only hasVideo changes; nothing is loaded or sent.
                val meeting = impl.curMeeting ?: return@collectLatest
                if (member.hasVideo) {
                    impl.loadVideo(member)
                }
                // The event's muted flag is the inverse of hasVideo, so it equals the collected
                // muted value.
                impl.sendMeetingEvent(VideoMuted(meeting.id, member.id, !member.hasVideo))
                LogUtil.d(impl.TAG, "observeVideoChange --> name:${member.name}  muted:${muted}")
            }
    }

}

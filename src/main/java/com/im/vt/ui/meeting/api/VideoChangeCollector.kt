/*
 * Keeps one member's video state in step with its video publication: each mute change sets
 * hasVideo, loads video when unmuted and sends a VideoMuted event. execute suspends while
 * collecting, until the flow completes or the calling coroutine is cancelled.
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

internal class VideoChangeCollector(
    private val videoTrackPubFlow: Flow<TrackPublication?>,
    private val impl: MeetingLiveImpl,
    private val member: CallMember,
) {

    suspend fun execute() {
        // transformLatest cancels the previous publication's mute stream when a new publication
        // arrives, so only the newest one is followed.
        videoTrackPubFlow
            .transformLatest { videoPublication ->
                // A missing video track counts as muted.
                val videoFlow =
                    if (videoPublication != null) videoPublication::muted.flow else flowOf(true)
                emitAll(videoFlow)
            }
            .collectLatest { muted ->
                member.hasVideo = !muted
                // hasVideo is already updated when no meeting is current; only loading and the
                // event are skipped.
                val meeting = impl.curMeeting ?: return@collectLatest
                if (member.hasVideo) {
                    impl.loadVideo(member)
                }
                impl.sendMeetingEvent(VideoMuted(meeting.id, member.id, !member.hasVideo))
                LogUtil.d(impl.TAG, "observeVideoChange --> name:${member.name}  muted:${muted}")
            }
    }

}

/*
 * Dispatches live-room events to MeetingLiveImpl. A departure removes the member by identity, and
 * mute changes update track state. A subscribed video track of a known member is loaded, rendered
 * and announced as an UpdateMember event. FailedToConnect, ParticipantConnected and any unlisted
 * event only produce the log line.
 */
package com.im.vt.ui.meeting.api

import com.common.util.log.LogUtil
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.flow.FlowCollector

class RoomEventCollector(
    val impl: MeetingLiveImpl
): FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A value that is not a RoomEvent throws here and is not caught in this method.
        val event = value as RoomEvent
        LogUtil.d(impl.TAG, "observeRoomEvent --> ${event.javaClass.simpleName}")
        when (event) {
            is RoomEvent.FailedToConnect -> {
                // 连接失败
            }
            is RoomEvent.ParticipantConnected -> {
                // 有人加入房间
            }
            is RoomEvent.ParticipantDisconnected -> {
                // 有人离开房间
                event.participant.identity?.apply {
                    // A participant with a null identity is skipped.
                    impl.onRemoveMember(this)
                }
            }
            is RoomEvent.TrackMuted -> {
                // 有人关闭音视频
                impl.updateTrackMuted(event.publication, event.participant, true)
            }
            is RoomEvent.TrackUnmuted -> {
                // 有人打开音视频
                impl.updateTrackMuted(event.publication, event.participant, false)
            }
            is RoomEvent.TrackSubscribed -> {
                // 订阅到音视频轨道
                val track = event.track
                val participant = event.participant
                // Empty strings stand in when there is no meeting or identity.
                val roomId = impl.curMeeting?.id ?: ""
                val openId = participant.identity ?: ""
                val mem = impl.curMeeting?.getMember(openId)
                // Audio tracks, and tracks from participants not in the current meeting, are
                // ignored.
                if (track is VideoTrack && mem != null) {
                    impl.loadVideo(mem)
                    // The video is loaded before the renderer is attached, and the UpdateMember
                    // event is sent after both.
                    impl.addRenderer(mem, track)
                    impl.sendMeetingEvent(UpdateMember(roomId, openId))
                }
            }
        }
    }

}

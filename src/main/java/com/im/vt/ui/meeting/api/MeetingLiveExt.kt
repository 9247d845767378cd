package com.im.vt.ui.meeting.api

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlin.reflect.KProperty0
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

// The pieces MeetingLiveImpl joins: server callbacks, room and participant observers, and the
// collectors that turn their changes into meeting state and events.

internal fun createMeetingCallback(
    members: Set<CallMember>,
    impl: MeetingLiveImpl,
    sessionId: String,
    config: MeetingConfig?,
    onFailed: ((Int, String) -> Unit)?,
    onSuccess: (Meeting, List<CallMember>) -> Unit,
) = CreateRoomCallback(
    members, impl, sessionId, config ?: MeetingConfig(),
    onFailed?.let { failed -> { code: Int, msg: String? -> failed(code, msg ?: "") } },
    onSuccess
)

internal fun joinMeetingCallback(
    meeting: Meeting,
    impl: MeetingLiveImpl,
    config: MeetingConfig?,
    onSuccess: (Meeting) -> Unit,
    onFailed: ((Int, String?) -> Unit)?,
) = JoinRoomCallback(meeting, impl, config ?: MeetingConfig(), onSuccess, onFailed)

internal fun refuseMeetingCallback(callback: ((Meeting) -> Unit)?, meeting: Meeting) =
    RefuseCallback(callback, meeting)

internal fun joinLiveRoomExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    onFailed: ((Int, String?) -> Unit)?,
    impl: MeetingLiveImpl,
    meeting: Meeting,
) = JoinLiveRoomExceptionHandler(key, onFailed, impl, meeting)

internal fun roomEventCollector(impl: MeetingLiveImpl) = RoomEventCollector(impl)

internal suspend fun MeetingLiveImpl.setCameraEnabledCoroutine(enabled: Boolean, callback: () -> Unit) =
    CameraEnabler(this, enabled, callback).execute()

internal suspend fun MeetingLiveImpl.setMicEnabledCoroutine(enabled: Boolean, callback: () -> Unit) =
    MicEnabler(this, enabled, callback).execute()

/** The room's remote participants, watched with `.flow`. */
internal fun Room.observeRoomMemberParticipants(): KProperty0<Map<String, RemoteParticipant>> = this::remoteParticipants

/** Each participant map as a list: the local participant, then the remotes by identity. */
internal fun Flow<Map<String, RemoteParticipant>>.mapRoomMembers(room: Room): Flow<List<Participant>> =
    ParticipantListFlow(this, room)

/** Leaves out participants that have no identity yet. */
internal fun Flow<List<Participant>>.mapNotNullRoomMembers(): Flow<List<Participant>> = IdentityFilterFlow(this)

internal suspend fun Flow<List<Participant>>.collectRoomMembers(impl: MeetingLiveImpl) =
    RoomMemberCollector(this, impl)()

/** The participant whose speaking state collectSpeakerChange watches. */
internal fun Participant.observeSpeakerChange(): Participant = this

internal suspend fun Participant.collectSpeakerChange(impl: MeetingLiveImpl) = SpeakerObserver(this, impl)()

/** The participant's published video tracks, watched with `.flow`. */
internal fun Participant.observeVideoTrackPubs(): KProperty0<List<Pair<TrackPublication, Track>>> = this::videoTracks

internal fun Flow<List<Pair<TrackPublication, Track>>>.mapVideoTrackPubs(participant: Participant) =
    ParticipantTrackFlow(this, participant)

/** The publication to show for each change: the camera's, else the first video one. */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun Flow<Pair<Participant, List<Pair<TrackPublication, Track>>>>.flatMapLatestVideoTracks(): Flow<TrackPublication?> =
    transformLatest { VideoPublicationFlatMapper()(this, it) }

/** Follows the publication's muted state into the member's hasVideo. */
internal suspend fun Flow<TrackPublication?>.collectVideoChange(impl: MeetingLiveImpl, member: CallMember) =
    VideoChangeCollector(this, impl, member).execute()

/** Follows the publication's track, loading the member's video view when one arrives. */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun Flow<TrackPublication?>.collectVideoChangeTracks(member: CallMember, impl: MeetingLiveImpl) =
    transformLatest<TrackPublication?, Track?> { TrackPublicationFlatMapper()(this, it) }
        .collectLatest(VideoTrackHandler(impl, member)::invoke)

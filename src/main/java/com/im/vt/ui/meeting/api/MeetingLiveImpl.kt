/*
 * Runs one live video meeting at a time on a LiveKit Room. The create and join calls go through
 * MeetingModel server requests whose callbacks lead into joinLiveRoom. joinLiveRoom records
 * curMeeting, builds the room and its audio handler, starts the room-event and room-member
 * collectors, and then connects. Remote participants come in through onAddMember, which binds each
 * one to a CallMember and starts speaker and video observers in memberScope; mute changes and
 * renderer visibility then attach or detach camera tracks, recorded in trackMap. The UI learns of
 * every change only through EventBus events, and quit or destroy end in releaseRoom, which tears
 * down the room, both scopes and participantMap.
 */
package com.im.vt.ui.meeting.api

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View

import com.common.util.TimeManager
import com.common.util.UIHandler
import com.common.util.log.LogUtil
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.MeetingModel
import com.im.vt.network.BaseCallback
import com.im.vt.ui.meeting.helper.MeetingHelper
import com.im.vt.ui.meeting.helper.RingHelper
import com.im.vt.utils.ServiceUtil
import com.twilio.audioswitch.AudioDevice
import com.vt.common.proto.VideoChatOuterClass

import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * curMeeting is non-null while a meeting is active or connecting, and create and join refuse to
 * start a second meeting during that time.
 */
class MeetingLiveImpl : MeetingApi {

    internal val TAG = "MeetingApi"

    /**
     * Set only by init; because it is lateinit, initRoom, loadVideo or the service helpers throw
     * if they run before init has been called.
     */
    private lateinit var context: Context

    /**
     * Maps a member id to the camera track currently drawn into that member's videoView.
     * addRenderer uses it to detach the previous track before attaching a new one, and
     * removeRenderer deletes the entry.
     */
    private val trackMap = mutableMapOf<String, VideoTrack>()

    /**
     * Maps a member id to its LiveKit participant. The local entry is added after connect and
     * remote entries in updateMemberState; the renderer's visibility callback reads it, and
     * releaseRoom clears it.
     */
    private val participantMap = mutableMapOf<String, Participant>()

    // 会议
    internal var curMeeting: Meeting? = null

    /**
     * Lives for one room connection: ensureCoroutineScope creates it and releaseRoom cancels it.
     * It uses the main dispatcher, and SupervisorJob keeps a failing child from cancelling its
     * siblings.
     */
    private var roomScope: CoroutineScope? = null
    /**
     * Holds the per-participant observers. Each onAddMember call replaces it, so observers started
     * by an earlier call stop.
     */
    private var memberScope: CoroutineScope? = null

    internal var room: Room? = null

    private var audioHandler: AudioSwitchHandler? = null

    /**
     * Written only by setSpeakerEnabled, after its delayed switch has run, and by
     * updateSpeakerEnabled; it is never read back from the audio handler.
     */
    private var speakerEnabled = false


    override fun isSpeakerEnabled() = speakerEnabled

    override val meeting: Meeting? get() = curMeeting

    /**
     * Only one listener is kept, so a later headsetChangeListener call replaces the earlier one.
     */
    private var headsetListener: ((AudioDevice) -> Unit)? = null

    override fun headsetChangeListener(callback: (AudioDevice) -> Unit) {
        headsetListener = callback
    }

    override fun init(app: Application) {
        this.context = app
    }

    override fun create(
        meetingName: String,
        sessionId: String,
        members: Set<CallMember>,
        config: MeetingConfig?,
        onSuccess: (Meeting, List<CallMember>) -> Unit,
        onFailed: ((Int, String) -> Unit)?
    ) {
        // Fails with code 0 when MeetingHelper already knows a meeting for this session or when
        // this instance is already in a meeting.
        if (MeetingHelper.getBySessionId(sessionId) != null || curMeeting != null) {
            onFailed?.invoke(0, "Meeting already exists")
            return
        }

        // Only the ids go to the server; the full CallMember set is handed to the callback helper.
        val memberIds = members.map { it.id }.toSet()
        MeetingModel.createMeeting(
            meetingName,
            sessionId,
            memberIds,
            createMeetingCallback(
                members,
                this,
                sessionId,
                config,
                onFailed,
                onSuccess
            )
        )
    }

    override fun join(
        meetingId: String,
        config: MeetingConfig?,
        onSuccess: (Meeting) -> Unit,
        onFailed: ((Int, String?) -> Unit)?
    ) {
        // 停止振铃
        RingHelper.stop()

        // RingHelper.stop runs before this check, so the ringing stops even when the join is
        // rejected.
        if (curMeeting != null) {
            onFailed?.invoke(0, "Have joined the meeting")
            return
        }

        // The meeting must already be known to MeetingHelper; if it is not, the call fails without
        // any server request.
        val meeting = MeetingHelper.get(meetingId)
        if (meeting == null) {
            onFailed?.invoke(0, "Meeting does not exist")
            return
        }

        MeetingModel.joinMeeting(
            meetingId,
            meeting.sessionId,
            joinMeetingCallback(meeting, this, config, onSuccess, onFailed)
        )
    }

    override fun invite(
        meetingId: String,
        members: Set<CallMember>,
        callback: ((Meeting, List<CallMember>) -> Unit)?
    ) {
        // Ignored unless meetingId is the active meeting, and in that case the callback is never
        // invoked.
        if (meetingId != curMeeting?.id) return

        val memberIds = members.map { it.id }.toSet()
        MeetingModel.inviteMembers(
            meetingId, memberIds,
            object : BaseCallback<VideoChatOuterClass.InviteParticipantReply>() {
                override fun onSucc(rsp: VideoChatOuterClass.InviteParticipantReply) {
                    // If the meeting was left before the reply arrives, curMeeting is null and the
                    // callback is skipped.
                    curMeeting?.let { meeting ->
                        val busyMemberIds = rsp.busyIdentifierList.toSet()

                        val invitedMembers = ArrayList<CallMember>()
                        val uniqueInvites = mutableSetOf<CallMember>()

                        // Ids the server reports as busy go back to the callback; all other
                        // members are marked inviting and added. Example: members {a, b, c} with
                        // busy [b] adds a and c with inviting=true, and the callback receives [b].
                        members.forEach { call ->
                            if (busyMemberIds.contains(call.id)) {
                                invitedMembers.add(call)
                            } else {
                                uniqueInvites.add(call)
                            }
                        }

                        uniqueInvites.forEach {
                            it.inviting = true
                            meeting.addMember(it)
                        }
                        callback?.invoke(meeting, invitedMembers)
                    }
                }
            }
        )
    }

    override fun refuse(meetingId: String, callback: ((Meeting) -> Unit)?) {
        // 停止振铃
        RingHelper.stop()

        // An unknown meeting returns silently and its callback is not called.
        val meeting = MeetingHelper.get(meetingId) ?: return
        meeting.inviting = false
        MeetingModel.refuseInvited(meetingId, refuseMeetingCallback(callback, meeting))
    }

    override fun quit(meetingId: String, callback: ((Meeting) -> Unit)?) {
        val meeting = MeetingHelper.get(meetingId) ?: return
        // Unlike destroy, quit leaves the meeting registered in MeetingHelper and only clears its
        // flags.
        meeting.joined = false
        meeting.inviting = false
        // The room is released before the callback runs, so the callback already sees the local
        // member removed.
        releaseRoom(meeting)
        callback?.invoke(meeting)

        // Notify UI
        sendMeetingEvent(QuitMeeting(meetingId, myId()))
    }

    override fun destroy(meetingId: String, callback: ((Meeting) -> Unit)?) {
        val meeting = MeetingHelper.get(meetingId) ?: return
        meeting.joined = false
        meeting.inviting = false
        // A destroyed meeting is also removed from MeetingHelper, so a later join or quit on it
        // finds nothing.
        meeting.destroyed = true
        releaseRoom(meeting)

        MeetingHelper.remove(meetingId)

        callback?.invoke(meeting)

        // Notify UI
        sendMeetingEvent(DestroyMeeting(meetingId))
    }

    /**
     * A new scope is created only when none exists; releaseRoom nulls it, so each new join gets a
     * fresh scope.
     */
    private fun ensureCoroutineScope() {
        if (roomScope == null) {
            roomScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
    }

    private fun initRoom() {
        // An existing room is reused. The audio handler is created only together with a new room
        // and passed through LiveKitOverrides, so LiveKit routes audio devices through it.
        if (room == null) {
            // Create audio handler
            audioHandler = AudioSwitchHandler(context).apply { loggingEnabled = true }

            // Add audio device change listener
            audioHandler?.audioDeviceChangeListener = { _, selectDevice ->
                val hasHeadset = ServiceUtil.hasHeadset()
                LogUtil.e(
                    "AudioSwitch",
                    "audioDeviceChangeListener ---》${hasHeadset}  selectDevice:${selectDevice?.name}"
                )
                if (selectDevice != null) {
                    // The listener forwards only non-null selected devices.
                    headsetListener?.invoke(selectDevice)
                }
            }

            val ro = RoomOptions(
                adaptiveStream = true,
                dynacast = true
            )
            room = LiveKit.create(
                context, ro, LiveKitOverrides(
                    audioHandler = audioHandler
                )
            )
        }
    }

    /**
     * Adds every invite except the current user, marking each as inviting; joinLiveRoom adds the
     * current user later.
     */
    internal fun initMeeting(meetingId: String, sessionId: String, invites: Set<CallMember>) =
        Meeting(meetingId, sessionId).also { meeting ->
            invites.forEach {
                if (it.id != myId()) {
                    it.inviting = true
                    meeting.addMember(it)
                }
            }
        }

    internal fun joinLiveRoom(
        meeting: Meeting,
        meetingConfig: MeetingConfig?,
        callback: (Meeting) -> Unit,
        errCallback: ((Int, String?) -> Unit)?
    ) {
        // curMeeting is set before the connect starts, so create and join already reject a new
        // meeting while this one is connecting.
        curMeeting = meeting

        // The local member is built from the profile in VtUserCache.
        val me = CallMember(myId())
        me.name = myName()
        me.url = myAvatar()
        meeting.addMember(me)

        // This order is required: observeRoomEvent and observeRoomMember launch in roomScope and
        // read room, so with no scope or room they do nothing.
        ensureCoroutineScope()

        initRoom()

        observeRoomEvent()
        observeRoomMember()

        // A null config falls back to a default MeetingConfig.
        val config = meetingConfig ?: MeetingConfig()

        val exceptionHandler = joinLiveRoomExceptionHandler(
            CoroutineExceptionHandler,
            errCallback,
            this,
            meeting
        )

        roomScope?.launch(exceptionHandler) {
            // If there is no room, the coroutine ends without calling either callback.
            val singleLiveRoom = room ?: return@launch

            try {
                LogUtil.d(TAG, "connect room")
                val co = ConnectOptions(audio = true, video = true)
                // connect suspends until the room is joined. On failure the error is reported with
                // code 0 and quit is posted to the UI handler, which runs releaseRoom.
                singleLiveRoom.connect(meeting.meetingUrl, meeting.meetingToken, co)
            } catch (e: Exception) {
                LogUtil.e(TAG, e)
                errCallback?.invoke(0, e.message)
                UIHandler.run({ quit(meeting.id) }, 0L)
                return@launch
            }

            // The local participant is registered under the local user's id so the renderer's
            // visibility callback can find the local camera track.
            participantMap[me.id] = singleLiveRoom.localParticipant

            // The renderer is created before the camera is enabled, so a view exists by the time
            // the track appears.
            if (config.isVideo) {
                loadVideo(me)
            }
            singleLiveRoom.localParticipant.apply {
                setMicrophoneEnabled(true)
                setCameraEnabled(config.isVideo)
            }
            // The call starts with the speaker off; speakerEnabled is not changed here.
            ServiceUtil.closeSpeaker()

            me.joined = true
            me.calling = true
            me.joinTime = curTime
            me.hasVideo = config.isVideo
            meeting.joined = true
            meeting.inviting = false

            // The success callback runs only after the connect has succeeded and the local state
            // is set.
            callback(meeting)

            // Notify UI
            sendMeetingEvent(UpdateMembers(meeting.id))

            LogUtil.d(TAG, "join room")
        }
    }

    /**
     * Works only when a local camera track exists. FRONT switches to BACK and BACK to FRONT; any
     * other position passes null to switchCamera.
     */
    override fun flipCamera() {
        val videoTrack = getVideoTrack(room?.localParticipant)
        if (videoTrack !is LocalVideoTrack) {
            return
        }

        val devicePosition = videoTrack.options.position
        val position = when (devicePosition) {
            CameraPosition.FRONT -> CameraPosition.BACK
            CameraPosition.BACK -> CameraPosition.FRONT
            else -> null
        }
        videoTrack.switchCamera(position = position)
    }

    /**
     * Reads the server time again on every access.
     */
    internal val curTime get() = TimeManager.getInstance().serviceTime

    /**
     * A full teardown happens only for the current meeting; for any other meeting the local member
     * is just removed. Each release and disconnect sits inside runCatching, so one failure does
     * not stop the rest.
     */
    private fun releaseRoom(meeting: Meeting) {
        if (meeting == curMeeting) {
            meeting.allMembers.forEach {
                it.videoView?.run { runCatching { release() } }
                it.videoView = null
            }
            room?.run {
                runCatching { disconnect() }
                runCatching { release() }
            }
            room = null
            curMeeting = null
            audioHandler = null
            roomScope?.cancel()
            roomScope = null
            memberScope?.cancel()
            memberScope = null
            participantMap.clear()
        }
        meeting.removeMember(myId())

        // Ringing is stopped only when it belongs to this meeting.
        if (meeting.id == RingHelper.id) {
            RingHelper.stop()
        }
    }

    /**
     * The action is posted under the key "CameraEnabled" and runs after 600 ms. If roomScope is
     * null at that moment, nothing happens and the callback is never invoked.
     */
    override fun setCameraEnabled(enabled: Boolean, callback: () -> Unit) {
        UIHandler.run("CameraEnabled", object : Runnable {
            override fun run() {
                roomScope?.launch { setCameraEnabledCoroutine(enabled, callback) }
            }
        }, 600)
    }

    /**
     * Same delay and null-scope behaviour as setCameraEnabled, posted under the key "MicEnabled".
     */
    override fun setMicEnabled(enabled: Boolean, callback: () -> Unit) {
        UIHandler.run("MicEnabled", object : Runnable {
            override fun run() {
                roomScope?.launch { setMicEnabledCoroutine(enabled, callback) }
            }
        }, 600)
    }

    override fun setSpeakerEnabled(enabled: Boolean) {
        UIHandler.run("SpeakerEnabled", object : Runnable {
            override fun run() {
                // With no audioHandler, that is with no room, nothing happens and speakerEnabled
                // stays as it was.
                audioHandler?.run {
                    availableAudioDevices.forEach {
                        LogUtil.w("AudioSwitch", "available 所有设备：${it.name}")
                    }
                    // Enabling picks the speakerphone. Disabling picks, in order, a Bluetooth
                    // headset, a wired headset, then the earpiece. Example: with Bluetooth and
                    // earpiece both available, disabling picks Bluetooth and calls
                    // closeSpeaker(true). The chosen device is used only for logging and for that
                    // Bluetooth flag.
                    val nextDev = if (enabled)
                        availableAudioDevices.firstOrNull { it is AudioDevice.Speakerphone }
                    else
                        availableAudioDevices.firstOrNull { it is AudioDevice.BluetoothHeadset }
                            ?: availableAudioDevices.firstOrNull { it is AudioDevice.WiredHeadset }
                            ?: availableAudioDevices.firstOrNull { it is AudioDevice.Earpiece }
                    LogUtil.i(
                        "AudioSwitch",
                        "enable:$enabled  当前设备：${selectedAudioDevice?.name}" +
                                "  -->  切换为：${nextDev?.name}"
                    )
                    if (enabled) {
                        ServiceUtil.openSpeaker()
                    } else {
                        ServiceUtil.closeSpeaker(nextDev is AudioDevice.BluetoothHeadset)
                    }

                    speakerEnabled = enabled
                }
            }
        }, 600)
    }

    /**
     * Returns true when there is no room.
     */
    override fun isCameraEnabled() = room?.localParticipant?.isCameraEnabled() ?: true

    /**
     * Returns true when there is no local camera track.
     */
    override fun isFrontCamera(): Boolean {
        val videoTrack = getVideoTrack(room?.localParticipant)
        if (videoTrack !is LocalVideoTrack) {
            return true
        }

        return when (videoTrack.options.position) {
            CameraPosition.FRONT -> true
            else -> false
        }
    }

    override fun isMicEnabled() = room?.localParticipant?.isMicrophoneEnabled() ?: true

    override fun updateSpeakerEnabled(enabled: Boolean) {
        speakerEnabled = enabled
    }

    /**
     * Returns null when the participant is null, has no camera publication, or that publication
     * has no track.
     */
    private fun getVideoTrack(participant: Participant?): VideoTrack? {
        return participant?.getTrackPublication(Track.Source.CAMERA)?.track as VideoTrack?
    }

    internal fun onAddMember(meeting: Meeting, participants: List<Participant>) {
        // Cancelling first means only the participants in this list keep speaker and video
        // observers.
        memberScope?.cancel()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        memberScope = scope

        val unknownParticipants = mutableMapOf<String, Participant>()

        // Participants without an identity are skipped.
        participants.forEach { participant ->
            val memberId = participant.identity ?: return@forEach
            LogUtil.d(TAG, "onAddMember --> memberId:$memberId")
            val member = meeting.getMember(memberId)
            if (member != null) {
                updateMemberState(scope, member, participant)
                // Notify UI
                sendMeetingEvent(UpdateMember(meeting.id, member.id))
            } else {
                unknownParticipants[memberId] = participant
            }
        }

        // Participants not yet in the meeting are looked up in the session's group users by
        // identifier. When no user matches, name and url are set to empty strings.
        if (unknownParticipants.isNotEmpty()) {
            val session = SessionManager.getSession(meeting.sessionId)
            val members = session.groupUserList
            val membersMap = members.associateBy { it.identifier }

            unknownParticipants.forEach { (key, data) ->
                val user = membersMap[key]
                val member = CallMember(key)
                member.url = user?.avatar ?: ""
                member.name = user?.lastName ?: ""

                meeting.addMember(member)
                updateMemberState(scope, member, data)

                // Notify UI
                sendMeetingEvent(AddMember(meeting.id, member.id, member))
            }
        }

        // Any participant in the list stops the ringing.
        if (participants.isNotEmpty()) {
            RingHelper.stop()
        }
    }

    /**
     * The member stays in the meeting with calling set to false, and the UI event is posted after
     * 300 ms.
     */
    internal fun onRemoveMember(memberId: String) {
        val meeting = curMeeting ?: return
        val member = meeting.getMember(memberId) ?: return
        member.calling = false

        UIHandler.run({
            // Notify UI
            sendMeetingEvent(UpdateMember(meeting.id, memberId))
        }, 300L)
    }

    private fun updateMemberState(
        memberScope: CoroutineScope,
        member: CallMember,
        participant: Participant
    ) {
        member.joined = true
        member.calling = true
        // joinTime keeps its first value, so a participant who rejoins does not reset it.
        if (member.joinTime == 0L) {
            member.joinTime = curTime
        }
        participantMap[member.id] = participant
        observeSpeakerChange(memberScope, participant)
        observeVideoChange(memberScope, participant, member)

        LogUtil.d(TAG, "updateMemberState --> member:$member")
    }

    /**
     * Every member's speaking flag is set, and members not in the set become false; speakers
     * without an identity are dropped.
     */
    private fun updateSpeakers(speakers: List<Participant>) {
        val activeSpeakers = speakers.mapNotNull { it.identity }.toSet()
        curMeeting?.run {
            allMembers.forEach { it.speaking = activeSpeakers.contains(it.id) }

            // Notify UI
            sendMeetingEvent(ActiveSpeakers(id, activeSpeakers))
        }
    }

    /**
     * A renderer is built only once per member and is initialised on the room before it is stored.
     */
    internal fun loadVideo(member: CallMember) {
        LogUtil.i(TAG, "loadVideo --> name:${member.name}", 2)
        if (member.videoView == null) {
            val memberId = member.id
            val memberName = member.name
            val renderer = object : TextureViewRenderer(context) {
                // Attach or detach the member's camera track as the view is shown or hidden
                override fun onVisibilityChanged(changedView: View, visibility: Int) {
                    super.onVisibilityChanged(changedView, visibility)
                    val visible = visibility == View.VISIBLE
                    val meeting = curMeeting ?: return
                    val callMember = meeting.getMember(memberId) ?: return
                    // The callback returns quietly if the meeting, the member, the participant or
                    // the camera track is missing.
                    val participant = participantMap[memberId] ?: return
                    val track = getVideoTrack(participant) ?: return
                    if (visible) {
                        addRenderer(callMember, track)
                    } else {
                        removeRenderer(callMember, track)
                    }
                    LogUtil.d(TAG, "onVisibilityChanged --> name:$memberName  visibility:$visible")
                }
            }
            room?.initVideoRenderer(renderer)
            member.videoView = renderer
        }
    }

    /**
     * The attach is posted on the view with a 100 ms delay. It first detaches the previously
     * recorded track, then records and attaches the new one, and starts capture for a local track.
     * Any exception inside is swallowed by runCatching.
     */
    internal fun addRenderer(member: CallMember, track: VideoTrack) {
        LogUtil.d(TAG, "addRenderer --> name:${member.name}")

        val videoView = member.videoView ?: return
        videoView.postDelayed({
            runCatching {
                trackMap[member.id]?.removeRenderer(videoView)
                trackMap[member.id] = track
                track.addRenderer(videoView)

                if (track is LocalVideoTrack) {
                    track.startCapture()
                }
            }
        }, 100)
    }

    /**
     * Runs at once, unlike addRenderer. If the recorded track differs from the given one, that
     * track is detached too, then the entry is removed and the given track detached.
     */
    private fun removeRenderer(member: CallMember, track: VideoTrack) {
        LogUtil.d(TAG, "removeRenderer --> name:${member.name}  track:$track")

        val view = member.videoView ?: return
        runCatching {
            trackMap[member.id]?.also { preTrack ->
                if (preTrack != track) {
                    preTrack.removeRenderer(view)
                }
            }

            trackMap.remove(member.id)
            track.removeRenderer(view)
        }
    }

    private fun myAvatar(): String = VtUserCache.getInstance().vtUser.avatar

    private fun myId(): String = VtUserCache.getInstance().identifier

    private fun myName(): String = VtUserCache.getInstance().vtUser.lastName

    /**
     * Collects room events in roomScope until releaseRoom cancels the scope.
     */
    private fun observeRoomEvent() {
        roomScope?.launch {
            val singleLiveRoom = room ?: return@launch
            val events = singleLiveRoom.events ?: return@launch
            events.events.collect(roomEventCollector(this@MeetingLiveImpl))
        }
    }

    internal fun updateTrackMuted(
        publication: TrackPublication,
        participant: Participant,
        isTrackMuted: Boolean
    ) {
        // The update is dropped when there is no active meeting, the participant has no identity,
        // or there is no matching member.
        val meeting = curMeeting ?: return
        val memberId = participant.identity ?: return
        val member = meeting.getMember(memberId) ?: return

        // Any kind other than VIDEO is handled as the microphone.
        val isVideoTrack = publication.kind == Track.Kind.VIDEO
        if (isVideoTrack) {
            val track = publication.track as VideoTrack?
            if (track != null) {
                if (!isTrackMuted) {
                    addRenderer(member, track)
                } else {
                    removeRenderer(member, track)
                }
            }
            // member.hasVideo is updated after the renderer choice above, which reads the new
            // state from isTrackMuted.
            member.hasVideo = !isTrackMuted

            // Notify UI
            sendMeetingEvent(VideoMuted(meeting.id, member.id, isTrackMuted))
        } else {
            member.micEnabled = !isTrackMuted

            // Notify UI
            sendMeetingEvent(VoiceMuted(meeting.id, member.id, isTrackMuted))
        }

        LogUtil.d(TAG, "updateTrackMuted --> memberId:$memberId  isVideoTrack:$isVideoTrack  isMuted:$isTrackMuted")
    }

    private fun observeRoomMember() {
        // With no room, no member observer is started.
        val singleLiveRoom = room ?: return
        val observeRoomMemberParticipants = singleLiveRoom.observeRoomMemberParticipants().flow
        val roomMemberParticipants =
            observeRoomMemberParticipants.mapRoomMembers(singleLiveRoom).mapNotNullRoomMembers()
        roomScope?.launch {
            roomMemberParticipants.collectRoomMembers(this@MeetingLiveImpl)
        }
    }

    private fun observeSpeakerChange(
        memberScope: CoroutineScope,
        participant: Participant
    ) {
        // The collector lives in memberScope, so it ends at the next onAddMember or at
        // releaseRoom.
        memberScope.launch {
            participant.observeSpeakerChange().collectSpeakerChange(this@MeetingLiveImpl)
        }
    }

    private fun observeVideoChange(
        memberScope: CoroutineScope,
        participant: Participant,
        member: CallMember
    ) {

        val isVideoEnable = participant.observeVideoTrackPubs().flow
        val participantVideoTrack =
            isVideoEnable.mapVideoTrackPubs(participant).flatMapLatestVideoTracks()
        // Two separate coroutines collect the same participantVideoTrack flow, one for video state
        // and one for the tracks themselves.
        memberScope.launch {
            participantVideoTrack.collectVideoChange(this@MeetingLiveImpl, member)
        }

        memberScope.launch {
            participantVideoTrack.collectVideoChangeTracks(member, this@MeetingLiveImpl)
        }
    }

    /**
     * Every UI notification in this class goes through the default EventBus.
     */
    internal fun sendMeetingEvent(event: SubjectEvent) {
        EventBus.getDefault().post(event)
    }

    private fun startService() {
        val intent = Intent(context, ForegroundService::class.java)
        // From Android O onward, a service meant to run in the foreground is started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private fun stopService() {
        val intent = Intent(context, ForegroundService::class.java)
        context.stopService(intent)
    }
}

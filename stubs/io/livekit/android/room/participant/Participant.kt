// Stand-in for LiveKit Android 1.x (needs WebRTC natives, not runnable here): only the members this app calls.
// Local tracks are only records: enabling the camera or microphone publishes or unmutes one,
// disabling mutes it.
package io.livekit.android.room.participant

import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flowDelegate

open class Participant(identity: String? = null) {

    var identity: String? = identity
        internal set

    var isSpeaking: Boolean by flowDelegate(false)
        internal set

    var trackPublications: Map<Track.Source, TrackPublication> by flowDelegate(emptyMap())
        private set

    /** Published video tracks with their publications. */
    var videoTracks: List<Pair<TrackPublication, Track>> by flowDelegate(emptyList())
        private set

    fun getTrackPublication(source: Track.Source): TrackPublication? = trackPublications[source]

    fun isCameraEnabled(): Boolean = getTrackPublication(Track.Source.CAMERA)?.muted == false

    fun isMicrophoneEnabled(): Boolean = getTrackPublication(Track.Source.MICROPHONE)?.muted == false

    internal fun putPublication(publication: TrackPublication) {
        trackPublications = trackPublications + (publication.source to publication)
        refreshVideoTracks()
    }

    internal fun clearPublications() {
        trackPublications = emptyMap()
        refreshVideoTracks()
    }

    private fun refreshVideoTracks() {
        videoTracks = trackPublications.values
            .filter { it.kind == Track.Kind.VIDEO }
            .mapNotNull { pub -> pub.track?.let { pub to it } }
    }
}

class RemoteParticipant(identity: String?) : Participant(identity)

class LocalParticipant internal constructor() : Participant() {

    suspend fun setCameraEnabled(enabled: Boolean) {
        val publication = getTrackPublication(Track.Source.CAMERA)
        if (publication == null) {
            if (!enabled) return
            val track = LocalVideoTrack("camera", LocalVideoTrackOptions())
            track.startCapture()
            putPublication(TrackPublication(track, Track.Source.CAMERA, Track.Kind.VIDEO, this))
            return
        }
        publication.muted = !enabled
        val track = publication.track as? LocalVideoTrack
        if (enabled) track?.startCapture() else track?.stopCapture()
    }

    suspend fun setMicrophoneEnabled(enabled: Boolean) {
        val publication = getTrackPublication(Track.Source.MICROPHONE)
        if (publication == null) {
            if (!enabled) return
            // The microphone gets a plain Track of kind AUDIO and captures nothing, whereas
            // LiveKit creates and publishes a LocalAudioTrack that records sound.
            val track = Track("microphone", Track.Kind.AUDIO)
            putPublication(TrackPublication(track, Track.Source.MICROPHONE, Track.Kind.AUDIO, this))
            return
        }
        publication.muted = !enabled
    }

    internal fun unpublishAll() {
        trackPublications.values.forEach { (it.track as? LocalVideoTrack)?.stopCapture() }
        clearPublications()
    }
}

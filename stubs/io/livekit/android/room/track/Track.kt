// Stand-in for LiveKit Android 1.x (needs WebRTC natives, not runnable here): only the members this app calls.
package io.livekit.android.room.track

import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.participant.Participant
import io.livekit.android.util.flowDelegate

open class Track(name: String, val kind: Kind) {
    enum class Kind { AUDIO, VIDEO, UNKNOWN }
    enum class Source { CAMERA, MICROPHONE, SCREEN_SHARE, UNKNOWN }

    var name: String = name
        internal set
}

open class VideoTrack(name: String) : Track(name, Kind.VIDEO) {
    private val renderers = LinkedHashSet<TextureViewRenderer>()

    val attachedRenderers: Set<TextureViewRenderer> get() = renderers

    /**
     * Only stores the renderer; no frames are ever delivered to it, unlike LiveKit, which adds it
     * as a sink of the video stream.
     */
    fun addRenderer(renderer: TextureViewRenderer) {
        renderers.add(renderer)
    }

    fun removeRenderer(renderer: TextureViewRenderer) {
        renderers.remove(renderer)
    }
}

enum class CameraPosition { FRONT, BACK }

data class LocalVideoTrackOptions(val position: CameraPosition? = CameraPosition.FRONT)

/** A camera track with no camera behind it: it only records the chosen side and capture flag. */
class LocalVideoTrack internal constructor(name: String, options: LocalVideoTrackOptions) : VideoTrack(name) {
    var options: LocalVideoTrackOptions = options
        internal set

    var isCapturing: Boolean = false
        private set

    fun startCapture() {
        isCapturing = true
    }

    fun stopCapture() {
        isCapturing = false
    }

    /**
     * deviceId is ignored and no camera is switched; only options.position changes, and only when
     * a position is passed, whereas LiveKit switches the capturer.
     */
    fun switchCamera(deviceId: String? = null, position: CameraPosition? = null) {
        if (position != null) {
            options = options.copy(position = position)
        }
    }
}

open class TrackPublication(
    track: Track?,
    val source: Track.Source,
    val kind: Track.Kind,
    val participant: Participant,
) {
    var track: Track? by flowDelegate(track)
        internal set

    var muted: Boolean by flowDelegate(false)
        internal set
}

// Stand-in for LiveKit Android 1.x (needs WebRTC natives, not runnable here): only the members this app calls.
package io.livekit.android

import android.content.Context
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room

data class RoomOptions(
    val adaptiveStream: Boolean = false,
    val dynacast: Boolean = false,
)

/** audio/video: turn the microphone and camera on once connected. */
data class ConnectOptions(
    val audio: Boolean = false,
    val video: Boolean = false,
)

data class LiveKitOverrides(
    val audioHandler: AudioHandler? = null,
)

object LiveKit {
    fun create(
        appContext: Context,
        options: RoomOptions = RoomOptions(),
        overrides: LiveKitOverrides = LiveKitOverrides(),
    ): Room = Room(appContext.applicationContext ?: appContext, options, overrides.audioHandler)
}

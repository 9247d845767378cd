// Stand-in for LiveKit Android 1.x (needs WebRTC natives, not runnable here): only the members this app calls.
// No media flows: connect checks its arguments, takes the local identity from the token's "sub"
// claim when it is a JWT, and marks the room connected; no remote participant ever joins.
// disconnect/release unpublish the local tracks, mark it disconnected and, as LiveKit's leave
// request does, tell the room service at the room url (GET <url>/leave?access_token=...).
package io.livekit.android.room

import android.content.Context
import io.livekit.android.ConnectOptions
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioHandler
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.util.flowDelegate
import org.json.JSONObject

class Room internal constructor(
    val context: Context,
    val options: RoomOptions,
    private val audioHandler: AudioHandler?,
) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED }

    var state: State by flowDelegate(State.DISCONNECTED)
        private set

    val localParticipant: LocalParticipant = LocalParticipant()

    private var leaveUrl: String? = null

    var remoteParticipants: Map<String, RemoteParticipant> by flowDelegate(emptyMap())
        private set

    val events: EventListenable<RoomEvent> = EventListenable()

    suspend fun connect(url: String, token: String, options: ConnectOptions = ConnectOptions()) {
        if (url.isBlank() || token.isBlank()) {
            val error = IllegalArgumentException("LiveKit connect needs a url and a token")
            events.post(RoomEvent.FailedToConnect(this, error))
            throw error
        }
        state = State.CONNECTING
        leaveUrl = url.replaceFirst("ws", "http").trimEnd('/') + "/leave?access_token=" + token
        localParticipant.identity = identityOf(token)
        audioHandler?.start()
        state = State.CONNECTED
        if (options.audio) localParticipant.setMicrophoneEnabled(true)
        if (options.video) localParticipant.setCameraEnabled(true)
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        localParticipant.unpublishAll()
        remoteParticipants = emptyMap()
        audioHandler?.stop()
        state = State.DISCONNECTED
        leaveUrl?.let { leave -> Thread { runCatching { java.net.URL(leave).openStream().close() } }.start() }
        leaveUrl = null
    }

    fun release() {
        disconnect()
    }

    fun initVideoRenderer(viewRenderer: TextureViewRenderer) {
        viewRenderer.initialized = true
    }

    private fun identityOf(token: String): String? = runCatching {
        val payload = token.split('.')[1]
        val json = String(java.util.Base64.getUrlDecoder().decode(payload.trimEnd('=')))
        JSONObject(json).optString("sub").ifEmpty { null }
    }.getOrNull()
}

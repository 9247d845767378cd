// Stand-in for LiveKit Android 1.x (needs WebRTC natives, not runnable here): only the members this app calls.
// Device listing is done by the served twilio AudioSwitch; if it cannot start here, no device is listed.
package io.livekit.android.audio

import android.content.Context
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch

interface AudioHandler {
    fun start()
    fun stop()
}

class AudioSwitchHandler(private val context: Context) : AudioHandler {

    var loggingEnabled: Boolean = false

    var audioDeviceChangeListener: ((audioDevices: List<AudioDevice>, selectedAudioDevice: AudioDevice?) -> Unit)? = null

    private var audioSwitch: AudioSwitch? = null

    val availableAudioDevices: List<AudioDevice>
        get() = audioSwitch?.availableAudioDevices ?: emptyList()

    val selectedAudioDevice: AudioDevice?
        get() = audioSwitch?.selectedAudioDevice

    override fun start() {
        if (audioSwitch != null) return
        audioSwitch = runCatching {
            AudioSwitch(context, loggingEnabled).also { switch ->
                switch.start { devices, selected -> audioDeviceChangeListener?.invoke(devices, selected) }
            }
        }.getOrNull()
    }

    override fun stop() {
        audioSwitch?.let { runCatching { it.stop() } }
        audioSwitch = null
    }
}

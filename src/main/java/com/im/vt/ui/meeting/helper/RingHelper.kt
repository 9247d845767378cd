/*
 * Plays incoming or outgoing ring sounds through one shared SignalAudioManager, created lazily,
 * and records the id passed to the latest start call.
 */
package com.im.vt.ui.meeting.helper

import com.im.vt.app.App
import com.im.vt.webrtc.audio.OutgoingRinger
import com.im.vt.webrtc.audio.SignalAudioManager

object RingHelper {

    private var audioManager: SignalAudioManager? = null

    /**
     * Keeps its last value after stop(); only the two start methods change it.
     */
    var id = ""
        private set

    // Lazily creates the audio manager on first use.
    private fun getOrCreateAudioManager(): SignalAudioManager {
        var temp = audioManager
        if (temp == null) {
            temp = SignalAudioManager(App.mContext)
            audioManager = temp
        }
        return temp
    }

    fun startIncomingRinger(id: String) {
        this.id = id
        getOrCreateAudioManager().startIncomingRinger(false)
    }

    fun startOutgoingRinger(id: String) {
        this.id = id
        getOrCreateAudioManager().startOutgoingRinger(OutgoingRinger.Type.RINGING)
    }

    fun stop() {
        val audioManager = audioManager
        if (audioManager != null) {
            audioManager.stop()
            audioManager.releaseAudioFocus()
            // Dropping the reference makes the next start call build a new manager.
            this.audioManager = null
        }
    }
}

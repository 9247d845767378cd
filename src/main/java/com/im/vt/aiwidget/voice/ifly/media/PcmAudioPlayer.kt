package com.im.vt.aiwidget.voice.ifly.media

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack

/**
 * Plays 16 kHz mono 16-bit PCM through an AudioTrack, on the loudspeaker (media usage) or the
 * earpiece (voice communication usage).
 */
object PcmAudioPlayer {

    private const val SAMPLE_RATE = 16000

    private var speakerOn = true
    private var track: AudioTrack? = null

    /** Routes later playback to the loudspeaker or the earpiece; a playing track is rebuilt. */
    @Synchronized
    fun setSpeakerOn(on: Boolean) {
        if (on == speakerOn) return
        speakerOn = on
        release()
    }

    /** Queues PCM bytes for playback, starting the track when needed. */
    @Synchronized
    fun write(pcm: ByteArray) {
        val audioTrack = track ?: createTrack().also { track = it }
        if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) audioTrack.play()
        audioTrack.write(pcm, 0, pcm.size)
    }

    @Synchronized
    fun release() {
        track?.run {
            runCatching { stop() }
            release()
        }
        track = null
    }

    private fun createTrack(): AudioTrack {
        val format = AudioFormat.Builder()
            .setSampleRate(SAMPLE_RATE)
            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .build()
        val attributes = AudioAttributes.Builder()
            .setUsage(if (speakerOn) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        val bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        return AudioTrack.Builder()
            .setAudioAttributes(attributes)
            .setAudioFormat(format)
            .setBufferSizeInBytes(bufferSize.coerceAtLeast(SAMPLE_RATE / 5))
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
    }
}

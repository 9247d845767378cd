package com.im.vt.model.helper

import android.os.Handler
import android.os.Looper
import com.common.util.log.LogUtil
import com.im.vt.aiwidget.voice.ifly.media.audio.RecorderCallback
import com.im.vt.aiwidget.voice.ifly.media.audio.WakeRecorder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL

/**
 * Voice input for chats and AI calls: records 16 kHz mono PCM from the microphone and hands the
 * frames to the caller while a recognition session is open.
 *
 * Stand-in for the real-time speech recognition service, which can't be had here: it recognises
 * the speech of the project's stand-in voices (the stub server's AiMedia), which carry the text
 * they say in the low bytes of their 16-bit samples: 0x02, "say", the text in UTF-8, 0x03. Each
 * text is reported as a final segment once it has been heard; other sounds give no text. Closing
 * a session reports one empty final result (as the service does when it ends).
 */
object AudioTextHelper {
    private const val TAG = "AudioTextHelper"

    private val mainHandler = Handler(Looper.getMainLooper())
    private var recorder: WakeRecorder? = null
    private var session: Session? = null

    @Volatile
    private var muted = false

    /**
     * Opens a session. onResult gets (isFinal, text); onError is called when the microphone cannot
     * be opened; onAudio gets each recorded frame; onVolume the level 0..9; onConnected once
     * recording has started. All callbacks come on the main thread.
     */
    fun openRtasrCient(
        onResult: (Boolean, String) -> Unit,
        onError: () -> Unit,
        onAudio: (ByteArray) -> Unit,
        onVolume: ((Int) -> Unit)?,
        onConnected: (() -> Unit)?
    ) {
        closeSession(false)
        val heard = Session(onResult)
        val wakeRecorder = WakeRecorder()
        if (!wakeRecorder.init()) {
            LogUtil.e(TAG, "microphone not available")
            mainHandler.post { onError() }
            return
        }
        wakeRecorder.setRecorderCallback(object : RecorderCallback {
            override fun onStartRecord() {
                onConnected?.invoke()
            }

            override fun onRecordProgress(data: ByteArray, sampleSize: Int, volume: Int) {
                if (muted) return
                val frame = data.copyOf(sampleSize)
                mainHandler.post {
                    onAudio(frame)
                    onVolume?.invoke(volume)
                    heard.hear(frame)
                }
            }

            override fun onPauseRecord() {}

            override fun onResumeRecord() {}

            override fun onStopRecord(output: File?) {}
        })
        session = heard
        recorder = wakeRecorder
        try {
            wakeRecorder.startRecording()
        } catch (e: Exception) {
            LogUtil.e(TAG, "start recording failed: ${e.message}")
            recorder = null
            session = null
            wakeRecorder.release()
            mainHandler.post { onError() }
        }
    }

    /**
     * Ends the session: recording stops, then the final result is reported.
     */
    fun closeRtasrCient() {
        closeSession(true)
    }

    fun isRecording(): Boolean = recorder?.isRecording() == true

    /**
     * While muted, recorded frames are dropped.
     */
    fun setMicrophoneMute(mute: Boolean) {
        muted = mute
    }

    /**
     * Converts a voice message (url or local path) to text, as (confirmed text, text in progress)
     * while it runs: the texts said in its audio, read off the main thread.
     */
    fun convert(url: String): Observable<ConvertedText> = Observable.fromCallable {
        val audio = if (File(url).isFile) File(url).readBytes() else URL(url).openStream().use { it.readBytes() }
        ConvertedText(said(audio).first.joinToString(" "), "")
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The texts said in the audio (16-bit little-endian PCM, alone or in a file) and how many of
     * its bytes are done with; the rest may hold the start of a text not yet heard to its end.
     */
    private fun said(audio: ByteArray): Pair<List<String>, Int> {
        val texts = ArrayList<String>()
        var i = 0
        while (i + 7 < audio.size) {
            if (audio[i].toInt() != 2 || String(byteArrayOf(audio[i + 2], audio[i + 4], audio[i + 6])) != "say") {
                i++
                continue
            }
            var end = i + 8
            while (end < audio.size && audio[end].toInt() != 3) end += 2
            if (end >= audio.size) break
            texts.add(String(ByteArray((end - i - 8) / 2) { audio[i + 8 + 2 * it] }, Charsets.UTF_8))
            i = end + 1
        }
        return texts to i
    }

    /** A recognition session: what it heard and not yet recognised, on the main thread. */
    private class Session(val onResult: (Boolean, String) -> Unit) {
        var open = true
        var audio = ByteArray(0)

        fun hear(frame: ByteArray) {
            if (!open) return
            audio += frame
            val (texts, done) = said(audio)
            audio = audio.copyOfRange(done, audio.size)
            texts.forEach { onResult(true, it) }
        }

        fun close() {
            if (open) onResult(true, "")
            open = false
        }
    }

    private fun closeSession(reportFinal: Boolean) {
        val current = recorder ?: return
        val heard = session
        recorder = null
        session = null
        current.stopRecording()
        mainHandler.post { if (reportFinal) heard?.close() else heard?.open = false }
    }
}

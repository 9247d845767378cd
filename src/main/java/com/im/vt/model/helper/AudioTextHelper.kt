package com.im.vt.model.helper

import android.os.Handler
import android.os.Looper
import com.common.util.log.LogUtil
import com.im.vt.aiwidget.voice.ifly.media.audio.RecorderCallback
import com.im.vt.aiwidget.voice.ifly.media.audio.WakeRecorder
import io.reactivex.Observable
import java.io.File

/**
 * Voice input for chats and AI calls: records 16 kHz mono PCM from the microphone and hands the
 * frames to the caller while a recognition session is open.
 *
 * The real-time speech recognition service behind it is not available here, so no text is
 * recognised: closing a session reports one empty final result (as the service does when it
 * ends), which lets callers finish and send what was recorded.
 */
object AudioTextHelper {
    private const val TAG = "AudioTextHelper"

    private val mainHandler = Handler(Looper.getMainLooper())
    private var recorder: WakeRecorder? = null
    private var onResult: ((Boolean, String) -> Unit)? = null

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
                }
            }

            override fun onPauseRecord() {}

            override fun onResumeRecord() {}

            override fun onStopRecord(output: File?) {}
        })
        this.onResult = onResult
        recorder = wakeRecorder
        try {
            wakeRecorder.startRecording()
        } catch (e: Exception) {
            LogUtil.e(TAG, "start recording failed: ${e.message}")
            recorder = null
            this.onResult = null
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
     * while it runs. Fails here, as no recognition service is available.
     */
    fun convert(url: String): Observable<ConvertedText> =
        Observable.error(UnsupportedOperationException("Speech recognition is not available"))

    private fun closeSession(reportFinal: Boolean) {
        val current = recorder ?: return
        val result = onResult
        recorder = null
        onResult = null
        current.stopRecording()
        if (reportFinal && result != null) {
            mainHandler.post { result(true, "") }
        }
    }
}

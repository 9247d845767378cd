/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and streams it, with a 0–9 volume level, to
 * a RecorderCallback. init builds the AudioRecord. startRecording starts capture and a worker
 * thread that loops while the isRecording flag holds, reading buffers and skipping reads while
 * isPaused is set. Pause and resume stop and restart the AudioRecord and toggle that flag, and
 * stopRecording stops it, releases it and clears both flags to end the loop. Start, pause, resume
 * and stop callbacks go through mainThread, while data callbacks run on the worker thread.
 */
package com.im.vt.aiwidget.voice.ifly.media.audio

import android.Manifest
import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.util.Log
import androidx.annotation.RequiresPermission
import com.blankj.utilcode.util.LogUtils
import com.common.util.log.LogUtil
import com.im.vt.aiwidget.voice.ifly.tool.mainThread
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.roundToInt

class WakeRecorder : Recorder {
    private val TAG = "AudioRecorder"

    /**
     * These flags are shared between the caller's thread and RecordThread: the worker loop exits
     * once isRecording is false and idles while isPaused is true.
     */
    private val isRecording = AtomicBoolean(false)
    private val isPaused = AtomicBoolean(false)
    private var fileHandler: Handler? = null
    private var recordingThread: Thread? = null
    /**
     * Minimum buffer size in bytes reported by the platform; it sizes both the AudioRecord and the
     * read array in RecordThread.
     */
    private var bufferSize: Int = 0

    private var audioRecord: AudioRecord? = null

    // 对外接口
    private var recordCallback: RecorderCallback? = null


    /**
     * Returns true only when an AudioRecord exists and is in STATE_INITIALIZED. On an exception
     * the field keeps whatever recorder it held before, so the result reflects that one.
     */
    @SuppressLint("MissingPermission")
    fun init(): Boolean {
        try {
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION, AUDIO_FORMAT)
            audioRecord = AudioRecord(
                AUDIO_SOURCE, SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION, AUDIO_FORMAT, bufferSize
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "Recorder初始化失败")
        }
        return audioRecord != null && audioRecord!!.state == AudioRecord.STATE_INITIALIZED
    }

    /**
     * Reads up to scoringBufferMaxSize bytes into audioSamples and returns AudioRecord's byte
     * count or negative error code, or 0 when no recorder exists.
     */
    private fun getAudioRecordBuffer(scoringBufferMaxSize: Int, audioSamples: ByteArray): Int {
        return audioRecord?.read(audioSamples, 0, scoringBufferMaxSize) ?: 0
    }

    override fun isPaused(): Boolean {
        return isPaused.get()
    }

    override fun isRecording(): Boolean {
        return isRecording.get()
    }


    /**
     * Only acts while recording. It stops the AudioRecord but keeps it allocated so
     * resumeRecording can restart it, and leaves isRecording true so the worker thread stays
     * alive.
     */
    override fun pauseRecording() {
        if (audioRecord != null && isRecording.get()) {
            audioRecord?.stop()
            isPaused.set(true)
            mainThread { recordCallback?.onPauseRecord() }
        }
    }

    /**
     * Stops and frees the AudioRecord without touching the flags or the worker thread; any
     * Throwable from either call is printed and swallowed.
     */
    fun release() {
        try {
            audioRecord?.stop()
            audioRecord?.release()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Requires a paused, still-initialized recorder, so it does nothing after stopRecording has
     * released it. The resume callback is queued before isPaused clears, and the worker resumes
     * reading once it sees the flag drop.
     */
    override fun resumeRecording() {
        if (audioRecord != null && audioRecord?.state == AudioRecord.STATE_INITIALIZED && isPaused.get()) {
            audioRecord?.startRecording()
            mainThread { recordCallback?.onResumeRecord() }
            isPaused.set(false)
        }
    }


    override fun setRecorderCallback(callback: RecorderCallback?) {
        this.recordCallback = callback
    }


    private fun writeToFile(fos: FileOutputStream?, data: ByteArray) {
        if (fos == null)
            return
        try {
            fos.write(data)
        } catch (e: IOException) {
            Log.w(TAG, "", e)
        }
    }

    /**
     * Reuses an initialized recorder. An uninitialized one, such as after stopRecording released
     * it, is rebuilt through init() first, and a null recorder falls to the else branch.
     */
    @RequiresPermission(value = Manifest.permission.RECORD_AUDIO)
    override fun startRecording() {
        val s = audioRecord?.state
        if (s == AudioRecord.STATE_INITIALIZED) {
            try {
                audioRecord?.startRecording()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        } else if (s == AudioRecord.STATE_UNINITIALIZED) {
            init()
            try {
                audioRecord?.startRecording()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        } else {
            LogUtils.e("录音失败")
        }
        // The flags are set before the thread starts so its loop condition is already true on its
        // first check.
        isRecording.set(true)
        isPaused.set(false)
        recordingThread = Thread(RecordThread(), "RecordThread")
        try {
            recordingThread?.start()
            mainThread { recordCallback?.onStartRecord() }
        } catch (e: Exception) {
            LogUtil.e(e)
        }
    }

    override fun stopRecording() {
        if (audioRecord != null) {
            if (audioRecord!!.state == AudioRecord.STATE_INITIALIZED) {
                try {
                    audioRecord?.stop()
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "stopRecording() problems", e)
                }
            }
            audioRecord?.release()
            // RecordThread's loop checks isRecording, not the interrupt flag, so clearing
            // isRecording is what ends it.
            recordingThread?.interrupt()
            isRecording.set(false)
            isPaused.set(false)
            // No file is written by this class, so the stop callback always receives null.
            mainThread { recordCallback?.onStopRecord(null) }
        }
    }

    inner class RecordThread : Runnable {
        override fun run() {
            val audioSamples = ByteArray(bufferSize)
            while (isRecording()) {
                if (isPaused()) continue
                val numberOfSamples = getAudioRecordBuffer(audioSamples.size, audioSamples)
                if (numberOfSamples > 0) {
                    // 音量等级：对归一化振幅做 2x-x² 映射后放大到 0~9
                    var peak = 0
                    // Bytes are little-endian 16-bit samples: the high byte keeps its sign through
                    // the shift and the low byte is masked to 0..255. For example, bytes 0x00,0x80
                    // give -32768, whose magnitude 32768 the minOf below caps at amplitude 1.
                    for (i in 0 until numberOfSamples / 2) {
                        val sample = (audioSamples[2 * i + 1].toInt() shl 8) or (audioSamples[2 * i].toInt() and 0xFF)
                        peak = maxOf(peak, abs(sample.toShort().toInt()))
                    }
                    val amplitude = minOf(peak.toFloat() / Short.MAX_VALUE.toFloat(), 1f)
                    // Quiet input maps to 0 and a full-scale peak maps to 9.
                    val db = ((2 * amplitude - amplitude * amplitude) * 9).roundToInt()
                    // Full reads pass the reused array itself, so the receiver must use or copy it
                    // before returning; shorter reads get a trimmed copy.
                    if (numberOfSamples == audioSamples.size) {
                        recordCallback?.onRecordProgress(audioSamples, numberOfSamples, db)
                    } else {
                        val data = ByteArray(numberOfSamples)
                        System.arraycopy(audioSamples, 0, data, 0, numberOfSamples)
                        recordCallback?.onRecordProgress(data, numberOfSamples, db)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 16000 samples per second of 2-byte mono PCM is 32000 bytes per second of input.
         */
        private const val AUDIO_SOURCE = MediaRecorder.AudioSource.VOICE_RECOGNITION
        private const val SAMPLE_RATE_IN_HZ = 16000
        private const val CHANNEL_CONFIGURATION = AudioFormat.CHANNEL_IN_MONO
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }
}

/*
 * Contract for a pausable audio recorder that reports start, pause, resume, stop and data events
 * through one settable callback.
 */
package com.im.vt.aiwidget.voice.ifly.media.audio

interface Recorder {
    /**
     * 开始录音
     */
    fun startRecording()

    fun setRecorderCallback(callback: RecorderCallback?)

    /**
     * 停止录音
     */
    fun stopRecording()

    /**
     * 暂停录音
     */
    fun pauseRecording()

    /**
     * 恢复录音
     */
    fun resumeRecording()

    /**
     * 是否正在录音
     */
    fun isRecording(): Boolean

    /**
     * 是否录音已暂停
     */
    fun isPaused(): Boolean
}

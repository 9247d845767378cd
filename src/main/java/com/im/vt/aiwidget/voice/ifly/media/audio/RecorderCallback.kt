package com.im.vt.aiwidget.voice.ifly.media.audio

import java.io.File

/**
 * 录音器回调接口
 */
interface RecorderCallback
{

    /**
     * 开始录音回调
     */
    fun onStartRecord()

    /**
     * 录音进度回调
     *
     * data:pcm数据
     *
     * sampleSize:音频缓冲区大小
     *
     * volume:音量等级
     */
    fun onRecordProgress(data: ByteArray, sampleSize: Int, volume: Int)

    /**
     * 录音暂停回调
     */
    fun onPauseRecord()

    /**
     * 录音恢复回调
     */
    fun onResumeRecord()

    /**
     * 结束录音回调，录音文件为output
     */
    fun onStopRecord(output: File?)
}

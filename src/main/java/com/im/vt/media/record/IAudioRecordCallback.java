/*
 * AudioRecorder posts these events on the main looper; durations are milliseconds, and the
 * max-time value is the configured limit.
 */
package com.im.vt.media.record;

import java.io.File;

public interface IAudioRecordCallback {
    void onRecordReady();
    void onRecordStart(File audioFile, RecordType recordType);

    /**
     * 录音结束
     *
     * @param audioFile      录音文件
     * @param duration       录音时长
     */
    void onRecordSuccess(File audioFile, long duration, RecordType recordType);
    void onRecordReachedMaxTime(long maxTime);
    void onRecordFail();
    void onRecordCancel();

}

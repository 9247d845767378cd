/*
 * RecordHelper reports recording start, state changes and error messages through these.
 */
package com.im.vt.media.record;

public interface RecordStateListener {
    /*开始录制*/
    void onInit();

    /*状态变更*/
    void onStateChange(RecordHelper.RecordState state);

    /*错误回调*/
    void onError(String message);
}

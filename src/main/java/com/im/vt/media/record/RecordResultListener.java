package com.im.vt.media.record;

import java.io.File;

/**
 * RecordHelper calls this through UIHandler.run after the output file is closed, including after a
 * cancel.
 */
public interface RecordResultListener {
    /**
     * 录制结果返回
     * @param result 录制文件
     */
    void onResult(File result);
}

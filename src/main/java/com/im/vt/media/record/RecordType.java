package com.im.vt.media.record;

import android.media.MediaRecorder;

/**
 * Container format of a voice recording made by AudioRecorder.
 */
public enum RecordType {
    AMR(MediaRecorder.OutputFormat.AMR_NB);

    private final int outputFormat;

    RecordType(int outputFormat) {
        this.outputFormat = outputFormat;
    }

    /**
     * @return the MediaRecorder.OutputFormat value
     */
    public int getOutputFormat() {
        return outputFormat;
    }
}

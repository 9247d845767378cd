/*
 * Duration-selection dialog whose progress line is drawn relative to the cut start.
 */
package com.im.vt.media.dialog;

import com.im.vt.media.R;

/**
 * 选择时长
 */
public class VideoTimeSelectDialog extends BaseSelectDialog {

    public VideoTimeSelectDialog() {
        isLineSelect = true;
    }

    @Override
    public void initView() {
        super.initView();
        title.setText(getString(R.string.set_time));
    }

    @Override
    public void updateProgress(long time) {
        // Converts to an offset from the cut start, so time 5000 with a start of 2000 draws the
        // line at 3000.
        showLine((int) (time - mCutStartTime));
    }

}

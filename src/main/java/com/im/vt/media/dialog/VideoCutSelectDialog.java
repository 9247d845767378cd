/*
 * Specialises the base selection dialog for cutting a video. It titles the dialog with the cut
 * string and shows an info line with the total length and the currently selected span. Both
 * listener setters wrap the caller's listener in an inherited field with a null check. The scroll
 * wrapper also refreshes the info line after each border scroll, so the span shown follows the
 * selection. Playback progress is drawn through the inherited showLine.
 */
package com.im.vt.media.dialog;

import android.view.View;

import com.im.vt.media.R;

public class VideoCutSelectDialog extends BaseSelectDialog {

    public VideoCutSelectDialog() {
        isLineSelect = false;
    }

    @Override
    public void initView() {
        super.initView();
        info.setVisibility(View.VISIBLE);
        // Both numbers are whole values after dividing by 1000: the length uses integer division
        // and the span truncates a float; for example, mStartTime 2000 and mEndTime 14999 give
        // (int) 12.999 = 12.
        info.setText(getString(R.string.cut_info,
                String.valueOf(duration / 1000),
                String.valueOf((int) ((mEndTime - mStartTime) / 1000f))));
        title.setText(getString(R.string.cut));
    }

    @Override
    public void setOnScrollBorderListener(final OnScrollBorderListener listener) {
        onScrollBorderListener = new OnScrollBorderListener() {
            @Override
            public void onScrollStateChange(float startPosition, float endPosition) {
                if (listener != null) {
                    listener.onScrollStateChange(startPosition, endPosition);
                }

                // Runs after the caller's listener and rebuilds the text from mStartTime and
                // mEndTime rather than from the positions passed in.
                info.setText(getString(R.string.cut_info,
                        String.valueOf(duration / 1000),
                        String.valueOf((int) ((mEndTime - mStartTime) / 1000f))));
            }
        };
    }

    @Override
    public void setOnSelectTimeChangeListener(final OnSelectTimeChangeListener listener) {
        onSelectTimeChangeListener = new OnSelectTimeChangeListener() {

            @Override
            public void selectTimeChange(long startTime, long endTime) {
                if (listener != null) {
                    listener.selectTimeChange(startTime, endTime);
                }
            }
        };
    }

    @Override
    public void updateProgress(long time) {
        // The long time is cast to int before being passed to showLine.
        showLine((int) time);
    }

}

// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served here): only the members this app calls.
package com.warkiz.widget;

/** Snapshot of a bar's state handed to {@link OnSeekChangeListener#onSeeking}. */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    /** Progress rounded to one decimal place. */
    public final float progressFloat;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progressFloat;
        this.fromUser = fromUser;
    }
}

package com.im.vt.media.utils;

import android.view.MotionEvent;

import com.im.vt.media.filters.magicfilter.MagicFilterType;

/**
 * The color filters of the video preview, changed by a horizontal swipe on the preview or by
 * setFilter. It holds the chosen filter; the drawer applies it.
 */
public class SlideGpuFilterGroup {
    private static final MagicFilterType[] TYPES = MagicFilterType.values();
    /** Minimum horizontal move, in pixels, that counts as a swipe. */
    private static final float SWIPE_PX = 120;

    private int index;
    private float downX;
    private OnFilterChangeListener listener;

    public interface OnFilterChangeListener {
        void onFilterChange(MagicFilterType type);
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * @param type ordinal of a MagicFilterType; others are ignored
     */
    public void setFilter(int type) {
        if (type >= 0 && type < TYPES.length && type != index) {
            index = type;
            if (listener != null) {
                listener.onFilterChange(TYPES[index]);
            }
        }
    }

    /**
     * A swipe to the left picks the next filter, to the right the previous one.
     */
    public void onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) >= SWIPE_PX) {
                setFilter((index + (dx < 0 ? 1 : TYPES.length - 1)) % TYPES.length);
            }
        }
    }
}

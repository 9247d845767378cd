/*
 * Fires a listener once per second by posting a runnable on the view while the timer is started,
 * marked visible and the view is shown. start(), stop() and updateRunning() recompute that
 * condition and only post or remove the runnable when it changes, so ticks do not double up.
 * init() must be called first, because posting and isShown() go through the view. The base and
 * count-down flag are only stored here for the listener to read.
 */
package com.im.vt.widget;

import android.view.View;

public class TimerUiImpl implements TimerUI {
    private long mBase;
    private boolean mCountDown;
    private OnTickListener mOnTickListener;
    private boolean mRunning;
    private boolean mStarted;
    private boolean mVisible;
    private View view;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is checked on each run, so a tick that is already queued stops repeating
            // once running turns false.
            if (mRunning) {
                dispatchTick();
                view.postDelayed(mTickRunnable, 1000);
            }
        }
    };

    public void dispatchTick() {
        if (mOnTickListener != null) {
            mOnTickListener.onTick();
        }
    }

    @Override
    public long getBase() {
        return mBase;
    }

    @Override
    public OnTickListener getOnTickListener() {
        return mOnTickListener;
    }

    @Override
    public void init(View view) {
        this.view = view;
    }

    @Override
    public boolean isCountDown() {
        return mCountDown;
    }

    @Override
    public void setBase(long base) {
        mBase = base;
        // Ticks at once so the listener can show the new base without waiting a second.
        dispatchTick();
    }

    @Override
    public void setCountDown(boolean countDown) {
        mCountDown = countDown;
    }

    @Override
    public void setOnTickListener(OnTickListener listener) {
        mOnTickListener = listener;
    }

    @Override
    public void setVisible(boolean visible) {
        // This only records the flag; updateRunning() must be called for the change to start or
        // stop ticking.
        mVisible = visible;
    }

    @Override
    public void start() {
        mStarted = true;
        updateRunning();
    }

    @Override
    public void stop() {
        mStarted = false;
        updateRunning();
    }

    @Override
    public void updateRunning() {
        // For example, a timer that is started and visible on a view that is not shown evaluates
        // to false, so ticking stays off until a later call sees the view shown.
        boolean running = mVisible && mStarted && view.isShown();
        if (running != mRunning) {
            if (running) {
                dispatchTick();
                view.postDelayed(mTickRunnable, 1000);
            } else {
                view.removeCallbacks(mTickRunnable);
            }
            mRunning = running;
        }
    }
}

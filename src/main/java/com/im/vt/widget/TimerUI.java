/*
 * Contract for a once-a-second ticking timer bound to a view: callers set a base and a listener,
 * then start, stop or recheck whether ticking should run.
 */
package com.im.vt.widget;

import android.view.View;

public interface TimerUI {
    interface OnTickListener {
        void onTick();
    }
    long getBase();
    OnTickListener getOnTickListener();
    void init(View view);
    boolean isCountDown();
    void setBase(long base);
    void setCountDown(boolean countDown);
    void setOnTickListener(OnTickListener listener);
    void setVisible(boolean visible);
    void start();
    void stop();
    void updateRunning();
}

package com.im.vt.widget.vlogvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Controller of vlog videos in the vertical feed: no own layout (the parts come from control
 * components), no brightness/volume/seek swipes so the feed can page, and a tap pauses or resumes.
 */
public class VlogVideoController extends GestureVideoController {

    public VlogVideoController(@NonNull Context context) {
        super(context);
    }

    public VlogVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VlogVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        setGestureEnabled(false);
        setDoubleTapTogglePlayEnabled(false);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mControlWrapper != null) {
            mControlWrapper.togglePlay();
        }
        return true;
    }
}

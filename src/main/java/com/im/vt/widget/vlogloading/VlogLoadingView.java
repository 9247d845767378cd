package com.im.vt.widget.vlogloading;

import android.content.Context;
import android.util.AttributeSet;

/** Buffering line of a video in the vlog list; same look as {@link VlogLoadingBar}. */
public class VlogLoadingView extends VlogLoadingBar {

    public VlogLoadingView(Context context) {
        super(context);
    }

    public VlogLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VlogLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Lets the row take over touches when intercept is set: onInterceptTouchEvent then returns true,
 * so the children get a cancel and the row's own onTouchEvent and listeners receive the gesture.
 */
package com.im.vt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Message row that, while multi-select is on, takes all touches itself instead of its children. */
public class TouchConstraintLayout extends ConstraintLayout {

    /**
     * When false, ConstraintLayout's usual dispatch applies.
     */
    private boolean intercept;

    public TouchConstraintLayout(Context context) {
        super(context);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }
}

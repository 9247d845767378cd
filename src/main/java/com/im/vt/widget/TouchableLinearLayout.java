package com.im.vt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The message input bar. While the intercept action answers true (e.g. the user may not post),
 * touches do not reach the inputs; a tap on the bar goes to the click listener instead.
 */
public class TouchableLinearLayout extends LinearLayout {

    public interface InterceptAction {
        boolean intercept();
    }

    private InterceptAction interceptAction;
    private OnClickListener clickListener;
    private boolean intercepting;

    public TouchableLinearLayout(Context context) {
        super(context);
    }

    public TouchableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptAction(InterceptAction interceptAction) {
        this.interceptAction = interceptAction;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            intercepting = interceptAction != null && interceptAction.intercept();
        }
        return intercepting || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!intercepting) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }
}

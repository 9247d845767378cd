/*
 * Adds an overscroll pull to ScrollView by moving its first child with translationY. While a move
 * would push past an enabled edge, the offset grows by half the finger movement and the event is
 * consumed; otherwise the event goes to normal scrolling. Release or cancel animates the child
 * back to 0 over 250 ms, and with no child the view behaves as a plain ScrollView.
 */
package com.im.vt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past its top (and, unless disabled, its bottom) by
 * half the drag distance and springs back when released.
 */
public class ReboundScrollView extends ScrollView {

    private static final float DAMPING = 0.5f;

    private boolean enableTopRebound = true;
    private boolean enableBottomRebound = true;
    private float lastY;
    private boolean pulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableTopRebound(boolean enable) {
        this.enableTopRebound = enable;
    }

    public void setEnableBottomRebound(boolean enable) {
        this.enableBottomRebound = enable;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is updated on every move, so dy is the step since the previous event. For
                // example, a 40 px drag down at the top adds 20 px to the offset.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float offset = content.getTranslationY() + dy * DAMPING;
                // A pull continues only while the offset keeps its direction: positive at the top,
                // negative at the bottom. Dragging back past zero stops the pull.
                if ((enableTopRebound && atTop && offset > 0) || (enableBottomRebound && atBottom && offset < 0)) {
                    pulling = true;
                    content.setTranslationY(offset);
                    return true;
                }
                // A pull that reverses past zero snaps back to 0 at once, and normal scrolling
                // resumes with this event.
                if (pulling) {
                    pulling = false;
                    content.setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    content.animate().translationY(0).setDuration(250).start();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}

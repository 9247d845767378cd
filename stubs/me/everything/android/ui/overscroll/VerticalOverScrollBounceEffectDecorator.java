// Stand-in for overscroll-decor (me.everything.android.ui.overscroll, not served here): only the members this app calls.
package me.everything.android.ui.overscroll;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * iOS-style bounce: dragging past the top or bottom end moves the view (at a third of the finger's
 * distance) and releasing springs it back. Hooks itself on the adapter's view when built.
 */
public class VerticalOverScrollBounceEffectDecorator implements View.OnTouchListener {
    private static final float RATIO = 3f;
    private final IOverScrollDecoratorAdapter adapter;
    private float startY;
    /** 1 while pulled down past the top, -1 while pulled up past the bottom, else 0. */
    private int direction;

    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        this.adapter = adapter;
        View view = adapter.getView();
        view.setOnTouchListener(this);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                direction = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - startY;
                if (direction == 0) {
                    if (dy > 0 && adapter.isInAbsoluteStart()) direction = 1;
                    else if (dy < 0 && adapter.isInAbsoluteEnd()) direction = -1;
                    startY = event.getRawY();
                    return false;
                }
                if (dy * direction <= 0) {
                    // Back past the resting place: the list scrolls normally again.
                    v.setTranslationY(0);
                    direction = 0;
                    startY = event.getRawY();
                    return false;
                }
                v.setTranslationY(dy / RATIO);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v.getTranslationY() != 0) {
                    ObjectAnimator back = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 0);
                    back.setDuration(300);
                    back.setInterpolator(new DecelerateInterpolator());
                    back.start();
                }
                boolean consumed = direction != 0 && v.getTranslationY() != 0;
                direction = 0;
                return consumed;
            default:
                return false;
        }
    }
}

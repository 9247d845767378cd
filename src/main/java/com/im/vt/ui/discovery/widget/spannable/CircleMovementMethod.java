/*
 * Highlights a pressed clickable span in moment texts and clicks it only when the finger lifts on
 * that same span. ACTION_DOWN stores the span and attaches the shared background span over its
 * range, UP or CANCEL remove it through release, and touches that start outside every span go to
 * LinkMovementMethod.
 */
package com.im.vt.ui.discovery.widget.spannable;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.im.vt.ui.discovery.widget.TextMovementMethods;

/**
 * Movement method of moment texts: a pressed clickable span gets the given background color until
 * the finger lifts, and is clicked when it lifts on it.
 */
public class CircleMovementMethod extends LinkMovementMethod {
    /**
     * One BackgroundColorSpan instance is reused for every press; setting a span object that is
     * already attached moves it, so at most one range is highlighted per buffer.
     */
    private final BackgroundColorSpan mPressedBackground;
    private ClickableSpan mPressedSpan;

    public CircleMovementMethod(int clickableSpanBgColor) {
        mPressedBackground = new BackgroundColorSpan(clickableSpanBgColor);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                ClickableSpan[] spans = TextMovementMethods.spansAt(widget, buffer, event);
                if (spans.length > 0) {
                    mPressedSpan = spans[0];
                    buffer.setSpan(mPressedBackground, buffer.getSpanStart(mPressedSpan),
                            buffer.getSpanEnd(mPressedSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return true;
                }
                return super.onTouchEvent(widget, buffer, event);
            }
            case MotionEvent.ACTION_UP: {
                if (mPressedSpan != null) {
                    ClickableSpan[] spans = TextMovementMethods.spansAt(widget, buffer, event);
                    ClickableSpan pressed = mPressedSpan;
                    release(buffer);
                    // Compared by identity: lifting over a different span, or outside all spans,
                    // only clears the highlight, yet the event is still consumed.
                    if (spans.length > 0 && spans[0] == pressed) {
                        pressed.onClick(widget);
                    }
                    return true;
                }
                return super.onTouchEvent(widget, buffer, event);
            }
            case MotionEvent.ACTION_CANCEL:
                release(buffer);
                return super.onTouchEvent(widget, buffer, event);
            default:
                // MOVE and other actions during a press are consumed, so the superclass does not
                // act on them.
                return mPressedSpan != null || super.onTouchEvent(widget, buffer, event);
        }
    }

    private void release(Spannable buffer) {
        mPressedSpan = null;
        buffer.removeSpan(mPressedBackground);
        Selection.removeSelection(buffer);
    }
}

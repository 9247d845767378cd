package com.im.vt.ui.discovery.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that remembers whether the last tap hit a clickable span, so the text
 * view's own click listener can skip taps a span already handled (isSpanClick).
 */
public class TextMovementMethods extends LinkMovementMethod {
    private boolean mSpanClick;

    public boolean isSpanClick() {
        return mSpanClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            ClickableSpan[] spans = spansAt(widget, buffer, event);
            if (action == MotionEvent.ACTION_DOWN) {
                mSpanClick = false;
            } else if (spans.length > 0) {
                mSpanClick = true;
                spans[0].onClick(widget);
                return true;
            }
            return spans.length > 0 || super.onTouchEvent(widget, buffer, event);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * @return the clickable spans under the touch point of event
     */
    public static ClickableSpan[] spansAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return new ClickableSpan[0];
        }
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return new ClickableSpan[0];
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        return buffer.getSpans(offset, offset, ClickableSpan.class);
    }
}

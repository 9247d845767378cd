/*
 * Shows long text in one of two ways: cut to a set number of lines ending in an ellipsis and a
 * tappable expand label, or in full followed by a collapse label. The caller's text is kept in
 * origText. rebuild lays it out with a StaticLayout at the current width, or at a width handed in
 * for recycled rows, to produce the displayed text. setText, a width change, a change to the line
 * count and a tap on the label all lead to rebuild. The updating flag lets rebuild's own setText
 * pass through without overwriting origText.
 */
package com.common.component.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.R;

/**
 * Text that shows at most a few lines with an "expand" link while shrunk, and the whole text with
 * a "collapse" link while expanded. In a list, updateForRecyclerView restores a row's state.
 */
public class ExpandableCharaTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    public interface OnExpandListener {
        void onExpand(ExpandableCharaTextView view);

        void onShrink(ExpandableCharaTextView view);
    }

    /**
     * An ellipsis followed by a space, placed before the expand label.
     */
    private static final String ELLIPSIS = "\u2026 ";

    private CharSequence origText;
    private int expandState = STATE_SHRINK;
    private int maxLinesOnShrink = 3;
    /**
     * Width used for layout while the view has no measured width yet; 0 when it is unknown.
     */
    private int futureWidth;
    private boolean updating;
    private OnExpandListener expandListener;

    public ExpandableCharaTextView(Context context) {
        this(context, null);
    }

    public ExpandableCharaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableCharaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinkMovementMethod is what makes the toggle span respond to taps, and a zero highlight
        // colour leaves no tinted box behind a pressed label.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setMaxLinesOnShrink(int lines) {
        this.maxLinesOnShrink = lines;
        rebuild();
    }

    /**
     * For a recycled row: its text, the width the text will have (0 when not yet known) and the
     * state it was left in.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int state) {
        futureWidth = futureTextViewWidth;
        expandState = state;
        origText = text == null ? "" : text;
        rebuild();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (updating) {
            super.setText(text, type);
            return;
        }
        origText = text == null ? "" : text;
        super.setText(text, type);
        // Before the view has a width, the rebuild is left to onSizeChanged.
        if (getWidth() > 0) {
            rebuild();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height-only changes keep the same line breaks. The rebuild is posted to run after the
        // current size change instead of inside it.
        if (w != oldw) {
            post(this::rebuild);
        }
    }

    private void rebuild() {
        // Set around super.setText so the override does not take the built text as new source
        // text; the finally block clears it even if setText throws.
        updating = true;
        try {
            super.setText(buildText(), BufferType.NORMAL);
        } finally {
            updating = false;
        }
    }

    private CharSequence buildText() {
        // Compound paddings are subtracted so lines wrap within the text area, for example width
        // 720 with 24 px on each side gives 672.
        int width = (getWidth() > 0 ? getWidth() : futureWidth) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || origText.length() == 0) {
            return origText;
        }
        TextPaint paint = getPaint();
        Layout layout = StaticLayout.Builder.obtain(origText, 0, origText.length(), paint, width).build();
        // Text that already fits in maxLinesOnShrink lines gets no toggle in either state.
        if (layout.getLineCount() <= maxLinesOnShrink) {
            return origText;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expandState == STATE_EXPAND) {
            sb.append(origText).append(" ");
            appendToggle(sb, getContext().getString(R.string.str_collapse));
            return sb;
        }
        String hint = getContext().getString(R.string.str_expand);
        float room = paint.measureText(ELLIPSIS + hint);
        // Shrunk text ends on the zero-based line maxLinesOnShrink - 1. Characters are dropped
        // from its end until the x position at end, plus the width of the ellipsis and label, fits
        // within width; a newline just before end is dropped too, so the label stays on that line.
        // For example, with width 600 and room 90, end moves back until its x position is 510 or
        // less.
        int lastLine = maxLinesOnShrink - 1;
        int lineEnd = layout.getLineEnd(lastLine);
        int end = lineEnd;
        int start = layout.getLineStart(lastLine);
        while (end > start && ((end < lineEnd ? layout.getPrimaryHorizontal(end) : layout.getLineRight(lastLine)) + room > width
                || (end > 0 && origText.charAt(end - 1) == '\n'))) {
            end--;
        }
        sb.append(origText.subSequence(0, end)).append(ELLIPSIS);
        appendToggle(sb, hint);
        return sb;
    }

    private void appendToggle(SpannableStringBuilder sb, String label) {
        int s = sb.length();
        sb.append(label);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The label takes the view's link colour, falling back to the paint's link colour,
                // and is not underlined.
                ds.setColor(getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, s, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        expandState = expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        // Rebuilds before notifying, so the listener already sees the new text and getExpandState
        // returns the new state.
        rebuild();
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }
}

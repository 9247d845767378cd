/*
 * Adds a clear icon and a reporting length limit to an edit field. The icon sits in the end
 * compound-drawable slot, and focus and text changes show or hide it. A release over that slot
 * clears the text. Setting a limit or a listener rebuilds the filter list so that a single
 * ReportingLengthFilter replaces any LengthFilter, and that filter calls the listener whenever it
 * shortens input.
 */
package com.common.component.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText with a clear icon at its end while it has focus and text; a tap on the icon empties
 * it. With a length limit (android:maxLength or setFilterLength) an OnTextLengthListener hears of input
 * that would pass it.
 */
public class ClearEditText extends AppCompatEditText {

    public interface OnTextLengthListener {
        /**
         * Input was cut at the length limit.
         */
        void onOverMax();
    }

    private Drawable clearDrawable;
    private OnTextLengthListener onTextLengthListener;
    /**
     * -1 means no limit was set through this class, so a LengthFilter from android:maxLength, if
     * there is one, supplies the limit.
     */
    private int maxLen = -1;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Index 2 of the relative drawables is the end slot. An icon set there in XML is reused at
        // its own size; otherwise the platform icon is sized to 1.2 times the text size, for
        // example 36 px square for 30 px text.
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, end != null ? end.getIntrinsicWidth() : size, end != null ? end.getIntrinsicHeight() : size);
        }
        setClearIconVisible(false);
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are passed back unchanged, so only the end slot
        // changes.
        setCompoundDrawablesRelative(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked only on release and only while the icon is shown. In LTR the hit zone is x
        // beyond width - paddingEnd - icon width; in RTL it is x before paddingStart + icon width.
        // For example, with width 500, paddingEnd 20 and a 36 px icon, a tap at x > 444 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            int iconStart = getWidth() - getPaddingEnd() - clearDrawable.getBounds().width();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            boolean onIcon = rtl ? event.getX() < getPaddingStart() + clearDrawable.getBounds().width()
                    : event.getX() > iconStart;
            if (onIcon) {
                setText("");
                // Returning true skips the EditText's own handling of this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Length limit of the text; Integer.MAX_VALUE lifts it.
     */
    public void setFilterLength(int maxLen) {
        this.maxLen = maxLen;
        applyLengthFilter();
    }

    public void setMaxLen(int maxLen) {
        setFilterLength(maxLen);
    }

    public void setOnTextLengthListener(OnTextLengthListener listener) {
        this.onTextLengthListener = listener;
        applyLengthFilter();
    }

    /**
     * Swaps the plain LengthFilter for one that reports cut input.
     */
    private void applyLengthFilter() {
        List<InputFilter> filters = new ArrayList<>();
        int max = maxLen;
        for (InputFilter f : getFilters()) {
            // ReportingLengthFilter is itself a LengthFilter, so it takes this branch too. An
            // earlier one is dropped instead of stacking, and when maxLen is unset its max is
            // carried over. All other filters keep their order.
            if (f instanceof InputFilter.LengthFilter) {
                if (max < 0) {
                    max = ((InputFilter.LengthFilter) f).getMax();
                }
            } else if (!(f instanceof ReportingLengthFilter)) {
                filters.add(f);
            }
        }
        // Integer.MAX_VALUE still adds a filter, but one that never cuts.
        if (max >= 0) {
            filters.add(new ReportingLengthFilter(max));
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }

    private class ReportingLengthFilter extends InputFilter.LengthFilter {
        ReportingLengthFilter(int max) {
            super(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // LengthFilter returns null when the input fits and returns the kept part, possibly
            // empty, when it cuts. A non-null result therefore means some input was dropped.
            CharSequence out = super.filter(source, start, end, dest, dstart, dend);
            if (out != null && onTextLengthListener != null) {
                onTextLengthListener.onOverMax();
            }
            return out;
        }
    }
}

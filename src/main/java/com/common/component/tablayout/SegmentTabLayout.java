/*
 * Lays out one equal-width TextView segment per title inside a rounded outline background;
 * currentTab decides which segment gets textSelectColor and an accentColor fill, applied by
 * updateTabSelection. Taps go through onTabTapped, which reports the click and then a reselect or
 * a new selection, while setCurrentTab changes selection silently.
 */
package com.common.component.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.component.tablayout.listener.OnTabSelectListener;

/**
 * Segmented control: equal text segments in a rounded outline, the current one filled.
 */
public class SegmentTabLayout extends LinearLayout {
    private OnTabSelectListener listener;
    private int currentTab;
    private int accentColor = Color.WHITE;
    private int textUnselectColor = Color.WHITE;
    private int textSelectColor = Color.BLACK;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(dp(4));
        // The stroke takes accentColor's value at construction, 1 dp wide with 4 dp corners.
        outline.setStroke((int) dp(1), accentColor);
        setBackground(outline);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY");
        }
        // Old segments are dropped, so repeated calls replace the titles rather than appending.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // 8 dp sideways and half that vertically, truncated to ints; at density 1.5 this is 12
            // px and 6 px.
            int pad = (int) dp(8);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setOnClickListener(v -> onTabTapped(position));
            addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // A valid previous selection is kept; otherwise it falls back to the first segment.
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private void onTabTapped(int position) {
        if (listener != null) {
            listener.onTabClick(position);
        }
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            // Selection changes before onTabSelect, so the listener sees the new getCurrentTab.
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes every child is a TextView as added by setTabData.
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tv.setTextColor(selected ? textSelectColor : textUnselectColor);
            // The fill replaces the segment's background with a plain colour, while the others
            // stay transparent over the outline.
            tv.setBackgroundColor(selected ? accentColor : Color.TRANSPARENT);
        }
    }

    /**
     * Selects the segment without telling the listener.
     */
    public void setCurrentTab(int position) {
        // Bounded by the current segment count; invalid positions do nothing.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        currentTab = position;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}

/*
 * Builds a centred row of TextView tabs from a list of labels inside a horizontal scroller, and
 * colours the selected tab white and the rest grey. setItems rebuilds the row and resets the
 * selection to the first tab without telling the listener. A tap goes through select, which
 * recolours the tabs and reports the position, even when that tab was already selected.
 */
package com.im.vt.media.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Row of text tabs (e.g. single / multi part recording). Tapping a tab selects it and reports its
 * position; the first tab starts selected.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private OnTabReselectedListener mListener;
    private int mSelected;

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport lets a short row stretch to the full width, so the CENTER gravity
        // of the inner row can centre the tabs.
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        mTabs.setGravity(Gravity.CENTER);
        // The single child of the scroller; every tab is added to this row, not to the scroller
        // itself.
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<String> items) {
        mTabs.removeAllViews();
        // 12 dp of padding on all sides, converted to pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the loop index, captured by the click lambda so each tab reports its
            // own position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> select(position));
            mTabs.addView(tab);
        }
        // Reset quietly: no callback is sent for this default selection.
        mSelected = 0;
        updateTabs();
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        mSelected = position;
        updateTabs();
        if (mListener != null) {
            mListener.onTabReselected(position);
        }
    }

    /**
     * Recolours every tab by comparing its index with mSelected, so exactly one tab is white as
     * long as mSelected is within range.
     */
    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == mSelected ? Color.WHITE : Color.GRAY);
        }
    }
}

/*
 * A RecyclerView whose measured height can be capped. A positive cap, set through the two-argument
 * constructor or setMaxHeight, replaces the parent's height constraint while measuring; zero or a
 * negative value leaves measuring unchanged.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, int mMaxHeight) {
        super(context);
        this.mMaxHeight = mMaxHeight;
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // With a cap of 600, the list may measure up to 600 pixels tall and scrolls past that,
        // whatever height the parent offered.
        super.onMeasure(widthSpec, mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // The new value is used on the next measure pass.
        mMaxHeight = maxHeight;
        postInvalidate();
    }
}

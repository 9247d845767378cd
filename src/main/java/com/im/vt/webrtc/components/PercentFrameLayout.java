/*
 * A ViewGroup that stacks every child that is not GONE in one rectangle given as percentages of
 * its own size. setPosition stores the four percentages and requests a new layout. onMeasure gives
 * each such child the exact size of that rectangle, and onLayout places them all at its origin, so
 * children overlap. Values are not range-checked; percentages summing past 100 put the rectangle
 * partly outside the view.
 */
package com.im.vt.webrtc.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays every child into one rectangle given in percent of this view: x, y, width and height.
 * Used to place the video renderers full screen or in a corner.
 */
public class PercentFrameLayout extends ViewGroup {

    private int xPercent = 0;
    private int yPercent = 0;
    private int widthPercent = 100;
    private int heightPercent = 100;

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPosition(int xPercent, int yPercent, int widthPercent, int heightPercent) {
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        requestLayout();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // The layout does not scroll, so there is no need to delay pressed state for its children.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // This view takes whatever size its parent offers, whatever the measure mode.
        setMeasuredDimension(width, height);
        // Integer percentage, rounded down: 1080 px at 30 percent gives a child 324 px wide.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width * widthPercent / 100, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height * heightPercent / 100, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // With width 1080, x 70 and width 30 the child spans 756 to 1080, the right-hand corner.
        int subLeft = width * xPercent / 100;
        int subTop = height * yPercent / 100;
        int subWidth = width * widthPercent / 100;
        int subHeight = height * heightPercent / 100;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(subLeft, subTop, subLeft + subWidth, subTop + subHeight);
            }
        }
    }
}

/*
 * Builds a title bar in code with five layers: a background view that fills the bar, a centred
 * middle slot kept 64 dp from each side, left and right slots at the edges, and a bottom line
 * drawn last. Each setter replaces a slot's content, first taking the new view out of any earlier
 * parent; passing null empties the slot. The bar is at least 48 dp high, and the background view
 * never adds to the bar's measured size.
 */
package com.framework.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Title bar with three slots (left, middle, right) over a background view, and a thin line along
 * its bottom edge. The slots are filled in code.
 */
public class NavigationBar extends FrameLayout {

    /**
     * A screen that owns a NavigationBar.
     */
    public interface IProvideNavigationBar {
        NavigationBar getNavigationBar();

        void setNavigationBar(NavigationBar navigationBar);
    }

    /**
     * Light grey, used until setBottomLineColor changes it.
     */
    private static final int DEFAULT_LINE_COLOR = 0xFFE5E5E5;

    private View placeBg;
    private FrameLayout leftContainer;
    private FrameLayout middleContainer;
    private FrameLayout rightContainer;
    private View bottomLine;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the slots exist whether the bar is created in code or
        // inflated from XML.
        init(context);
    }

    private void init(Context context) {
        // The bar stays 48 dp high even when every slot is empty.
        setMinimumHeight(dp(48));
        placeBg = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Sized by the bar, never sizing it: the bar wraps its slots.
                setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            }
        };
        // Added first, so it is drawn below every slot.
        addView(placeBg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        middleContainer = new FrameLayout(context);
        LayoutParams mlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 64 dp margins on both sides keep a long title from running under the left and right
        // slots.
        mlp.leftMargin = dp(64);
        mlp.rightMargin = dp(64);
        addView(middleContainer, mlp);
        leftContainer = new FrameLayout(context);
        // The side slots take the bar's full height and only as much width as their content needs.
        addView(leftContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        rightContainer = new FrameLayout(context);
        addView(rightContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(DEFAULT_LINE_COLOR);
        // The line is at least 1 px high: dp(0.5) at density 0.75 gives (int)0.875 = 0, which
        // Math.max raises to 1.
        addView(bottomLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)), Gravity.BOTTOM));
    }

    private static void put(FrameLayout slot, View view) {
        // Each slot holds at most one view; the old content is removed even when view is null.
        slot.removeAllViews();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        slot.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
    }

    public void setLeftView(View view) {
        put(leftContainer, view);
    }

    public void setMiddleView(View view) {
        // Works like put, except the middle view keeps its own height and is centred both ways.
        middleContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            middleContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setRightView(View view) {
        put(rightContainer, view);
    }

    /**
     * true hides the bottom line, false shows it.
     */
    public void setBottomView(boolean hide) {
        bottomLine.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setBottomLineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }

    /**
     * The view drawn behind the slots, for a background that can fade independently of the bar.
     */
    public View getPlaceBg() {
        return placeBg;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

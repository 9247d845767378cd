/*
 * Binds a scrollable row of wrap-width title tabs to either a ViewPager or a ViewPager2:
 * setViewPager and setViewPager2 detach any previous pager, collect titles, register a page
 * listener and rebuild the tabs through setTitles. Pager scrolling feeds onScrolled, which only
 * moves the indicator, while a settled page goes to select, which recolours titles, scrolls the
 * tab into the middle and informs the listener. Taps and setCurrentTab go through the bound pager,
 * so selection comes back via its page callback; with no pager they call select directly.
 */
package com.common.component.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.common.component.tablayout.listener.CustomTabEntity;
import com.common.component.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable row of text tabs bound to a ViewPager or ViewPager2, with a line under the current
 * tab. Tapping a tab turns the pager; turning the pager moves the selection.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> titles = new ArrayList<>();
    /**
     * At most one of the two pagers is set after binding; which one decides where taps and
     * setCurrentTab go.
     */
    private ViewPager viewPager;
    private ViewPager2 viewPager2;
    private OnTabSelectListener listener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private int currentTab;
    /**
     * Fraction from 0 toward 1 of the way from currentTab to the next tab, as reported by the
     * pager.
     */
    private float currentOffset;
    private float indicatorWidthDp = -1;
    private final float indicatorHeight;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = 0xAAFFFFFF;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab container to at least this view's width when the tabs are narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setClipChildren(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // Must run before the pager fields are overwritten, or the old pager would keep driving
        // this view.
        unbindPagers();
        viewPager = vp;
        viewPager2 = null;
        PagerAdapter adapter = vp.getAdapter();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence t = adapter.getPageTitle(i);
            // A missing page title becomes an empty tab rather than a null entry.
            list.add(t == null ? "" : t.toString());
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position, true);
            }
        };
        vp.addOnPageChangeListener(pageChangeListener);
        // Starts from the pager's current item so the highlighted tab matches the shown page.
        setTitles(list, vp.getCurrentItem());
    }

    /**
     * The tab titles come from the entities, in page order.
     */
    public void setViewPager2(ViewPager2 vp, List<? extends CustomTabEntity> tabs) {
        unbindPagers();
        viewPager2 = vp;
        viewPager = null;
        List<String> list = new ArrayList<>();
        for (CustomTabEntity tab : tabs) {
            list.add(tab.getTabTitle() == null ? "" : tab.getTabTitle());
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position, true);
            }
        };
        vp.registerOnPageChangeCallback(pageChangeCallback);
        setTitles(list, vp.getCurrentItem());
    }

    /**
     * Removes the callback from whichever pager is bound; the callers then replace the fields.
     */
    private void unbindPagers() {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (viewPager2 != null && pageChangeCallback != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    private void setTitles(List<String> list, int current) {
        titles.clear();
        titles.addAll(list);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) dp(20);
            tv.setPadding(pad, 0, pad, 0);
            tv.setOnClickListener(v -> onTabTapped(position));
            tabsContainer.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Clamped into range: e.g. 5 with three titles gives 2, and an empty list gives 0.
        currentTab = Math.max(0, Math.min(current, titles.size() - 1));
        currentOffset = 0;
        updateTabStyles();
    }

    /**
     * With a pager, the tap only turns the page; onTabSelect is sent later from onPageSelected
     * through select.
     */
    private void onTabTapped(int position) {
        if (listener != null) {
            listener.onTabClick(position);
        }
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else if (viewPager2 != null) {
            viewPager2.setCurrentItem(position);
        } else {
            select(position, true);
        }
    }

    /**
     * Only the indicator moves here; title colours change once the page is selected. position is
     * the page at the left, so dragging from page 2 back to 1 reports 1 with an offset falling
     * from near 1.
     */
    private void onScrolled(int position, float offset) {
        currentTab = position;
        currentOffset = offset;
        invalidate();
    }

    private void select(int position, boolean notify) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        // With notify set this is always true, because onScrolled may already have moved
        // currentTab to the position and a plain comparison would then drop the callback.
        boolean changed = position != currentTab || notify;
        currentTab = position;
        currentOffset = 0;
        updateTabStyles();
        scrollToCurrent();
        if (notify && changed && listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) tabsContainer.getChildAt(i);
            tv.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    /**
     * Centres the tab: with a 1000 px view, a tab at left 1200 and 200 px wide scrolls to 800;
     * HorizontalScrollView clamps targets below 0 or beyond the content.
     */
    private void scrollToCurrent() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * Unlike a tap, with no pager this selects without notifying; with a pager the listener hears
     * of it through onPageSelected if the page changes.
     */
    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else if (viewPager2 != null) {
            viewPager2.setCurrentItem(position);
        } else {
            select(position, false);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed indicator width in dp; a negative value makes it as wide as the tab.
     */
    public void setIndicatorWidth(float indicatorWidthDp) {
        this.indicatorWidthDp = indicatorWidthDp;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Coordinates are in the scrolled content, so the indicator moves with the tabs.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Interpolates toward the next tab: left 100 and next left 300 at offset 0.25 give 150.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // A fixed width keeps the interpolated centre; 20 dp at density 2 around centre 300 spans
        // 280 to 320.
        if (indicatorWidthDp >= 0) {
            float center = (left + right) / 2;
            float half = dp(indicatorWidthDp) / 2;
            left = center - half;
            right = center + half;
        }
        // Sits on the bottom padding edge, indicatorHeight (2 dp) tall.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}

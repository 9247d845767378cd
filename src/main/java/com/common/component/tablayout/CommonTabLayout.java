/*
 * Keeps a list of tab entities and a matching row of tab views: setTabData, setIconGravity and
 * setTextVisible each call rebuild, which recreates every tab view and then calls
 * updateTabSelection to apply icons and title colours for currentTab. Taps go to onTabTapped,
 * which reports the click and then either a reselect or a new selection through setCurrentTab. The
 * indicator is painted in dispatchDraw, after the children, from the current tab view's bounds, so
 * each change that moves it ends in invalidate.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.component.tablayout.listener.CustomTabEntity;
import com.common.component.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width tabs, each an icon and/or a title, not tied to a pager. Child 0 is the
 * LinearLayout holding the tab views; a line is drawn under the current tab while titles show.
 */
public class CommonTabLayout extends FrameLayout {
    /**
     * Child i of this container is the view for tabs.get(i); rebuild is the only place children
     * are added, which keeps the two aligned.
     */
    private final LinearLayout tabsContainer;
    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener listener;
    private int currentTab;
    private int iconGravity = Gravity.TOP;
    private boolean textVisible = true;
    private int textSelectColor = Color.WHITE;
    /**
     * White with partial alpha, so unselected titles look dimmed.
     */
    private int textUnselectColor = 0xAAFFFFFF;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.WHITE);
    }

    /**
     * Where the icon sits against the title: TOP or BOTTOM stack them, anything else puts them
     * side by side (icon after the title only for RIGHT/END).
     */
    public void setIconGravity(int gravity) {
        this.iconGravity = gravity;
        rebuild();
    }

    public void setTextVisible(boolean visible) {
        this.textVisible = visible;
        rebuild();
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY");
        }
        tabs.clear();
        tabs.addAll(tabEntities);
        // A still-valid selection survives new data; e.g. currentTab 3 with a new list of 2 tabs
        // falls back to 0.
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        rebuild();
    }

    /**
     * Every call throws away the old tab views, so views returned earlier by getTabView,
     * getIconView or getTitleView no longer belong to the layout.
     */
    private void rebuild() {
        tabsContainer.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            CustomTabEntity entity = tabs.get(i);
            LinearLayout tab = new LinearLayout(context);
            // Only TOP and BOTTOM stack icon and title; LEFT, START, RIGHT, END or any other value
            // gives a horizontal tab.
            boolean vertical = iconGravity == Gravity.TOP || iconGravity == Gravity.BOTTOM;
            tab.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            // Icon visibility is fixed here and updateTabSelection only sets images on visible
            // icons, so a tab whose unselected icon is 0 shows no icon even when selected.
            icon.setVisibility(entity.isIconVisible() && entity.getTabUnselectedIcon() != 0 ? View.VISIBLE : View.GONE);
            TextView title = new TextView(context);
            title.setText(entity.getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setGravity(Gravity.CENTER);
            title.setVisibility(textVisible ? View.VISIBLE : View.GONE);
            boolean iconAfter = iconGravity == Gravity.BOTTOM || iconGravity == Gravity.RIGHT || iconGravity == Gravity.END;
            LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (iconAfter) {
                tab.addView(title, wrap);
                // Each child gets its own LayoutParams copy rather than sharing one object.
                tab.addView(icon, new LinearLayout.LayoutParams(wrap));
            } else {
                tab.addView(icon, wrap);
                tab.addView(title, new LinearLayout.LayoutParams(wrap));
            }
            tab.setOnClickListener(v -> onTabTapped(position));
            // Width 0 with weight 1 splits the row equally, e.g. 4 tabs in 1080 px get 270 px
            // each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    /**
     * onTabClick always fires first; setCurrentTab runs before onTabSelect so getCurrentTab
     * already returns the new position inside that callback.
     */
    private void onTabTapped(int position) {
        if (listener != null) {
            listener.onTabClick(position);
        }
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            // Indexes tabs by child position, relying on rebuild having created one child per
            // entity.
            CustomTabEntity entity = tabs.get(i);
            ImageView icon = getIconView(i);
            int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // A zero resource leaves whatever image the icon last had, e.g. a selected icon of 0
            // keeps showing the unselected image.
            if (icon.getVisibility() == View.VISIBLE && res != 0) {
                icon.setImageResource(res);
            }
            getTitleView(i).setTextColor(selected ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    /**
     * Selects the tab without telling the listener.
     */
    public void setCurrentTab(int position) {
        // Out-of-range positions, including any call before setTabData, are ignored silently.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentTab = position;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public View getTabView(int position) {
        return tabsContainer.getChildAt(position);
    }

    public ImageView getIconView(int position) {
        // Found by type, since the icon may be the first or second child depending on iconGravity.
        ViewGroup tab = (ViewGroup) tabsContainer.getChildAt(position);
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof ImageView) {
                return (ImageView) tab.getChildAt(i);
            }
        }
        return null;
    }

    public TextView getTitleView(int position) {
        ViewGroup tab = (ViewGroup) tabsContainer.getChildAt(position);
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof TextView) {
                return (TextView) tab.getChildAt(i);
            }
        }
        return null;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabSelection();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt yields null when currentTab has no view, e.g. before any data.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || !textVisible) {
            return;
        }
        // 2 dp in pixels, e.g. 6 px at density 3, drawn along the bottom edge between the current
        // tab's left and right.
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}

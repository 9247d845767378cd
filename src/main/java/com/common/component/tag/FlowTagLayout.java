/*
 * Turns each adapter item into a child view on reload, which runs on setAdapter and on each change
 * the adapter reports, and wraps those children into lines with the same rule in onMeasure and
 * onLayout. Selected positions live in one sorted list, seeded from adapters that implement
 * OnInitSelectedPosition, changed by taps in onTagClick and mirrored onto each child by
 * refreshSelection. After each tap that changes the list the listener receives a copy.
 */
package com.common.component.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags from a ListAdapter laid out left to right, wrapping to new lines. In single or multiple
 * check mode a tap selects or deselects a tag (View.setSelected) and the listener gets the
 * selected positions; in multiple mode at most tagCount tags may be selected (0 = no limit).
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    /**
     * setTagCheckedMode takes any int; a value other than these three behaves like multiple mode
     * in both reload and onTagClick.
     */
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    private int tagCheckedMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Checked only when a tap adds a tag, so initial selections from the adapter are not capped.
     */
    private int tagCount;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Child positions, kept in ascending order by refreshSelection.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int mode) {
        this.tagCheckedMode = mode;
    }

    public void setTagCount(int count) {
        this.tagCount = count;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            // The old adapter stops reloading this layout once replaced.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reload();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public List<Integer> getSelectedList() {
        // A copy, so callers cannot change the internal list.
        return new ArrayList<>(selected);
    }

    private void reload() {
        removeAllViews();
        // Every reload starts from an empty selection, so a data change drops taps made so far
        // unless the adapter marks those positions again.
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is recycled: a null convertView asks the adapter for a fresh view each time.
            final View child = adapter.getView(i, null, this);
            boolean initSelected = adapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) adapter).isSelectedPosition(i);
            if (initSelected && tagCheckedMode != FLOW_TAG_CHECKED_NONE) {
                if (tagCheckedMode == FLOW_TAG_CHECKED_SINGLE) {
                    // In single mode a later marked position replaces an earlier one, e.g. marked
                    // 1 and 3 leave only 3.
                    selected.clear();
                }
                selected.add(i);
            }
            child.setSelected(selected.contains(i));
            child.setOnClickListener(v -> onTagClick(position));
            addView(child);
        }
        refreshSelection();
    }

    private void onTagClick(int position) {
        if (tagCheckedMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        Integer p = position;
        // p is boxed so remove takes an object and drops that value, not the element at that
        // index; in single mode this leaves nothing selected.
        if (selected.contains(p)) {
            selected.remove(p);
        } else if (tagCheckedMode == FLOW_TAG_CHECKED_SINGLE) {
            selected.clear();
            selected.add(p);
        } else if (tagCount <= 0 || selected.size() < tagCount) {
            selected.add(p);
        } else {
            return;
        }
        refreshSelection();
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, getSelectedList());
        }
    }

    private void refreshSelection() {
        java.util.Collections.sort(selected);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Content width available per line; an unspecified width never wraps.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The non-empty line check means a child wider than maxLine still gets a line of its
            // own instead of an empty line before it.
            if (lineWidth > 0 && lineWidth + cw > maxLine) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            // With maxLine 300 and children 120, 120 and 100 wide, lines hold 240 and 100, so
            // usedWidth is 240.
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // An exact width is used as given; otherwise the widest line plus padding, which
        // resolveSize caps under AT_MOST.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure, with x past the left padding meaning the line already
            // holds a child.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Margin params throughout, because onMeasure and onLayout cast each child's params;
     * checkLayoutParams makes addView convert any other kind.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

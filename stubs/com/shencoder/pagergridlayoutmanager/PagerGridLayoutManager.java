// Stand-in for PagerGridLayoutManager (com.shencoder.pagergridlayoutmanager, not served here): only the members this app calls.
package com.shencoder.pagergridlayoutmanager;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns (filled row by row), pages side by side
 * (HORIZONTAL) or stacked (VERTICAL); scrolling always settles on a whole page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    private int rows, columns;
    private int orientation = RecyclerView.HORIZONTAL;
    private int maxScrollOnFlingDuration = 200;
    private boolean handlingSlidingConflictsEnabled;
    private int offset;
    private int pagerCount = -1;
    private int currentPagerIndex = -1;
    private PagerChangedListener pagerChangedListener;
    private RecyclerView recyclerView;

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int v = orientation == RecyclerView.HORIZONTAL ? velocityX : velocityY;
            if (v == 0 || recyclerView == null || Math.abs(v) < recyclerView.getMinFlingVelocity()) return false;
            int page = Math.round(offset / (float) Math.max(1, pageSize()));
            smoothScrollToPage(page + (v > 0 ? 1 : -1));
            return true;
        }
    };

    private final RecyclerView.OnItemTouchListener conflictHandler = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (handlingSlidingConflictsEnabled && e.getActionMasked() == MotionEvent.ACTION_DOWN && pagerCount > 1) {
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };

    public PagerGridLayoutManager(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        this.pagerChangedListener = listener;
    }

    public int getRows() { return rows; }

    public void setRows(int rows) {
        if (rows < 1 || rows == this.rows) return;
        this.rows = rows;
        requestLayout();
    }

    public int getColumns() { return columns; }

    public void setColumns(int columns) {
        if (columns < 1 || columns == this.columns) return;
        this.columns = columns;
        requestLayout();
    }

    public int getOrientation() { return orientation; }

    public void setOrientation(int orientation) {
        if (orientation == this.orientation) return;
        this.orientation = orientation;
        offset = 0;
        requestLayout();
    }

    public int getMaxScrollOnFlingDuration() { return maxScrollOnFlingDuration; }

    public void setMaxScrollOnFlingDuration(int duration) { this.maxScrollOnFlingDuration = duration; }

    public boolean isHandlingSlidingConflictsEnabled() { return handlingSlidingConflictsEnabled; }

    public void setHandlingSlidingConflictsEnabled(boolean enabled) { this.handlingSlidingConflictsEnabled = enabled; }

    /** Index of the page shown, or -1 while there are no items. */
    public int getCurrentPagerIndex() { return currentPagerIndex; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.setOnFlingListener(flingListener);
        view.addOnItemTouchListener(conflictHandler);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (view.getOnFlingListener() == flingListener) view.setOnFlingListener(null);
        view.removeOnItemTouchListener(conflictHandler);
        recyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() { return orientation == RecyclerView.HORIZONTAL; }

    @Override
    public boolean canScrollVertically() { return orientation == RecyclerView.VERTICAL; }

    private int pageSize() {
        return orientation == RecyclerView.HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pages() {
        return (getItemCount() + rows * columns - 1) / (rows * columns);
    }

    private int maxOffset() {
        return Math.max(0, (pages() - 1) * pageSize());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            updatePagers();
            return;
        }
        if (state.isPreLayout()) return;
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
        updatePagers();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int next = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = next - offset;
        offset = next;
        if (consumed != 0) fill(recycler);
        return consumed;
    }

    /** Lays out the items of the pages that intersect the viewport, recycling the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageSize = pageSize();
        int perPage = rows * columns;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (pageSize > 0 && width > 0 && height > 0) {
            boolean horizontal = orientation == RecyclerView.HORIZONTAL;
            int itemW = width / columns, itemH = height / rows;
            int firstPage = offset / pageSize;
            int lastPage = (offset + pageSize - 1) / pageSize;
            int end = Math.min(getItemCount(), (lastPage + 1) * perPage);
            for (int i = firstPage * perPage; i < end; i++) {
                int page = i / perPage, idx = i % perPage;
                int left = getPaddingLeft() + (idx % columns) * itemW + (horizontal ? page * pageSize - offset : 0);
                int top = getPaddingTop() + (idx / columns) * itemH + (horizontal ? 0 : page * pageSize - offset);
                View child = recycler.getViewForPosition(i);
                addView(child);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                android.graphics.Rect insets = new android.graphics.Rect();
                calculateItemDecorationsForChild(child, insets);
                int w = itemW - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
                int h = itemH - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
                child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, w), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, h), View.MeasureSpec.EXACTLY));
                layoutDecoratedWithMargins(child, left, top, left + itemW, top + itemH);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) return;
        int pageSize = pageSize();
        if (pageSize <= 0) return;
        int page = Math.round(offset / (float) pageSize);
        if (page * pageSize != offset) smoothScrollToPage(page);
        else updatePagers();
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) return;
        offset = position / (rows * columns) * Math.max(0, pageSize());
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScrollToPage(position / (rows * columns));
    }

    private void smoothScrollToPage(int page) {
        if (recyclerView == null) return;
        page = Math.max(0, Math.min(page, pages() - 1));
        int dist = page * pageSize() - offset;
        if (dist == 0) {
            updatePagers();
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) recyclerView.smoothScrollBy(dist, 0, null, maxScrollOnFlingDuration);
        else recyclerView.smoothScrollBy(0, dist, null, maxScrollOnFlingDuration);
    }

    private void updatePagers() {
        int count = pages();
        if (count != pagerCount) {
            pagerCount = count;
            if (pagerChangedListener != null) pagerChangedListener.onPagerCountChanged(count);
        }
        int pageSize = pageSize();
        int index = count == 0 ? -1 : pageSize <= 0 ? 0 : Math.min(count - 1, Math.round(offset / (float) pageSize));
        if (index != currentPagerIndex) {
            int pre = currentPagerIndex;
            currentPagerIndex = index;
            if (pagerChangedListener != null) pagerChangedListener.onPagerIndexSelected(pre, index);
        }
    }
}

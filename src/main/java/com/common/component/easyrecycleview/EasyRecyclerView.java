/*
 * Frame that stacks a SwipeRefreshLayout holding a RecyclerView under three hidden page frames
 * (progress, empty, error) and switches which one shows. A data observer on the current adapter
 * calls update on every change, showing the empty page when dataCount is zero and the list
 * otherwise. The show methods choose a page by hand but fall back to the list when that page has
 * no content. Many methods pass straight to the inner RecyclerView, and dispatchTouchEvent watches
 * each gesture to report its first sideways drag.
 */
package com.common.component.easyrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;

/**
 * A RecyclerView inside a pull-to-refresh layout, with progress, empty and error pages that take
 * its place. When the adapter runs out of rows the empty page shows (if one was set), and it goes
 * away as soon as rows arrive.
 */
public class EasyRecyclerView extends FrameLayout {

    protected SwipeRefreshLayout mPtrLayout;
    protected RecyclerView mRecycler;
    protected FrameLayout mProgressView;
    protected FrameLayout mEmptyView;
    protected FrameLayout mErrorView;
    /**
     * Set by setmHorizontalListener; while it is null, dispatchTouchEvent tracks nothing.
     */
    private HorizontalListener mHorizontalListener;
    private boolean halfMode;
    /**
     * Touch slop in pixels, read once; a drag must exceed it to count as sideways.
     */
    private final int touchSlop;
    /**
     * Down position and the once-per-gesture flag of dispatchTouchEvent, reset on each
     * ACTION_DOWN.
     */
    private float downX, downY;
    private boolean horizontalNotified;
    /**
     * Observer on the current adapter, kept so attach can unregister it when the adapter changes.
     */
    private RecyclerView.AdapterDataObserver observer;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initView(context);
    }

    private void initView(Context context) {
        mPtrLayout = new SwipeRefreshLayout(context);
        // Pull-to-refresh and load-more start off; setRefreshListener turns refresh on.
        mPtrLayout.setEnableRefresh(false);
        mPtrLayout.setEnableLoadMore(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pages are added after mPtrLayout, so within this frame they draw on top of the list.
        mProgressView = page(context);
        mEmptyView = page(context);
        mErrorView = page(context);
    }

    private FrameLayout page(Context context) {
        FrameLayout page = new FrameLayout(context);
        page.setVisibility(View.GONE);
        addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    // ---- pages ----

    private static void setPage(FrameLayout page, View view) {
        page.removeAllViews();
        if (view != null) {
            // A view still attached elsewhere is first taken from its parent, since addView
            // rejects a view that already has one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            page.addView(view);
        }
    }

    private void setPage(FrameLayout page, @LayoutRes int layout) {
        page.removeAllViews();
        // Layout 0 just empties the page; otherwise the layout is inflated straight into the page,
        // whose first child the getters return.
        if (layout != 0) {
            LayoutInflater.from(getContext()).inflate(layout, page);
        }
    }

    public void setProgressView(View view) {
        setPage(mProgressView, view);
    }

    public void setProgressView(@LayoutRes int layout) {
        setPage(mProgressView, layout);
    }

    public void setEmptyView(View view) {
        setPage(mEmptyView, view);
    }

    public void setEmptyView(@LayoutRes int layout) {
        setPage(mEmptyView, layout);
    }

    public void setErrorView(View view) {
        setPage(mErrorView, view);
    }

    public void setErrorView(@LayoutRes int layout) {
        setPage(mErrorView, layout);
    }

    public View getProgressView() {
        // Each getter returns the page's first child, or null when no view or layout was set.
        return mProgressView.getChildCount() > 0 ? mProgressView.getChildAt(0) : null;
    }

    public View getEmptyView() {
        return mEmptyView.getChildCount() > 0 ? mEmptyView.getChildAt(0) : null;
    }

    public View getErrorView() {
        return mErrorView.getChildCount() > 0 ? mErrorView.getChildAt(0) : null;
    }

    private void hideAll() {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        // hideAll also stops the refresh spinner and makes the list INVISIBLE rather than GONE, so
        // it keeps its size.
        mPtrLayout.setRefreshing(false);
        mRecycler.setVisibility(View.INVISIBLE);
    }

    private void showPage(FrameLayout page) {
        // A page with no content is never shown: showEmpty without an empty view set shows the
        // list instead.
        if (page.getChildCount() > 0) {
            hideAll();
            page.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showProgress() {
        showPage(mProgressView);
    }

    public void showEmpty() {
        showPage(mEmptyView);
    }

    public void showError() {
        showPage(mErrorView);
    }

    /**
     * Unlike hideAll, this leaves a running refresh spinner alone.
     */
    public void showRecycler() {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
    }

    // ---- adapter ----

    public void setAdapter(RecyclerView.Adapter adapter) {
        // attach must run before mRecycler.setAdapter, because it reads the old adapter from
        // mRecycler to unregister the old observer; update then shows the empty page at once if
        // there are no rows.
        attach(adapter);
        mRecycler.setAdapter(adapter);
        showRecycler();
        update(adapter);
    }

    /**
     * Shows the progress page until the adapter first changes; an adapter that already has rows
     * is shown at once.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        mRecycler.setAdapter(adapter);
        // The progress page stays until an observer callback runs update, which then picks the
        // empty page or the list.
        if (dataCount(adapter) == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    private void attach(final RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null && observer != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        // Each new adapter gets a new observer; every callback recomputes the whole state through
        // update, whatever range changed.
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update(adapter);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                update(adapter);
            }
        };
        // A null adapter only unregisters the old observer and registers nothing.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    private static int dataCount(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter a = (RecyclerArrayAdapter) adapter;
            // Headers and footers count as rows: an adapter with no items but one header gives 1
            // and shows the list, not the empty page.
            return a.getCount() + a.getHeaderCount() + a.getFooterCount();
        }
        return adapter.getItemCount();
    }

    private void update(RecyclerView.Adapter adapter) {
        if (dataCount(adapter) == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    /**
     * Empties the adapter's data rows (headers and footers stay).
     */
    public void clear() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        // Adapters of any other type are left as they are.
        if (adapter instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter) adapter).clear();
        }
    }

    /**
     * Marks that the list was pulled past its end (set after a load-more gesture, cleared when a
     * new drag starts toward the beginning).
     */
    public void halfMode(boolean half) {
        this.halfMode = half;
    }

    public boolean isHalfMode() {
        return halfMode;
    }

    // ---- refresh ----

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Setting a listener also turns pull-to-refresh on; setRefreshDisable turns it off but
        // keeps the listener.
        mPtrLayout.setEnableRefresh(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshDisable() {
        mPtrLayout.setEnableRefresh(false);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    // ---- RecyclerView passthrough ----

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycler.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.removeItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return mRecycler.getItemAnimator();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.removeOnScrollListener(listener);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Replaces every scroll listener, including ones added through addOnScrollListener.
        mRecycler.clearOnScrollListeners();
        mRecycler.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        mRecycler.smoothScrollToPosition(position);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecycler.setHasFixedSize(hasFixedSize);
    }

    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        mRecycler.setPadding(left, top, right, bottom);
    }

    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        // The null checks cover calls made from the superclass constructor, which runs before
        // mRecycler is assigned.
        if (mRecycler != null) {
            mRecycler.setClipToPadding(clipToPadding);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        if (mRecycler != null) {
            mRecycler.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Touch listeners go to the list, not this frame, so touches on a shown page do not reach
        // them.
        mRecycler.setOnTouchListener(listener);
    }

    // ---- item drag ----

    private androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;

    public void enableItemDrag(androidx.recyclerview.widget.ItemTouchHelper.Callback callback) {
        // Any earlier helper is detached first, so at most one drag helper is attached to the
        // list.
        disableItemDrag();
        itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecycler);
    }

    public void disableItemDrag() {
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
    }

    // ---- horizontal drag ----

    public void setmHorizontalListener(HorizontalListener listener) {
        this.mHorizontalListener = listener;
    }

    /**
     * Reports a sideways drag (past the touch slop and wider than tall) once per gesture; the
     * events still go to the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHorizontalListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    horizontalNotified = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    // Example: with touchSlop 8, a move of dx 20 and dy 5 reports once, later
                    // moves in that gesture report nothing, and a move of dx 20 and dy 30 does not
                    // report at that point.
                    if (!horizontalNotified && dx > touchSlop && dx > dy) {
                        horizontalNotified = true;
                        mHorizontalListener.onViewHorizontalScroll();
                    }
                    break;
                default:
                    break;
            }
        }
        // Events go on to the children in every case; the listener never consumes them.
        return super.dispatchTouchEvent(ev);
    }
}

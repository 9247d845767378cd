/*
 * Presenter side of a list screen with a title bar. It builds one RecyclerArrayAdapter per view,
 * and that adapter hands row creation and view types back to the view's getViewHolder and
 * getViewType. It is also the load-more and pull-to-refresh listener, with empty handlers for
 * subclasses to fill in. The adapter lives until onDestroyView, so getAdapter must only be called
 * once the view has its context.
 */
package com.framework.mvp.expansion.list;

import android.content.Context;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.framework.mvp.expansion.BasePresenter;

import java.util.List;

/**
 * 带标题栏的列表Fragment的Presenter基类：持有列表的Adapter，行由 View 的 getViewHolder 创建
 */
public class NavigationListFragmentPresenter<T extends NavigationListFragment, M> extends BasePresenter<T> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page counter kept for subclasses; nothing in this class changes it.
     */
    public int currentPage = 0;
    /**
     * Cached adapter; it is null between onDestroyView and the next getAdapter call.
     */
    public RecyclerArrayAdapter adapter;
    /**
     * Once true, the view skips the progress page.
     */
    public boolean dataLoaded;

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Built once per view: onDestroyView drops it, so the next view gets one with its own context.
     * Asking before the view has built its list (context still null) is an error.
     */
    @SuppressWarnings("unchecked")
    public RecyclerArrayAdapter<M> getAdapter() {
        if (getView() != null && getView().context == null) {
            throw new RuntimeException("you shouldn't use getView() at Presenter's onCreate(),onCreateView() may invoke more than once,you should put the config code into onCreateView()");
        }
        // The first call after each onDestroyView builds a new adapter through createDataAdapter,
        // which subclasses may override.
        if (adapter == null) {
            adapter = createDataAdapter();
        }
        return adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter stops it from holding the destroyed view's context; the next
        // getAdapter builds a new one.
        adapter = null;
    }

    /**
     * Default factory; it reads getView().context, so the view must be attached.
     */
    public RecyclerArrayAdapter<M> createDataAdapter() {
        return new DataAdapter<M>(getView().context);
    }

    /**
     * Inner, non-static class, so each row callback can reach the presenter and through it the
     * current view.
     */
    public class DataAdapter<M> extends RecyclerArrayAdapter<M> {
        public DataAdapter(Context context) {
            super(context);
        }

        public DataAdapter(Context context, List<M> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is looked up on every call, so rows come from whichever view is attached at
            // that moment.
            return NavigationListFragmentPresenter.this.getView().getViewHolder(parent, viewType);
        }

        @Override
        public int getViewType(int position) {
            return NavigationListFragmentPresenter.this.getView().getViewType(position);
        }
    }
}

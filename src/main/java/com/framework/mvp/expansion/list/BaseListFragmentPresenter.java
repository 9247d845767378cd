/*
 * Presenter that owns a list's adapter and paging state and receives refresh and load-more
 * callbacks as empty hooks for subclasses. getAdapter creates the adapter lazily through
 * createAdapter and caches it until onDestroyView clears it, so each new view gets a fresh one.
 * The default DataAdapter defers holder creation and view types to the attached BaseListFragment.
 */
package com.framework.mvp.expansion.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.framework.mvp.expansion.BasePresenter;

import java.util.List;

/**
 * 包含一个列表的Presenter 基类
 */
public class BaseListFragmentPresenter<T extends BaseListFragment, M> extends BasePresenter<T> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts at 0 and is not changed in this class; subclasses track paging with it.
     */
    public int currentPage = 0;
    public RecyclerArrayAdapter adapter;
    /**
     * The fragment reads this to decide whether to show the progress view; only the constructor
     * writes it here.
     */
    public boolean dataLoaded;

    public BaseListFragmentPresenter() {
        dataLoaded = false;
    }

    @Override
    public void onLoadMore() {

    }

    public RecyclerArrayAdapter<M> getAdapter() {
        // A view whose context is still null has not run getFragmentView yet, so building an
        // adapter now would use a null context.
        if (getView() != null && getView().context == null) {
            throw new RuntimeException("you shouldn't use getView() at Presenter's onCreate(),onCreateView() may invoke more than once,you should put the config code into onCreateView()");
        }
        if (adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }

    public RecyclerArrayAdapter<M> createAdapter() {
        return new DataAdapter<M>(getView().context);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCreateView(@NonNull T view) {
        super.onCreateView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache makes the next getAdapter call build a new adapter tied to the new
        // view's context.
        adapter = null;
    }

    public class DataAdapter<M> extends RecyclerArrayAdapter<M> {
        public DataAdapter(Context context) {
            super(context);
        }

        public DataAdapter(Context context, List<M> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Each call is resolved against whichever view is attached now, so it needs an
            // attached view.
            return BaseListFragmentPresenter.this.getView().getViewHolder(parent, viewType);
        }

        @Override
        public int getViewType(int position) {
            return BaseListFragmentPresenter.this.getView().getViewType(position);
        }
    }

}

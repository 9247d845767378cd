/*
 * Backs the navigation list activity. It creates and keeps the list adapter, whose rows and view
 * types come from the activity. It receives refresh and load-more callbacks that stay empty until
 * overridden. ListHelper reads dataLoaded when it attaches the adapter, and registers this
 * presenter as listener when the config enables refresh or load-more.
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
 * 带标题栏的列表Activity的Presenter基类：持有列表的Adapter，行由 View 的 getViewHolder 创建
 */
public class NavigationListActivityPresenter<T extends NavigationListActivity, M> extends BasePresenter<T> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public int currentPage = 0;
    /**
     * Cache used by getAdapter; setting it to null makes the next call build a new adapter through
     * createDataAdapter.
     */
    public RecyclerArrayAdapter adapter;
    /** Subclasses that build their own adapter in getAdapter keep it here. */
    protected RecyclerArrayAdapter mAdapter;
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
     * Built once and kept for the presenter's life.
     */
    @SuppressWarnings("unchecked")
    public RecyclerArrayAdapter<M> getAdapter() {
        if (adapter == null) {
            adapter = createDataAdapter();
        }
        return adapter;
    }

    public RecyclerArrayAdapter<M> createDataAdapter() {
        // The activity returned by getView() serves as the adapter's Context.
        return new DataAdapter<M>(getView());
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
            // Each new row's holder comes from the activity, with the viewType from getViewType.
            return NavigationListActivityPresenter.this.getView().getViewHolder(parent, viewType);
        }

        @Override
        public int getViewType(int position) {
            return NavigationListActivityPresenter.this.getView().getViewType(position);
        }
    }
}

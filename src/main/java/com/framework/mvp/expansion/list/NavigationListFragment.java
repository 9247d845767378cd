/*
 * Puts a list under a fragment's title bar. Its onCreateView reads the config once, builds the
 * content with ListHelper, wires the list to the presenter and attaches the presenter's adapter.
 * The refresh, load-more and error methods check isAdded as well as the list. A presenter that
 * calls them after the fragment is detached therefore changes nothing.
 */
package com.framework.mvp.expansion.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.expansion.NavigationBarFragment;

/**
 * 带标题栏和列表的Fragment基类：列表是标题栏下的内容，配置与 BaseListFragment 相同
 */
public abstract class NavigationListFragment<T extends NavigationListFragmentPresenter, M> extends NavigationBarFragment<T> {
    private EasyRecyclerView mListView;
    private ListConfig mListConfig;
    /**
     * Set when the list is built; the presenter's getAdapter needs it.
     */
    public Context context;
    public View contentView;

    /**
     * Subclasses should start from this clone and change it, so that ListConfig.Default is left
     * untouched.
     */
    public ListConfig getConfig() {
        return ListConfig.Default.clone();
    }

    /**
     * 获取自定义的Layout；需含 id 为 recycler 的 EasyRecyclerView
     */
    public int getLayout() {
        return 0;
    }

    public int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    @Override
    public void loadData() {
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // getContext() is null while the fragment is not attached, so this hook must run while
        // attached; every ListHelper call below uses this value.
        context = getContext();
        mListConfig = getConfig();
        // With a null container, the inflated root's layout_* attributes are dropped.
        contentView = ListHelper.createContent(context, null, getLayout(), mListConfig);
        mListView = ListHelper.findRecycler(contentView, context);
        ListHelper.initList(context, mListView, mListConfig, getPresenter());
        NavigationListFragmentPresenter presenter = getPresenter();
        // dataLoaded decides between opening on the progress page and attaching the adapter
        // directly.
        ListHelper.setAdapter(mListView, mListConfig, presenter.dataLoaded, presenter.getAdapter());
        return contentView;
    }

    public EasyRecyclerView getListView() {
        return mListView;
    }

    public final void requestRefresh() {
        if (isAdded() && mListView != null) {
            mListView.getSwipeToRefresh().autoRefresh();
        }
    }

    public final void stopRefresh(boolean success) {
        if (isAdded() && mListView != null) {
            mListView.getSwipeToRefresh().finishRefresh(success);
        }
    }

    public final void stopRefresh() {
        if (isAdded() && mListView != null) {
            mListView.getSwipeToRefresh().finishRefresh();
        }
    }

    public final void stopLoadMore(boolean success) {
        if (isAdded() && mListView != null) {
            mListView.getSwipeToRefresh().finishLoadMore(success);
        }
    }

    public final void stopLoadMore() {
        if (isAdded() && mListView != null) {
            mListView.getSwipeToRefresh().finishLoadMore();
        }
    }

    public final void finishLoadMoreWithNoMoreData() {
        if (isAdded() && mListView != null) {
            mListView.getSwipeToRefresh().finishLoadMoreWithNoMoreData();
        }
    }

    public void showError() {
        if (isAdded() && mListView != null) {
            mListView.showError();
        }
    }
}

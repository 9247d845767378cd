/*
 * Puts a list under the title bar. NavigationBarActivity.onCreate calls onCreateView, which builds
 * the content with ListHelper and returns it to be added to the content frame. setUpList finds the
 * recycler, wires it to the presenter and sets the adapter. A subclass that overrides onCreateView
 * with its own body can still get a list: after onCreate, getListView looks for a view with id
 * recycler inside the content frame. The refresh and load-more methods do nothing until mListView
 * exists.
 */
package com.framework.mvp.expansion.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.R;
import com.framework.mvp.expansion.NavigationBarActivity;

/**
 * 带标题栏和列表的Activity基类：列表与空、错、进度页由 getConfig() 决定，数据由 Presenter 的 Adapter 提供
 */
public abstract class NavigationListActivity<T extends NavigationListActivityPresenter, M> extends NavigationBarActivity<T> {
    private EasyRecyclerView mListView;
    private ListConfig mListConfig;
    /**
     * Holds the view that onCreateView returns. It stays null when a subclass supplies its own
     * body, which is how getListView tells the two cases apart.
     */
    public View contentView;

    /**
     * 获取本Activity的配置；子类应返回 super 的克隆再修改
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

    /**
     * Called through the presenter's DataAdapter to pick each row's type.
     */
    public int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    /**
     * The list (or the config's container layout holding it) is the body under the title bar.
     */
    @Override
    public View onCreateView(Bundle savedInstanceState) {
        mListConfig = getConfig();
        // getContentView() only lends layout params here; NavigationBarActivity adds the returned
        // contentView to that frame.
        setUpList(ListHelper.createContent(this, getContentView(), getLayout(), mListConfig));
        return contentView;
    }

    private void setUpList(View content) {
        // onCreateView sets the config first; this covers the getListView path, where the default
        // onCreateView did not run.
        if (mListConfig == null) {
            mListConfig = getConfig();
        }
        // Setting contentView marks the list as built, so getListView will not set it up again.
        contentView = content;
        mListView = ListHelper.findRecycler(contentView, this);
        ListHelper.initList(this, mListView, mListConfig, getPresenter());
        NavigationListActivityPresenter presenter = getPresenter();
        ListHelper.setAdapter(mListView, mListConfig, presenter.dataLoaded, presenter.getAdapter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets getListView set up a recycler that a subclass's own body placed in the content
        // frame.
        getListView();
    }

    /**
     * A screen that builds its own body in onCreateView still holds the list (id recycler) in it.
     */
    public EasyRecyclerView getListView() {
        // Sets up at most once. Both fields are null only if neither the default onCreateView nor
        // an earlier call built the list, and setUpList sets both.
        if (mListView == null && contentView == null && getContentView() != null
                && getContentView().findViewById(R.id.recycler) != null) {
            // The whole content frame becomes contentView, and findRecycler searches it for id
            // recycler.
            setUpList(getContentView());
        }
        return mListView;
    }

    /**
     * Calls made before the list is set up are ignored.
     */
    public final void requestRefresh() {
        if (mListView != null) {
            mListView.getSwipeToRefresh().autoRefresh();
        }
    }

    public final void stopRefresh(boolean success) {
        if (mListView != null) {
            mListView.getSwipeToRefresh().finishRefresh(success);
        }
    }

    public final void stopRefresh() {
        if (mListView != null) {
            mListView.getSwipeToRefresh().finishRefresh();
        }
    }

    public final void stopLoadMore(boolean success) {
        if (mListView != null) {
            mListView.getSwipeToRefresh().finishLoadMore(success);
        }
    }

    public final void stopLoadMore() {
        if (mListView != null) {
            mListView.getSwipeToRefresh().finishLoadMore();
        }
    }

    /**
     * 加载完成并且没有更多数据
     */
    public final void finishLoadMoreWithNoMoreData() {
        if (mListView != null) {
            mListView.getSwipeToRefresh().finishLoadMoreWithNoMoreData();
        }
    }

    public void showError() {
        if (mListView != null) {
            mListView.showError();
        }
    }
}

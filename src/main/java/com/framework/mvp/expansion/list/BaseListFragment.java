/*
 * Fragment base that builds a pull-to-refresh list in getFragmentView. It picks a content layout,
 * finds the EasyRecyclerView with id recycler, and applies the ListConfig flags for refresh,
 * load-more, progress, error and empty views and navigation-bar padding. It then attaches the
 * presenter's adapter. Refresh and load-more gestures go to the presenter, and the presenter's
 * DataAdapter calls back into getViewHolder and getViewType. The public stop and finish methods
 * let the presenter end those gestures, and they do nothing while no list view exists.
 */
package com.framework.mvp.expansion.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.common.util.Utils;
import com.framework.mvp.R;
import com.framework.mvp.core.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 包含列表的Fragment基类
 */
public abstract class BaseListFragment<T extends BaseListFragmentPresenter, M> extends BaseFragment<T> {
    /**
     * Assigned by findRecycler during getFragmentView and null before that, which is why the
     * public control methods check it.
     */
    private EasyRecyclerView mListView;
    private RecyclerArrayAdapter mAdapter;
    /**
     * Set first in getFragmentView; the presenter's getAdapter throws while this is null, and
     * DataAdapter is built with it.
     */
    public Context context;
    /**
     * Read once per view creation from getConfig and used by createRecycler and initList.
     */
    private ListConfig mListConfig;

    /**
     * 获取本fragment的一些配置
     */
    public ListConfig getConfig() {
        // Subclasses override this to supply their own flags and views; it is called each time the
        // view is built.
        return ListConfig.Default.clone();
    }

    @Override
    public int getFragmentLayout() {
        return 0;
    }

    /**
     * 获取每个列表项的viewType
     * 参考RecyclerView的Adapter的getViewType
     */
    public int getViewType(int position) {
        // DataAdapter forwards its getViewType here, and the result comes back as the viewType
        // argument of getViewHolder; the default 0 gives a single item type.
        return 0;
    }


    public View contentView;

    /**
     * Chooses the content view by precedence: getLayout(), then the config layout resource, then
     * the config view, then a bare EasyRecyclerView. A custom layout must contain an
     * EasyRecyclerView with id recycler, because findRecycler casts and uses it.
     */
    private void createRecycler(ViewGroup container) {
        if (getLayout() != 0) {
            // The container supplies layout params only; the view is not attached because the
            // fragment returns it.
            contentView = LayoutInflater.from(getActivity()).inflate(getLayout(), container, false);
        } else {
            if (mListConfig.mContainerLayoutRes != 0) {
                contentView = LayoutInflater.from(getActivity()).inflate(mListConfig.mContainerLayoutRes, container, false);
            } else if (mListConfig.mContainerLayoutView != null) {
                contentView = mListConfig.mContainerLayoutView;
            } else {
                EasyRecyclerView easyRecyclerView = new EasyRecyclerView(getActivity());
                // The id matters because findRecycler looks it up, and findViewById on this view
                // returns the view itself.
                easyRecyclerView.setId(R.id.recycler);
                easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                easyRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                contentView = easyRecyclerView;
            }
        }
    }

    /**
     * 获取自定义的Layout
     */
    public int getLayout() {
        return 0;
    }


    private void findRecycler() {
        mListView = (EasyRecyclerView) contentView.findViewById(R.id.recycler);
        // Every path ends with a vertical LinearLayoutManager, replacing any manager set by an
        // inflated layout.
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initList() {
        if (mListConfig.mRefreshAble) {
            // The cast needs the presenter to implement SwipeRefreshLayout.OnRefreshListener,
            // which BaseListFragmentPresenter does, so pull-down reaches its onRefresh.
            mListView.setRefreshListener((SwipeRefreshLayout.OnRefreshListener) getPresenter());
        } else {
            mListView.setRefreshDisable();
        }
        if (mListConfig.mLoadmoreAble) {
            mListView.getSwipeToRefresh().setEnableLoadMore(true);
            mListView.getSwipeToRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Each load-more gesture is forwarded to the presenter, which should end it
                    // with stopLoadMore or finishLoadMoreWithNoMoreData.
                    getPresenter().onLoadMore();
                }
            });
        } else {
            mListView.getSwipeToRefresh().setEnableLoadMore(false);
        }
        if (mListConfig.mContainerProgressAble) {
            // A supplied view takes precedence over the resource id; the error and empty blocks
            // below follow the same rule.
            if (mListConfig.mContainerProgressView != null) {
                mListView.setProgressView(mListConfig.mContainerProgressView);
            } else {
                mListView.setProgressView(mListConfig.mContainerProgressRes);
            }
        }
        if (mListConfig.mContainerErrorAble) {
            if (mListConfig.mContainerErrorView != null) {
                mListView.setErrorView(mListConfig.mContainerErrorView);
            } else {
                mListView.setErrorView(mListConfig.mContainerErrorRes);
            }

        }
        if (mListConfig.mContainerEmptyAble) {
            if (mListConfig.mContainerEmptyView != null) {
                mListView.setEmptyView(mListConfig.mContainerEmptyView);
            } else {
                mListView.setEmptyView(mListConfig.mContainerEmptyRes);
            }
        }
        if (mListConfig.mPaddingNavigationBarAble) {
            // Bottom padding equal to the navigation bar height is added only when the device has
            // soft keys.
            if (Utils.hasSoftKeys(getContext())) {
                mListView.setRecyclerPadding(0, 0, 0, Utils.getNavigationBarHeight(getContext()));
            }
        }
    }

    @Override
    public View getFragmentView(ViewGroup container) {
        // This must run before getAdapter, which throws while the view's context is null.
        context = getContext();
        mListConfig = getConfig();
        createRecycler(container);
        findRecycler();
        initList();
        // The progress view is shown only while the presenter's dataLoaded is false, for example
        // on first display. A view rebuilt after data arrived gets the adapter directly.
        if (mListConfig.mStartWithProgress && !(((BaseListFragmentPresenter) getPresenter()).dataLoaded)) {
            mAdapter = ((BaseListFragmentPresenter) getPresenter()).getAdapter();
            mListView.setAdapterWithProgress(mAdapter);
        } else {
            mAdapter = ((BaseListFragmentPresenter) getPresenter()).getAdapter();
            mListView.setAdapter(mAdapter);
        }
        initAdapter();
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void loadData() {

    }

    private void initAdapter() {
    }

    /**
     * Called by DataAdapter for each new holder, with viewType taken from getViewType.
     */
    public abstract BaseViewHolder<M> getViewHolder(ViewGroup parent, int viewType);

    /**
     * 使RecyclerView开始刷新
     */
    public final void requestRefresh() {
        // The guard makes this and the calls below no-ops before the view is built or while the
        // fragment is not added.
        if(isAdded() && mListView!=null) {
            mListView.getSwipeToRefresh().autoRefresh();
        }
    }

    /**
     * 停止Recycler的刷新
     */
    public final void stopRefresh(boolean success) {
        if(isAdded() && mListView!=null) {
            mListView.getSwipeToRefresh().finishRefresh(success);
        }
    }

    /**
     * 停止Recycler的加载更多
     */
    public final void stopLoadMore(boolean success) {
        if(isAdded() && mListView!=null) {
            mListView.getSwipeToRefresh().finishLoadMore(success);
        }
    }

    /**
     * 停止刷新
     */
    public final void stopRefresh() {
        if(isAdded() && mListView!=null) {
            mListView.getSwipeToRefresh().finishRefresh();
        }
    }

    /**
     * 停止加载更多的刷新
     */
    public final void stopLoadMore() {
        if(isAdded() && mListView!=null) {
            mListView.getSwipeToRefresh().finishLoadMore();
        }
    }

    /**
     * 获取列表View
     */
    public EasyRecyclerView getListView() {
        return mListView;
    }

    /**
     * 加载完成并且没有更多数据
     */
    public final void finishLoadMoreWithNoMoreData() {
        if(isAdded() && mListView!=null) {
            // Ends the current load-more and marks the list as having no further pages.
            mListView.getSwipeToRefresh().finishLoadMoreWithNoMoreData();
        }
    }

    public void showError() {
        if(isAdded() && mListView!=null) {
            mListView.showError();
        }
    }
}

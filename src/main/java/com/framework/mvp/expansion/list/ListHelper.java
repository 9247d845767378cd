/*
 * Holds the list set-up shared by the list activities and the navigation list fragment, called in
 * a fixed order. createContent builds the content view, and findRecycler finds the
 * EasyRecyclerView in it and gives it a vertical LinearLayoutManager. initList wires refresh,
 * load-more, the state pages and padding from the ListConfig, and setAdapter attaches the
 * presenter's adapter. All methods are static, and the private constructor stops instantiation.
 */
package com.framework.mvp.expansion.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.common.util.Utils;
import com.framework.mvp.R;

/**
 * Builds and configures the list of the list screens (activities and navigation fragments) the
 * same way BaseListFragment does.
 */
final class ListHelper {

    private ListHelper() {
    }

    /**
     * Order of precedence: the screen's own layout, then the config's container layout or view,
     * then a bare EasyRecyclerView filling its parent.
     */
    static View createContent(Context context, ViewGroup container, int layout, ListConfig config) {
        if (layout != 0) {
            // attachToRoot is false: container only supplies layout params, and the caller adds
            // the view itself.
            return LayoutInflater.from(context).inflate(layout, container, false);
        }
        if (config.mContainerLayoutRes != 0) {
            return LayoutInflater.from(context).inflate(config.mContainerLayoutRes, container, false);
        }
        if (config.mContainerLayoutView != null) {
            // Returned as it is, so a view set on a shared config is the very instance placed on
            // screen.
            return config.mContainerLayoutView;
        }
        EasyRecyclerView list = new EasyRecyclerView(context);
        // findViewById also matches the view it is called on, so findRecycler finds this bare list
        // directly.
        list.setId(R.id.recycler);
        list.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    /**
     * A custom layout must hold an EasyRecyclerView with id recycler.
     */
    static EasyRecyclerView findRecycler(View contentView, Context context) {
        EasyRecyclerView list = contentView.findViewById(R.id.recycler);
        if (list == null) {
            throw new IllegalStateException("The list layout needs an EasyRecyclerView with id recycler");
        }
        // Replaces any layout manager the layout set, so each list here is a vertical linear list.
        list.setLayoutManager(new LinearLayoutManager(context));
        return list;
    }

    /**
     * Refresh and load-more go to the presenter, which must implement
     * SwipeRefreshLayout.OnRefreshListener and RecyclerArrayAdapter.OnLoadMoreListener.
     */
    static void initList(Context context, final EasyRecyclerView list, ListConfig config, final Object presenter) {
        // presenter is typed Object so that the activity and fragment presenters can share this
        // method. If the config asks for a feature the presenter lacks the interface for, that
        // feature is turned off.
        if (config.mRefreshAble && presenter instanceof SwipeRefreshLayout.OnRefreshListener) {
            list.setRefreshListener((SwipeRefreshLayout.OnRefreshListener) presenter);
        } else {
            // Refresh is switched off explicitly rather than left at the widget's default.
            list.setRefreshDisable();
        }
        if (config.mLoadmoreAble && presenter instanceof RecyclerArrayAdapter.OnLoadMoreListener) {
            list.getSwipeToRefresh().setEnableLoadMore(true);
            // The SwipeRefreshLayout's load-more callback is adapted to the presenter's
            // OnLoadMoreListener, and its layout argument is ignored.
            list.getSwipeToRefresh().setOnLoadMoreListener(refreshLayout ->
                    ((RecyclerArrayAdapter.OnLoadMoreListener) presenter).onLoadMore());
        } else {
            list.getSwipeToRefresh().setEnableLoadMore(false);
        }
        if (config.mContainerProgressAble) {
            if (config.mContainerProgressView != null) {
                list.setProgressView(config.mContainerProgressView);
            } else {
                list.setProgressView(config.mContainerProgressRes);
            }
        }
        if (config.mContainerErrorAble) {
            if (config.mContainerErrorView != null) {
                list.setErrorView(config.mContainerErrorView);
            } else {
                list.setErrorView(config.mContainerErrorRes);
            }
        }
        if (config.mContainerEmptyAble) {
            if (config.mContainerEmptyView != null) {
                list.setEmptyView(config.mContainerEmptyView);
            } else {
                list.setEmptyView(config.mContainerEmptyRes);
            }
        }
        // Example: on a device with soft keys, the list's bottom padding equals the navigation bar
        // height; without soft keys no padding is added.
        if (config.mPaddingNavigationBarAble && Utils.hasSoftKeys(context)) {
            list.setRecyclerPadding(0, 0, 0, Utils.getNavigationBarHeight(context));
        }
    }

    static void setAdapter(EasyRecyclerView list, ListConfig config, boolean dataLoaded, RecyclerArrayAdapter adapter) {
        // Example: mStartWithProgress true and dataLoaded false shows the progress page; if
        // dataLoaded is true, or the flag is off, the adapter is attached directly.
        if (config.mStartWithProgress && !dataLoaded) {
            list.setAdapterWithProgress(adapter);
        } else {
            list.setAdapter(adapter);
        }
    }
}

package com.common.component.easyrecycleview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh layout (SmartRefreshLayout) that also takes a plain no-argument refresh
 * listener and the setRefreshing / setEnabled calls of the platform SwipeRefreshLayout.
 */
public class SwipeRefreshLayout extends SmartRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        if (listener == null) {
            super.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) null);
        } else {
            super.setOnRefreshListener(refreshLayout -> listener.onRefresh());
        }
    }

    /**
     * true starts the refresh animation (and the listener), false finishes a running refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!isRefreshing()) {
                autoRefresh();
            }
        } else if (isRefreshing()) {
            finishRefresh();
        }
    }

    /**
     * Disabling also turns off pull-to-refresh.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEnableRefresh(enabled);
    }
}

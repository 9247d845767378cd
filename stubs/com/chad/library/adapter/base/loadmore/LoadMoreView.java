// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members this app calls.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/** The row shown after the data while more pages can be loaded. */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadEndGone;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadEndGone(boolean loadEndGone) {
        this.loadEndGone = loadEndGone;
    }

    public boolean isLoadEndGone() {
        return loadEndGone;
    }

    public void convert(BaseViewHolder holder) {
        showStatus(holder.itemView, loadMoreStatus);
    }

    /** Builds the row view. */
    public abstract View createView(ViewGroup parent);

    /** Shows one of the STATUS_ values on a view made by createView. */
    protected abstract void showStatus(View view, int status);
}

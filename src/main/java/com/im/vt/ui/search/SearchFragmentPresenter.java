/*
 * Presenter for SearchFragment whose adapter holds the result objects; refreshDatas swaps the
 * whole list, and onCreateView connects row taps to the fragment's row callback.
 */
package com.im.vt.ui.search;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;

import java.util.List;

public class SearchFragmentPresenter extends BaseListFragmentPresenter<SearchFragment,Object> {

    private static final String TAG = "SearchFragmentPresenter";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void refreshDatas(List<Object> contactEntities) {
        // Clearing first makes each call a full replacement: a call with three items followed by
        // one with two leaves two rows.
        getAdapter().clear();
        getAdapter().addAll(contactEntities);
    }

    @Override
    public void onCreateView(@NonNull SearchFragment view) {
        super.onCreateView(view);
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Checks that the position is within the adapter count and that the callback is
                // set before indexing, so a stale position after a refresh is ignored.
                if (getAdapter().getAllData() != null && position >= 0 && position < getAdapter().getCount() && getView().getOnSearchItemClickListener() != null) {
                    getView().getOnSearchItemClickListener().onItemClick(getAdapter().getAllData().get(position));
                }
            }
        });
    }
}

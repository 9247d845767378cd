/*
 * Search result list screen built on the list-fragment base. It configures a non-paging list,
 * creates a SearchViewholder for each row, and passes new result lists to its presenter, which
 * replaces the adapter contents. It stores two callbacks: the button callback goes into each view
 * holder when the holder is created, while the presenter reads the row callback each time a row is
 * tapped.
 */
package com.im.vt.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.ui.search.viewholder.SearchViewholder;

import java.util.List;

@RequiresPresenter(SearchFragmentPresenter.class)
public class SearchFragment extends BaseListFragment<SearchFragmentPresenter, SearchFragment> {

    private static final String TAG = "SearchFragment";
    private OnSearchItemClickListener searchItemClickListener;
    /**
     * getViewHolder reads this field when it creates a holder, so holders built before a later set
     * keep the earlier value, which may be null.
     */
    private OnSearchBtnClickListener searchBtnClickListener;


    public static SearchFragment getInstance() {
        return new SearchFragment();
    }

    @Override
    public ListConfig getConfig() {
        // Uses fragment_search as the container, turns off load-more and starts without the
        // progress indicator. It also enables the empty-state view, so an empty result list shows
        // it.
        return super.getConfig()
                .setContainerLayoutRes(R.layout.fragment_search)
                .setLoadmoreAble(false)
                .setStartWithProgress(false)
                .setContainerEmptyAble(true);
    }

    public OnSearchItemClickListener getOnSearchItemClickListener() {
        return searchItemClickListener;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewholder(parent,searchBtnClickListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    /**
     * Does nothing while no presenter is attached, so results passed before that are dropped;
     * otherwise the list is replaced, not appended.
     */
    public void refreshDatas(List<Object> contactEntities) {
        if (getPresenter() != null) {
            getPresenter().refreshDatas(contactEntities);
        }
    }

    public void setOnSearchBtnClickListener(OnSearchBtnClickListener onSearchItemClickListener) {
        this.searchBtnClickListener = onSearchItemClickListener;
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.searchItemClickListener = onSearchItemClickListener;
    }

    public interface OnSearchItemClickListener {
        void onItemClick(Object entity);
    }

    public interface OnSearchBtnClickListener {
        void onBtnClick(Object entity);
    }
}

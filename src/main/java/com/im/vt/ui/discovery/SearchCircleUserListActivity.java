/*
 * A full-screen list of accounts matching a search keyword. It is opened with the accounts already
 * found and the keyword as intent extras. The static starter packs both extras, and the presenter
 * reads them back and shows them at once; load-more then fetches further pages. Each row holder is
 * also given the keyword taken from the intent.
 */
package com.im.vt.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.discovery.section.CircleSeatchAccountViewHolder;

import java.util.ArrayList;

@RequiresPresenter(SearchCircleUserListActivityPresenter.class)
public class SearchCircleUserListActivity extends NavigationListActivity<SearchCircleUserListActivityPresenter, BlogVideoItem> {
    private static final String TAG = SearchCircleUserListActivity.class.getSimpleName();

    /**
     * The keys "videoItems" and "word" must match the ones the presenter reads in its
     * onCreateView.
     */
    public static void staticSearchCircleUserListActivity(Context context, ArrayList<BlogVideoItem> videoItems,String keyWord) {
        Intent intent = new Intent();
        intent.setClass(context, SearchCircleUserListActivity.class);
        intent.putParcelableArrayListExtra("videoItems",videoItems);
        intent.putExtra("word",keyWord);
        context.startActivity(intent);
    }

    @Override
    public ListConfig getConfig() {
        // Pull-to-refresh is off and load-more is on; an empty list shows base_view_empty.
        return super.getConfig().setRefreshAble(false)
                .setLoadmoreAble(true).setContainerEmptyAble(true).setContainerEmptyRes(R.layout.base_view_empty);
    }

    @Override
    public BaseViewHolder<BlogVideoItem> getViewHolder(ViewGroup parent, int viewType) {
        // The keyword from the intent is handed to every holder; it is null if the activity was
        // started without "word".
        return new CircleSeatchAccountViewHolder(parent, R.layout.item_circle_search_account, getIntent().getStringExtra("word"));
    }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        // The screen has a back icon and an empty title, with no bottom line.
        setTitle("");
        hideBottomLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        RecyclerView recyclerView = getListView().getRecyclerView();
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Adds and removes of rows animate over 200 ms each.
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        recyclerView.setItemAnimator(animator);
    }

    public void clickItem(ContactEntity item) {
    }
}

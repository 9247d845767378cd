/*
 * Lists the contacts on the circle blacklist, with load-more paging but no pull-to-refresh, and
 * shows an empty-state layout when there are none. Rows use ContactViewholder. The presenter
 * handles loading the data, removing entries on long press and item clicks, which it forwards to
 * clickItem here.
 */
package com.im.vt.ui.mine;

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
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.contact.viewholder.ContactViewholder;

@RequiresPresenter(CircleBlackListActivityPresenter.class)
public class CircleBlackListActivity extends NavigationListActivity<CircleBlackListActivityPresenter, ContactEntity> {

    private static final String TAG = "CircleBlackListActivity";
    @Override
    public ListConfig getConfig() {
        // Refresh is off and load-more is on, so after the first load the presenter's onLoadMore
        // does the paging.
        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setContainerEmptyAble(true)
                .setContainerEmptyRes(R.layout.base_view_empty);
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewholder(parent);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getString(R.string.circle_black_list));
        hideBottomLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        RecyclerView view = getListView().getRecyclerView();
        // The custom animator uses 200 ms add and remove durations, which animate a row as it is
        // deleted from the adapter after removal from the blacklist.
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        //增加删除时间
        defaultItemAnimator.setAddDuration(200);
        defaultItemAnimator.setRemoveDuration(200);
        view.setItemAnimator(defaultItemAnimator);
    }

    public void clickItem(ContactEntity entity) {

    }

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CircleBlackListActivity.class);
        context.startActivity(intent);
    }
}

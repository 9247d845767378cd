/*
 * Shows moment notices as a list backed by MomentNoticeListPresenter, building one
 * MomentNoticeItemViewHolder per row, while paging and clicks are handled by the presenter.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.model.entity.MomentNotice;
import com.im.vt.ui.discovery.viewholder.MomentNoticeItemViewHolder;

@RequiresPresenter(MomentNoticeListPresenter.class)
public class MomentNoticeListFragment extends BaseListFragment<MomentNoticeListPresenter, MomentNotice> {
    public static MomentNoticeListFragment newInstance(){
        return new MomentNoticeListFragment();
    }

    @Override
    public ListConfig getConfig() {
        // Load-more is on, pull-to-refresh is off and the empty-state container is on, so further
        // pages arrive only through the presenter's onLoadMore.
        return super.getConfig().setLoadmoreAble(true).setRefreshAble(false).setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new MomentNoticeItemViewHolder(parent);
    }

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        // Runs after super.initView so the list view already exists. Pure scroll mode is turned
        // off and row changes use the default animator.
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        getListView().setItemAnimator(defaultItemAnimator);
    }
}

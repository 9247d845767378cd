/*
 * A list fragment for circle notices, backed by CircleNoticeListPresenter through the annotation,
 * which reads the type stored by newInstance from its arguments. Load-more and an empty-container
 * view are on, pull-to-refresh is off, and each row is a NoticeItemViewHolder.
 */
package com.im.vt.ui.discovery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.ui.discovery.viewholder.NoticeItemViewHolder;

@RequiresPresenter(CircleNoticeListPresenter.class)
public class CircleNoticeListFragment extends BaseListFragment<CircleNoticeListPresenter, CircleNotice> {

    public static CircleNoticeListFragment newInstance(int type) {
        CircleNoticeListFragment blogListFragment = new CircleNoticeListFragment();
        Bundle bundle = new Bundle();
        // The presenter reads this "type" argument in onCreateView, so it must be set before the
        // fragment is attached.
        bundle.putInt("type", type);
        blogListFragment.setArguments(bundle);
        return blogListFragment;
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setLoadmoreAble(true).setRefreshAble(false).setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new NoticeItemViewHolder(parent);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        // A transparent 0.5dp divider separates rows by spacing alone.
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.transparent), Utils.dip2px(0.5f), Utils.dip2px(0f), 0));
    }
}

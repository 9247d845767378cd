/*
 * Full list of recently used apps, opened for a result from the app grid. Rows use
 * UsedAppItemViewHolder with this activity as their action listener. A tap on a row opens the app
 * in the web view, and the favorite button asks the presenter to mark the app as a favorite.
 */
package com.im.vt.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

@RequiresPresenter(UsedAppListActivityPresenter.class)
public class UsedAppListActivity extends NavigationListActivity<UsedAppListActivityPresenter, WebApp>
        implements AppActionListener, RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Started for a result with request code 1; onBackPressed always sets RESULT_OK, so the caller
     * gets OK whether or not anything changed.
     */
    public static void startUsedAppListActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UsedAppListActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_app_used_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.web_recent_used);
        getListView().addItemDecoration(
                new DividerDecoration(getResources().getColor(R.color.bg_1), Utils.dip2px(1.0F)));
        // Taps on rows arrive in onItemClick with the adapter position.
        getPresenter().getAdapter().setOnItemClickListener(this);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, with this activity receiving its favorite taps.
        return new UsedAppItemViewHolder(parent, this);
    }

    @Override
    public void onLeftCLick() {
        // The toolbar back button goes through onBackPressed, so both ways out set the same
        // result.
        onBackPressed();
    }

    @Override
    public void onItemClick(int position) {
        WebApp webApp = getPresenter().getAdapter().getItem(position);
        CommonWebViewActivity.startCommonWebViewActivity(webApp, this);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onFavorite(int position, WebApp webApp) {
        // Always passes true, so the button can only add a favorite; the presenter finds the app
        // again from the position.
        getPresenter().addFavorite(true, position);
    }
}

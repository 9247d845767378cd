/*
 * Lists the users one user follows, or that user's fans, with FollowListPresenter supplying data
 * and FollowItemViewHolder drawing rows. startFollowListActivity puts the list kind into the
 * Intent action (one of the two ACTION constants) and the user's identify and name into extras.
 * Each row's follow tap comes back through FollowListener and is passed to the presenter with its
 * position.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.ui.discovery.listener.FollowListener;
import com.im.vt.ui.discovery.viewholder.FollowItemViewHolder;

@RequiresPresenter(FollowListPresenter.class)
public class FollowListActivity extends NavigationListActivity<FollowListPresenter, CircleUserInfo> implements FollowListener {
    public static final String ACTION_GET_FOLLW_LIST = "get_follow_list";
    public static final String ACTION_GET_FANS_LIST = "get_fans_list";

    /**
     * The action string becomes the Intent action itself, not an extra, and the explicit class
     * still routes the Intent here.
     */
    public static void startFollowListActivity(Activity activity, String action, String identify, String name) {
        Intent intent = new Intent(action);
        intent.setClass(activity, FollowListActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }


    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        String identifier = getIntent().getStringExtra("identify");
        // The "identify" extra must be set; comparing it with the signed-in user's identifier
        // tells each row whether the list belongs to that user.
        return new FollowItemViewHolder(parent, this, identifier.equals(VtUserCache.getInstance().getIdentifier()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        getNavigationBar().setBottomView(true);
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        // Adds a transparent divider 0.5dp high, with insets of 55dp and 0.
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.transparent), Utils.dip2px(0.5f), Utils.dip2px(55), 0));
    }

    @Override
    public ListConfig getConfig() {
        // Paging is on and pull-to-refresh is off, and an empty view is shown when the list has no
        // items.
        return super.getConfig().setLoadmoreAble(true).setRefreshAble(false).setContainerEmptyAble(true);
    }


    @Override
    public void follow(int position, CircleUserInfo userInfo) {
        getPresenter().follow(position, userInfo);
    }

}

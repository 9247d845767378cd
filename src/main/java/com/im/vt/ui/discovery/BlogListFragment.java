/*
 * Shows blog video items in a two-column staggered grid with pull-to-refresh, load-more and an
 * empty-container view, driven by the BlogListPresenter bound through the annotation. The
 * "identify" and "action" values from newInstance live in the fragment arguments, and
 * getViewHolder reads the action back from there. Item view holders get this fragment as their
 * VideoActionListener. Like and collect pass the item's position to the presenter, toUserInfo
 * opens the author's profile, and the remaining callbacks do nothing. getScrollableView hands the
 * RecyclerView to HeaderScrollHelper.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.component.view.HeaderScrollHelper;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.ui.discovery.listener.VideoActionListener;
import com.im.vt.ui.discovery.viewholder.BlogItemViewHolder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

@RequiresPresenter(BlogListPresenter.class)
public class BlogListFragment extends BaseListFragment<BlogListPresenter, BlogVideoItem> implements VideoActionListener, HeaderScrollHelper.ScrollableContainer {

    /**
     * The values go into the argument Bundle rather than fields, so they are still there when the
     * system recreates the fragment.
     */
    public static BlogListFragment newInstance(Activity activity, String identify, String action) {
        BlogListFragment fragment = new BlogListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("identify", identify);
        bundle.putString("action", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ListConfig getConfig() {

        return super.getConfig()
                .setLoadmoreAble(true)
                .setRefreshAble(true)
                .setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The third argument is false only when the action is get_collect_list and true for every
        // other action. getArguments must be non-null, which holds when the fragment was built
        // through newInstance.
        return new BlogItemViewHolder(parent, this, !BlogListActivity.ACTION_GET_COLLECT_LIST.equals(getArguments().getString("action")));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        getListView().setItemAnimator(defaultItemAnimator);
        // Two vertical columns, so items of different heights stack independently in each column
        // instead of lining up in rows.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getListView().getRecyclerView().setLayoutManager(gridLayoutManager);
        // The spacing is 5 dp passed through dip2px and applied around the grid items.
        SpaceDecoration dividerItemDecoration = new SpaceDecoration(Utils.dip2px(5.0f));
        getListView().addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void toUserInfo(BlogVideoItem blogVideoItem) {
        CircleUserInfoActivity.startCircleUserInfoActivity(getActivity(), blogVideoItem.getIdentifier());
    }

    @Override
    public void forward(BlogVideoItem blogVideoItem) {

    }

    @Override
    public void play(GSYBaseVideoPlayer gsyBaseVideoPlayer) {

    }

    @Override
    public void collect(int position, BlogVideoItem blogVideoItem) {
        // The position goes along with the item so the presenter can identify which row the action
        // came from.
        getPresenter().collect(position, blogVideoItem);
    }

    @Override
    public void comment(BlogVideoItem blogVideoItem, boolean cursor) {

    }

    @Override
    public void more(int position, BlogVideoItem blogVideoItem) {

    }

    @Override
    public void like(int position, BlogVideoItem blogVideoItem) {
        getPresenter().like(position, blogVideoItem);
    }

    @Override
    public View getScrollableView() {
        // Returns the inner RecyclerView rather than the list wrapper, because that is the view
        // that actually scrolls.
        return getListView().getRecyclerView();
    }
}

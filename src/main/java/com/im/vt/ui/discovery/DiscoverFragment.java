/*
 * Shows the discovery tab with two tiles, one opening the video feed and one opening the friends
 * circle, each with its own red dot. checkBlogRedPointShow reloads both notification states in
 * VtUserCache and shows or hides each dot from flags on the cached user; it runs on resume and
 * when the tab becomes invisible. Tapping a tile opens its screen, marks that notice read in the
 * cache and hides the dot at once.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.ImageView;

import com.common.component.shape.ShapeRelativeLayout;
import com.framework.mvp.core.BaseFragment;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.BlogVideoItem;

import java.util.ArrayList;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {


    public ImageView memontRedDot;
    public ImageView circleRedDot;

    public static DiscoverFragment getInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        return fragment;
    }

    @Override
    public void initView(View parent) {
        super.initView(parent);
        // Click handling in onClick is keyed by view id, not by these local names, so
        // rl_circle_video opens the video list and rl_circle_friend opens the friends circle.
        ShapeRelativeLayout friendCircleRl = parent.findViewById(R.id.rl_circle_video);

        ShapeRelativeLayout momentCircleRl = parent.findViewById(R.id.rl_circle_friend);
        circleRedDot = parent.findViewById(R.id.circle_red);
        memontRedDot = parent.findViewById(R.id.memont_red);
        friendCircleRl.setOnClickListener(this);
        momentCircleRl.setOnClickListener(this);
    }

    public boolean isFirstCheckBlogRedPoin = true;

    public void checkBlogRedPointShow() {
        // Does nothing until initView has bound both dots.
        if (memontRedDot == null || circleRedDot == null) {
            return;
        }

        // Both notify states are reloaded first, so the flags read below reflect the latest cached
        // values.
        VtUserCache.getInstance().initMemontNotify();
        VtUserCache.getInstance().initBlogNotify();
        if (VtUserCache.getInstance().getVTUser().isMomentIconNotifyRed()) {
            memontRedDot.setVisibility(View.VISIBLE);
        } else {
            memontRedDot.setVisibility(View.GONE);
        }


        if (VtUserCache.getInstance().getVTUser().isDiscoveryFragmentRed()) {
            circleRedDot.setVisibility(View.VISIBLE);
        } else {
            circleRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {

    }

    public void checkRed() {

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_circle_video) {
            // Opens the video list with the "get_blog_list" action and an empty starting list.
            VideoPlayListActivity.startVideoPlayListActivity(getActivity(), null, "get_blog_list", 0, new ArrayList<BlogVideoItem>(), 10, 0, 0L);
            // subscribe() with no arguments only starts the read update; its result and errors are
            // not handled here.
            VtUserCache.getInstance().readDiscoveryFragmentRed().subscribe();
            circleRedDot.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_circle_friend) {
            FriendsCircleActivity.startFriendsCircleActivity(getActivity(), VtUserCache.getInstance().isRefreshMemont());
            VtUserCache.getInstance().readMemontRed().subscribe();
            // Also resets the stored push notify count for moments to 0.
            VtUserCache.getInstance().updateHandlePushMemontNotify(0).subscribe();
            memontRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * The dots are rechecked whenever this tab is shown or hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkBlogRedPointShow();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        checkBlogRedPointShow();
    }
}

/*
 * Shows the current user's circle page: a header with signature, avatar and like, follow and fan
 * counts sits above four tabbed pages in a HeaderViewPager. The pages are the user's own posts,
 * likes, collections and drafts. addHeader fills the header from a CircleUserInfo and forwards it
 * to the host when the host implements CircleUserListener. Icons open private letters, notices,
 * circle settings and search, and the follow and fan counters open follow lists. On destroy the
 * discovery red markers are marked read.
 */
package com.im.vt.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.tablayout.SlidingTabLayout;
import com.common.component.view.HeaderScrollHelper;
import com.common.component.view.HeaderViewPager;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.NavigationBarFragment;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.ui.blog.BlogDraftFragment;
import com.im.vt.ui.discovery.adapter.MyCircleInfoAdapter;
import com.im.vt.ui.discovery.listener.CircleUserListener;
import com.im.vt.ui.mine.SettingCircleActivity;
import com.im.vt.ui.privateletter.PrivateLetterChatActivity;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.FollowItemView;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.MessageUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

@RequiresPresenter(MyCircleInfoPresenter.class)
public class MyCircleInfoFragment extends NavigationBarFragment<MyCircleInfoPresenter> {


    public static MyCircleInfoFragment newInstance(){
        return new MyCircleInfoFragment();
    }


    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.vp_2)
    ViewPager vp2;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_header)
    HeadImageView iv_header;
    @BindView(R.id.fiv_like)
    FollowItemView fiv_like;
    @BindView(R.id.fiv_follow)
    FollowItemView fiv_follow;
    @BindView(R.id.fiv_fans)
    FollowItemView fiv_fans;
    @BindView(R.id.iv_private)
    ImageView iv_private;
    @BindView(R.id.iv_notify)
    ImageView iv_notify;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.search)
    View search;


    public CommonOptionLayout optionLayoutOne;
    public CommonOptionLayout optionLayoutTwo;

    public CircleUserInfo circleUserInfo;
    /**
     * Set in onAttach only when the host context implements CircleUserListener. Otherwise it stays
     * null and addHeader skips the callback.
     */
    public CircleUserListener circleUserListener;


    @Override
    public View onCreateView(Bundle savedInstanceState) {

        return View.inflate(getContext(), R.layout.fragment_my_circle, null);
    }

    @Override
    public View onAddRightView() {
        return View.inflate(getContext(), R.layout.nav_my_user_circle_right, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof CircleUserListener){
            circleUserListener = (CircleUserListener) context;
        }
    }

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        // Binding must come first: every @BindView field used below is null until it runs.
        ButterKnife.bind(this, layoutView);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.main_tab_3);
        // Page order here fixes tab order: user posts, likes, collections, then drafts. Each list
        // is keyed by the current user's identifier from VtUserCache.
        ArrayList arrayList = new ArrayList<>();

        arrayList.add(BlogListFragment.newInstance(getActivity(), VtUserCache.getInstance().getIdentifier(), "get_user_list"));
        arrayList.add(BlogListFragment.newInstance(getActivity(), VtUserCache.getInstance().getIdentifier(), "get_like_list"));
        arrayList.add(BlogListFragment.newInstance(getActivity(), VtUserCache.getInstance().getIdentifier(), "get_collect_list"));
        arrayList.add(BlogDraftFragment.newInstance(getActivity()));

        MyCircleInfoAdapter homeAdapter = new MyCircleInfoAdapter(getChildFragmentManager(), arrayList);

        // Each page is cast to HeaderScrollHelper.ScrollableContainer, so every entry must
        // implement it. The header scroll follows the first page until the user switches.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) arrayList.get(0));

        // On page change the header is pointed at the newly shown page, so scrolling hands off to
        // the right list.
        vp2.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) arrayList.get(position));
            }
        });
        vp2.setAdapter(homeAdapter);
        // Called after setAdapter so the tab bar can read the pages it builds tabs for.
        tl2.setViewPager(vp2);
        iv_private.setOnClickListener(this);
        iv_notify.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        // Sets the initial state of the notify and private icons through MessageUtils.
        MessageUtils.checkDiscoverNotifyShow(iv_notify);
        MessageUtils.checkPrivateShow(iv_private);
        search.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * Follow and fans click listeners are attached only here, so those counters respond only after
     * a profile has been supplied. The like counter gets no listener, and all counts pass through
     * AppUtil.getCount before display.
     */
    public void addHeader(CircleUserInfo circleUserInfo) {
        this.circleUserInfo = circleUserInfo;
        if(circleUserListener != null){
            circleUserListener.updateTitle(circleUserInfo);
        }
        tv_location.setText(circleUserInfo.getAutograph());
        // The header name uses only the last name, while onClick also passes the remark to
        // getNickName.
        iv_header.loadAvatar(circleUserInfo.getAvatar(), AppUtil.getNickName(null, circleUserInfo.getLastName()), circleUserInfo.getIdentifier());
        fiv_like.setValue(AppUtil.getCount(circleUserInfo.getLikeQuantity()));
        fiv_follow.setValue(AppUtil.getCount(circleUserInfo.getFollowQuantity()));
        fiv_fans.setValue(AppUtil.getCount(circleUserInfo.getFansQuantity()));
        fiv_follow.setOnClickListener(this);
        fiv_fans.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The views exist only after initView has bound them, hence the null check before
        // refreshing the private icon on each resume.
        if(iv_private != null){
            MessageUtils.checkPrivateShow(iv_private);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both read calls are subscribed without result or error handlers; destroying the fragment
        // is what triggers them.
        VtUserCache.getInstance().readDiscoveryTabRed()
                .subscribe();
        VtUserCache.getInstance().readDiscoveryRed()
                .subscribe();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Follow and fans clicks are ignored until addHeader has supplied the profile; the
        // private, notify, setting and search icons work without it.
        if(circleUserInfo == null && (v.getId() == R.id.fiv_follow || v.getId() == R.id.fiv_fans))return;
        // Null when no profile is set. Thanks to the guard above, the follow and fan cases that
        // use the name are only reached with a profile.
        String name = circleUserInfo == null ? null : AppUtil.getNickName(circleUserInfo.getRemark(), circleUserInfo.getLastName());
        switch (v.getId()){
            case R.id.fiv_like:
                // The like counter has no action.
                break;
            case R.id.fiv_follow:
                FollowListActivity.startFollowListActivity(getActivity(), "get_follow_list", circleUserInfo.getIdentifier(), name);
                break;
            case R.id.fiv_fans:
                FollowListActivity.startFollowListActivity(getActivity(), "get_fans_list", circleUserInfo.getIdentifier(), name);
                break;
            case R.id.iv_private:
                PrivateLetterChatActivity.startPrivateLetterChatActivity(getActivity());
                break;
            case R.id.iv_notify:
                // Marks blog notifications read and refreshes the icon when that completes, while
                // the notice list opens at once without waiting.
                VtUserCache.getInstance().readBlogNotify()
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                MessageUtils.checkDiscoverNotifyShow(iv_notify);
                            }
                        });
                CircleNoticeListActivity.startCircleNoticeListActivity(getActivity(),0);
                break;
            case R.id.iv_setting:
                SettingCircleActivity.staticActivity(getActivity());
                break;
            case R.id.search:
                SearchCircleActivity.startSearchCircleActivity(getActivity());
                break;
        }
    }
}

/*
 * Shows one user's profile: a header card, built once the user's info and privacy settings arrive,
 * above a two-column staggered grid of that user's blog videos. The fragment reads the "identify"
 * argument and asks UserInfoPresenter for the user info. The presenter then calls addHeader and
 * afterwards loads the blog list. The header's follow buttons, fans counter and compact avatar are
 * kept in fragment fields, so followSuccess and followFaild can update them later. A scroll
 * listener adds up vertical scroll distance in offScrollY and, past 100dp, swaps the centred title
 * for the compact avatar and follow button in the navigation bar.
 */
package com.im.vt.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.component.shape.ShapeButton;
import com.common.component.shape.ShapeRelativeLayout;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.im.vt.R;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.ui.discovery.listener.CircleUserListener;
import com.im.vt.ui.discovery.listener.VideoActionListener;
import com.im.vt.ui.discovery.viewholder.BlogItemViewHolder;
import com.im.vt.ui.mine.AreaChoicePresenter;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.FollowItemView;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.AreaDBHelper;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.vt.common.proto.Circle;

import java.util.List;

@RequiresPresenter(UserInfoPresenter.class)
public class UserInfoFragment extends NavigationListFragment<UserInfoPresenter, BlogVideoItem> implements VideoActionListener {
    /**
     * Compact avatar in the navigation bar; hidden until the list has scrolled past the threshold
     * in changeHeaderStatus.
     */
    public HeadImageView smallHeaderImage;
    public ShapeButton smallFollowButton;
    public TextView navTitle;
    /**
     * Fans counter taken from the header view in DetailHeader.onCreateView; followSuccess rewrites
     * its value after a follow toggle.
     */
    public FollowItemView fansItem;
    public CircleUserListener userListener;
    /**
     * Large follow button in the header, assigned only when DetailHeader.onCreateView runs, so
     * changeFollowStatus and followSuccess need the header to have been created first.
     */
    public ShapeButton followButton;
    /**
     * Running sum of every dy reported by the list's scroll listener, in pixels; scrolling up
     * subtracts, so it tracks distance from the top.
     */
    private int offScrollY = 0;

    public UserInfoFragment() {

    }

    /**
     * Builds the fragment with the user id under "identify"; onActivityCreated and
     * UserInfoPresenter.onItemClick both read this key, so the fragment must be created here.
     */
    public static UserInfoFragment newInstance(String identify) {
        UserInfoFragment userInfoFragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putString("identify", identify);
        userInfoFragment.setArguments(args);
        return userInfoFragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onAddRightView() {
        return View.inflate(getContext(), R.layout.nav_circle_user_right, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two columns of blog cards, with 5dp of spacing between items.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getListView().getRecyclerView().setLayoutManager(staggeredGridLayoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(Utils.dip2px(5));
        getListView().addItemDecoration(itemDecoration);
        Bundle bundle = getArguments();
        String identify = bundle.getString("identify");
        // Header first: the presenter requests the blog list only after the user info has arrived
        // and addHeader has run.
        getPresenter().getUserInfo(identify);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every row is a blog card that reports its actions back to this fragment through
        // VideoActionListener.
        return new BlogItemViewHolder(parent, this, true);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        setLeftDrawable(R.drawable.ic_back_black);
        smallFollowButton = v.findViewById(R.id.bt_small_follow);
        smallHeaderImage = v.findViewById(R.id.iv_small_header);
        navTitle = v.findViewById(R.id.tv_navi_title);
        // Both compact controls start hidden because the list starts at the top, where the full
        // header is visible.
        smallHeaderImage.setVisibility(View.GONE);
        smallFollowButton.setVisibility(View.GONE);
        int offset = Utils.dip2px(100);
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The check runs before this step's dy is added, so it uses the previous total.
                // Example at 3x density: offset is 300px, offScrollY is 290 and dy is 20; the
                // title stays, the total becomes 310, and only the next scroll event swaps to the
                // compact views.
                changeHeaderStatus(offset);
                offScrollY += dy;
            }
        });
    }

    /**
     * Below the pixel threshold the centred title shows; at or above it the compact avatar and
     * follow button replace it.
     */
    private void changeHeaderStatus(int offset) {
        if(offScrollY < offset) {
            smallHeaderImage.setVisibility(View.GONE);
            smallFollowButton.setVisibility(View.GONE);
            navTitle.setVisibility(View.VISIBLE);
        } else {
            smallHeaderImage.setVisibility(View.VISIBLE);
            navTitle.setVisibility(View.GONE);
            smallFollowButton.setVisibility(View.VISIBLE);
        }
    }

    private void changeFollowStatus(CircleUserInfo circleUserInfo) {
        // Following shows the cancel label on grey, not following shows the follow label on blue.
        // Both buttons are styled the same way, using the default colour of each colour state
        // list.
        if (circleUserInfo.isFollow()) {
            followButton.setText(R.string.discover_follow_cancel);
            followButton.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.bg_cccccc).getDefaultColor());
            smallFollowButton.setText(R.string.discover_follow_cancel);
            smallFollowButton.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.bg_cccccc).getDefaultColor());
        } else {
            followButton.setText(R.string.discover_follow);
            followButton.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.blue).getDefaultColor());
            smallFollowButton.setText(R.string.discover_follow);
            smallFollowButton.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.blue).getDefaultColor());
        }
    }

    public void addHeader(CircleUserInfo circleUserInfo, Circle.CircleSetting circleSetting) {
        // The host activity is told even when the info is null; the navigation title is only set
        // for non-null info.
        if (userListener != null) {
            userListener.updateTitle(circleUserInfo);
        }
        if (circleUserInfo != null) {
            String userName = AppUtil.getNickName(circleUserInfo.getRemark(), circleUserInfo.getLastName());
            navTitle.setText(userName);
        }
        // The header is added to the adapter whether or not the info is present.
        getPresenter().getAdapter().addHeader(new DetailHeader(circleUserInfo, circleSetting));
    }

    @Override
    public View onAddMiddleView() {
        return View.inflate(getContext(), R.layout.nav_circle_user_title, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host activity that implements CircleUserListener receives title updates;
        // otherwise userListener stays null and addHeader skips it.
        if (context instanceof CircleUserListener) {
            userListener = (CircleUserListener) context;
        }
    }

    @Override
    public void play(GSYBaseVideoPlayer imageView) {

    }

    @Override
    public void like(int position,BlogVideoItem blogVideoItem) {
        // The presenter sends the opposite of the item's current like state and refreshes this
        // position once the request succeeds.
        getPresenter().like(position, blogVideoItem);
    }

    @Override
    public void forward( BlogVideoItem blogVideoItem) {

    }

    @Override
    public void more(int position,BlogVideoItem blogVideoItem) {

    }

    @Override
    public void collect(int position, BlogVideoItem blogVideoItem) {

    }

    @Override
    public void toUserInfo(BlogVideoItem blogVideoItem) {
        // Opens the profile page of the author of the tapped blog.
        CircleUserInfoActivity.startCircleUserInfoActivity(getActivity(), blogVideoItem.getIdentifier());
    }

    @Override
    public void comment(BlogVideoItem blogVideoItem, boolean isNotify) {

    }

    /**
     * Adapter header item holding the user info and privacy settings it was built with. All work
     * happens in onCreateView, and onBindView is empty, so later changes reach the screen only
     * through the fragment fields it fills in (followButton, fansItem, smallHeaderImage).
     */
    public class DetailHeader implements RecyclerArrayAdapter.ItemView {
        public DetailHeader(CircleUserInfo circleUserInfo, Circle.CircleSetting circleSetting) {
            userInfo = circleUserInfo;
            this.circleSetting = circleSetting;
        }

        public CircleUserInfo userInfo;
        public Circle.CircleSetting circleSetting;

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.header_circle_user_info, null);
            TextView userNameText = view.findViewById(R.id.tv_name);
            TextView sigNameText = view.findViewById(R.id.tv_location);
            TextView locaText = view.findViewById(R.id.location);
            HeadImageView headImage = view.findViewById(R.id.iv_header);
            FollowItemView like = view.findViewById(R.id.fiv_like);
            FollowItemView attentionItem = view.findViewById(R.id.fiv_follow);
            ShapeRelativeLayout privateMsg = view.findViewById(R.id.srl_private_msg);
            privateMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().createPrivateMsg(userInfo.getIdentifier());
                }
            });
            fansItem = view.findViewById(R.id.fiv_fans);
            String nickName = AppUtil.getNickName(userInfo.getRemark(), userInfo.getLastName());
            attentionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow and fans lists open only when the user's settings allow them;
                    // otherwise a "no permissions" toast shows.
                    if (circleSetting.getFollowList()) {
                        FollowListActivity.startFollowListActivity(getActivity(), "get_follow_list", userInfo.getIdentifier(), nickName);
                    } else {
                        Utils.toast(getResources().getString(R.string.no_permissions));
                    }
                }
            });
            fansItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (circleSetting.getFansList()) {
                        FollowListActivity.startFollowListActivity(getActivity(), "get_fans_list", userInfo.getIdentifier(), nickName);
                    } else {
                        Utils.toast(getResources().getString(R.string.no_permissions));
                    }
                }
            });
            followButton = view.findViewById(R.id.bt_follow);
            followButton.setVisibility(View.VISIBLE);
            // Sets both buttons' initial label and colour from the loaded follow state, now that
            // followButton exists.
            updateFollowStatus(UserInfoFragment.this, userInfo);
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled until the presenter reports back through followSuccess or
                    // followFaild, so repeated taps can't send overlapping follow requests.
                    followButton.setEnabled(false);
                    getPresenter().follow(userInfo);
                }
            });

            // The compact button shares this same userInfo object, which the presenter changes on
            // success, so both buttons always toggle the same state.
            smallFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smallFollowButton.setEnabled(false);
                    getPresenter().follow(userInfo);
                }
            });
            CommonOptionLayout photo = view.findViewById(R.id.item_title);
            sigNameText.setText(userInfo.getAutograph());
            userNameText.setText(nickName);
            headImage.loadAvatar(userInfo.getAvatar(), AppUtil.getNickName(null, userInfo.getLastName()), userInfo.getIdentifier());
            smallHeaderImage.loadAvatar(userInfo.getAvatar(), AppUtil.getNickName(null, userInfo.getLastName()), userInfo.getIdentifier());
            like.setValue(AppUtil.getCount(userInfo.getLikeQuantity()));
            attentionItem.setValue(AppUtil.getCount(userInfo.getFollowQuantity()));
            fansItem.setValue(AppUtil.getCount(userInfo.getFansQuantity()));
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogListActivity.startBlogListActivity(getActivity(), userInfo.getIdentifier(), "get_user_list");
                }
            });
            // Location stays hidden unless the area id resolves to at least one name in the app's
            // current language.
            locaText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userInfo.getArea())) {
                AreaDBHelper areaDBHelper = AreaDBHelper.getAreaDBHelper(getActivity());
                List<String> areaList = areaDBHelper.getAreaByAreaId(areaDBHelper.getWritableDatabase(), AreaChoicePresenter.getLang(getActivity()), userInfo.getArea());
                if (areaList != null) {
                    if (areaList.size() > 0) {
                        StringBuffer areaBuffer = new StringBuffer();
                        areaBuffer.append(areaList.get(0));
                        // Only the first two names are shown. Example: ["A", "B", "C"] is shown as
                        // "A | B", and ["A"] as "A".
                        if (areaList.size() > 1) {
                            areaBuffer.append(" | ");
                            areaBuffer.append(areaList.get(1));
                        }
                        locaText.setText(areaBuffer.toString());
                        locaText.setVisibility(View.VISIBLE);
                    }
                }
            }

            return view;
        }

        @Override
        public void onBindView(View headerView) {
        }
    }

    /**
     * Static entry point to the private changeFollowStatus.
     */
    public static void updateFollowStatus(UserInfoFragment userInfoFragment, CircleUserInfo xml) {
        userInfoFragment.changeFollowStatus(xml);
    }

    /**
     * By this point the presenter has already flipped isFollow and adjusted the fan count by one,
     * so restyling and re-enabling the buttons shows the new state.
     */
    public void followSuccess(CircleUserInfo userInfo) {
        changeFollowStatus(userInfo);
        followButton.setEnabled(true);
        smallFollowButton.setEnabled(true);
        fansItem.setValue(AppUtil.getCount(userInfo.getFansQuantity()));
    }

    /**
     * The follow state was not changed on failure, so only the buttons are re-enabled and their
     * labels stay as they were.
     */
    public void followFaild(CircleUserInfo userInfo) {
        followButton.setEnabled(true);
        smallFollowButton.setEnabled(true);
    }

    public static void updateHeaderStatus(UserInfoFragment userInfoFragment,int offset) {
        userInfoFragment.changeHeaderStatus(offset);
    }

    /**
     * Adds to the running scroll total and returns the new sum.
     */
    public static int addScrollOffset(UserInfoFragment userInfoFragment,int offset) {
        return userInfoFragment.offScrollY += offset;
    }
}

/*
 * Shows one user's moments list under a profile header and, on the signed-in user's own page, adds
 * a publish header plus setting and notice buttons. onCreate runs initView, which reads the
 * "identify" extra, loads cached MomentUserInfo through the presenter, adds headers, and wires
 * pull and scroll listeners that shift the list and fade in the title bar. Results from
 * publishing, picking media and editing the name go back to the presenter. updateMomentUserInfo
 * then stores the new info and rebinds position 0, where CircleHeader, the first header added,
 * sits.
 */
package com.im.vt.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.glide.GlideManager;
import com.common.util.ActivityUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListActivity;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.entity.MomentUserInfo;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.discovery.viewholder.PersonalFriendsCircleViewHolder;
import com.im.vt.ui.discovery.widget.OffsetLinearLayoutManager;
import com.im.vt.ui.mine.SettingMomentActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.MessageUtils;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

@RequiresPresenter(PersonalFriendsCirclePresenter.class)
public class PersonalFriendsCircleActivity
        extends BaseListActivity<PersonalFriendsCirclePresenter, FriendMomentInfo>
        implements View.OnClickListener {
    private static final String TAG = "PersonalFriendsCircleActivity";

    public TextView newMsgText;
    public RelativeLayout titleLayout;
    public RelativeLayout msgLayout;
    public ImageView backButton;
    public ImageView settingButton;
    public ImageView notifyButton;
    public String identify;
    public View rootView;

    public MomentUserInfo userInfo;
    public View headerBgView;
    private int mOffset = 0;
    private int mScrollY = 0;
    private int offScrollY = 0;
    public static final int REQUEST_CODE_PUBLISH = 101;

    /**
     * initView reads the "identify" extra and compares it with the cached own identifier to decide
     * whether own-page features appear.
     */
    public static void startPersonalFriendsCircleActivity(Context context, String mineIdentify, boolean isFriend) {
        Intent intent = new Intent();
        intent.putExtra("identify", mineIdentify);
        intent.putExtra("isFriend", isFriend);
        intent.setClass(context, PersonalFriendsCircleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setStartWithProgress(false)
                .setLoadmoreAble(true)
                .setRefreshAble(false)
                .setContainerEmptyAble(true)
                .setContainerLayoutRes(R.layout.fragment_friend_circle);
    }

    /**
     * The cast requires the OffsetLinearLayoutManager installed in initView, and the offset is
     * asked for with a null state.
     */
    public int getScollYDistance() {
        OffsetLinearLayoutManager layoutManager = (OffsetLinearLayoutManager) getListView().getRecyclerView().getLayoutManager();
        return layoutManager.computeVerticalScrollOffset(null);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new PersonalFriendsCircleViewHolder(parent);
    }

    /**
     * Called only for the own page; the publish header is added after CircleHeader, so the profile
     * header stays first.
     */
    public void initMyHeader() {
        settingButton.setVisibility(View.VISIBLE);
        notifyButton.setVisibility(View.VISIBLE);
        getPresenter().getAdapter().addHeader(new CirclePublishHeader());
    }

    public void initView() {
        // "identify" must be present, since the equals check at the end of this method
        // dereferences it.
        identify = getIntent().getStringExtra("identify");
        newMsgText = (TextView) findViewById(R.id.tv_newmsg);
        msgLayout = (RelativeLayout) findViewById(R.id.rl_msg);

        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        // The cached info may be null; both header callbacks then leave the inflated defaults
        // untouched.
        userInfo = getPresenter().getMomentUserInfoByCache(identify);
        // Added first so that it occupies adapter position 0, the position updateMomentUserInfo
        // rebinds.
        getPresenter().getAdapter().addHeader(new CircleHeader());

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        getListView().setItemAnimator(itemAnimator);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_circle_title);
        headerBgView = findViewById(R.id.v_bg);
        rootView = findViewById(R.id.rootView);
        settingButton = findViewById(R.id.iv_circle_send);
        settingButton.setImageResource(R.drawable.ic_circle_setting);
        settingButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));

        notifyButton = findViewById(R.id.iv_circle_notify);

        backButton = findViewById(R.id.iv_back);

        //点击事件
        settingButton.setOnClickListener(this);
        notifyButton.setOnClickListener(this);

        // The setting button stays hidden unless initMyHeader shows it for the own page.
        settingButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);

        //标题栏背景开始渐显时的滑动距离
        int topHeight = Utils.dip2px(245);
        // Example: at density 3 with a 72 px status bar, 245 dp is 735 px, leaving 663 px of
        // scroll before the title background starts to appear.
        topHeight = topHeight - Utils.getStatusBarHeight();

        getListView().setLayoutManager(new OffsetLinearLayoutManager(this));

        //监听下拉刷新偏移量变化
        getListView().getSwipeToRefresh().setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The list follows half of the pull offset; mScrollY is never reassigned here, so
                // a 120 px pull moves the list down 60 px.
                mOffset = offset / 2;
                int offY = mOffset - mScrollY;
                getListView().setTranslationY(offY);
                LogUtil.d(TAG, "onHeaderMoving  offY : " + offY);
            }
        });

        RelativeLayout.LayoutParams headlp = (RelativeLayout.LayoutParams) headerBgView.getLayoutParams();
        // The title background covers the status bar plus a 45 dp bar.
        headlp.height = Utils.getStatusBarHeight() + Utils.dip2px(45);
        headerBgView.setLayoutParams(headlp);
        //滑动时更新标题栏背景及图标颜色
        final int ph = topHeight;
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header update runs before offScrollY is refreshed, so it uses the offset
                // from the previous scroll event.
                changeHeaderStatus(ph);
                offScrollY = getScollYDistance();
                LogUtil.d(TAG, "onScrolled  offScrollY : " + offScrollY);
            }
        });

        if (identify.equals(VtUserCache.getInstance().getIdentifier())) {
            initMyHeader();
        }
    }

    /**
     * Below the threshold, icons are white and the background is transparent. Above it, icons turn
     * black and alpha grows over half the background's height. For example, with threshold 663 and
     * height 216, the divisor is 108, so offset 717 gives 54/108 = 0.5 and offset 771 gives 1.
     */
    private void changeHeaderStatus(int height) {
        if (offScrollY < height) {
            backButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            settingButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            notifyButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            headerBgView.setAlpha(0);
        } else {
            float alpha = (offScrollY - height) * 1.0f / (headerBgView.getHeight() / 2);
            headerBgView.setAlpha(alpha);
            backButton.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            settingButton.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            notifyButton.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful publish reloads the moment list through the presenter with true.
        if (requestCode == REQUEST_CODE_PUBLISH && resultCode == RESULT_OK) {
            getPresenter().getMomentList(true);
        } else if (resultCode == RESULT_OK && requestCode == 188) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String path = FileUtils.getCutPathByLocalMedia(selectList.get(0));
                    if (userInfo != null) {
                        getPresenter().updateMomentUserInfo(userInfo, path);
                    }
                }
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            String text = data.getStringExtra("data");
            if (userInfo != null) {
                userInfo.setName(text);
                getPresenter().updateMomentUserInfo(userInfo, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_circle_send) {
            SettingMomentActivity.staticActivity(this);
        } else if (v.getId() == R.id.iv_circle_notify) {
            // Opening the notice list first resets the cached notify count to 0 and broadcasts 0
            // to BlogObservable observers; subscribe() is called without handlers.
            VtUserCache.getInstance().updateHandMomentNotify(0).subscribe();
            ObservableManager.getObservable(BlogObservable.class).notifyMomentRcvToObserver(0);
            MomentNoticeListActivity.startMomentNoticeListActivity(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        StatusBarUtil.setTransparentForImageView(this, titleLayout);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the page marks the moment red indicator as read through the user cache.
        VtUserCache.getInstance().readMemontRed().subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is checked only while the notice button is visible.
        if (notifyButton.getVisibility() == View.VISIBLE) {
            MessageUtils.checkMomentNotifyShow(notifyButton);
        }
    }

    /**
     * Builds the profile header. onCreateView and onBindView fill the same name, avatar and
     * background, so a rebind after updateMomentUserInfo shows the new info. The background click
     * handler is attached only at creation.
     */
    public class CircleHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            View headerView = getLayoutInflater().inflate(R.layout.view_friend_circle_header, null);
            TextView nameTextView = headerView.findViewById(R.id.tv_name);
            ImageView parallax = (ImageView) headerView.findViewById(R.id.parallax);
            parallax.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Background taps act only on the signed-in user's own profile: dialog item 0
                    // opens the gallery picker and item 1 opens the name editor with request code
                    // 11.
                    if (userInfo != null && userInfo.getContactEntity()!=null) {
                        if (userInfo.getContactEntity().getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                            DialogManager.showChangeMomentBg(PersonalFriendsCircleActivity.this, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        ImageSelectorHelper.getInstance().takeGalleryByUserIcon(PersonalFriendsCircleActivity.this);
                                    } else if (position == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("data", userInfo.getName());
                                        ActivityUtil.nextPara(PersonalFriendsCircleActivity.this, EditMomentNameActivity.class, bundle, 11);
                                    }
                                }
                            });
                        }
                    }
                }
            });
            HeadImageView headImageView = (HeadImageView) headerView.findViewById(R.id.iv_header);
            if (null != userInfo) {
                // An empty name with a known contact falls back to the formatted default string
                // built from the contact's remark name; otherwise the stored name is shown, even
                // when empty and no contact exists.
                if (TextUtils.isEmpty(userInfo.getName())&&userInfo.getContactEntity()!=null) {
                    nameTextView.setText(getResources().getString(R.string.moment_default_name, userInfo.getContactEntity().getNameWithRemark()));
                } else {
                    nameTextView.setText(userInfo.getName());
                }
                if (userInfo.getContactEntity()!=null){
                    headImageView.loadAvatar(userInfo.getContactEntity().getAvatar(),
                            userInfo.getContactEntity().getFullName(),
                            userInfo.getContactEntity().getIdentifier());
                }
                // The background image is loaded only when a URL is set; otherwise the layout's
                // default image remains.
                if (!TextUtils.isEmpty(userInfo.getImgBg())) {
                    GlideManager.loadImage(PersonalFriendsCircleActivity.this, userInfo.getImgBg(), parallax);
                }
            }
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {
            LogUtil.d(TAG, "CircleHeader : onBindView");
            TextView nameTextView = headerView.findViewById(R.id.tv_name);
            HeadImageView headImageView = (HeadImageView) headerView.findViewById(R.id.iv_header);
            ImageView parallax = (ImageView) headerView.findViewById(R.id.parallax);
            if (null != userInfo) {
                if (TextUtils.isEmpty(userInfo.getName())&&userInfo.getContactEntity()!=null) {
                    nameTextView.setText(getResources().getString(R.string.moment_default_name, userInfo.getContactEntity().getNameWithRemark()));
                } else {
                    nameTextView.setText(userInfo.getName());
                }
                if (userInfo.getContactEntity()!=null){
                    headImageView.loadAvatar(userInfo.getContactEntity().getAvatar(),
                            userInfo.getContactEntity().getFullName(),
                            userInfo.getContactEntity().getIdentifier());
                }

                if (!TextUtils.isEmpty(userInfo.getImgBg())) {
                    GlideManager.loadImage(PersonalFriendsCircleActivity.this, userInfo.getImgBg(), parallax);
                }
            }
        }
    }

    /**
     * A fixed header whose tap opens PushActivity with null; it has nothing to bind.
     */
    public class CirclePublishHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View headerView = getLayoutInflater().inflate(R.layout.header_personal_my_circle, null);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushActivity.staticActivity(PersonalFriendsCircleActivity.this, null);
                }
            });
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    public void updateMomentUserInfo(MomentUserInfo info) {
        userInfo = info;
        LogUtil.d(TAG, "updateMomentUserInfo : " + info.toString());
        // Position 0 holds CircleHeader, so its onBindView redraws name, avatar and background
        // from the new info.
        getPresenter().getAdapter().notifyItemChanged(0);
    }
}

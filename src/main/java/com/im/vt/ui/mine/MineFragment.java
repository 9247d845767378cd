/*
 * Shows the signed-in user's profile card and a list of account entries, and opens the matching
 * screen when an entry is tapped. Views are bound in initView(View). The presenter and two
 * observers then push the cached VTUser into initView(VTUser), which fills in the avatar, name and
 * ID and attaches the click handlers. The user-info observer redraws straight from the cache,
 * while the my-info-change observer goes through the presenter, which reads the same cache. Both
 * observers are registered in loadData and removed in onDestroy, so the two calls must stay
 * paired.
 */
package com.im.vt.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.Utils;
import com.framework.mvp.core.BaseFragment;
import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.UserInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.UserObservable;
import com.im.vt.ui.favorite.FavoritesListActivity;
import com.im.vt.ui.mine.program.ServiceActivity;
import com.im.vt.ui.web.MyAppListActivity;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ClickUtils;
import com.im.vt.widget.SettingItemView;

/**
 * Ties this fragment to MineFragmentPresenter, whose onCreateView does the first fill of the
 * profile views.
 */
@RequiresPresenter(MineFragmentPresenter.class)
public class MineFragment extends BaseFragment<MineFragmentPresenter> implements View.OnClickListener {

    /**
     * Assigned by MineFragment_ViewBinding; like the other bound fields, it is null before binding
     * and after unbind.
     */
    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.img_user_logo)
    HeadImageView imgUserLogo;
    @BindView(R.id.tv_vtid)
    TextView tvVTID;
    @BindView(R.id.item_qr_cdoe)
    ImageView qrCode;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_user_info)
    ConstraintLayout llUserInfo;
    @BindView(R.id.item_account_service)
    SettingItemView itemAccountService;
    @BindView(R.id.item_account_favorite)
    SettingItemView itemAccountFavorite;
    @BindView(R.id.item_account_setting)
    SettingItemView itemAccountSetting;
    @BindView(R.id.item_account_share)
    SettingItemView itemShare;
    @BindView(R.id.item_account_wallet)
    SettingItemView itemAccountWallet;

    @BindView(R.id.item_application)
    SettingItemView item_application;


    /**
     * Holds the last non-null user passed to initView(VTUser).
     */
    private VTUser userInfo;

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        // Must run before any call to initView(VTUser), because that method dereferences every
        // bound field.
        ButterKnife.bind(this, view);
    }

    @Override
    public void loadData() {
        // Passing true registers the observer; onDestroy passes false with these same field
        // instances to remove it, so both places must use the same objects.
        ObservableManager.getObservable(UserObservable.class).registerUserInfoOberver(userInfoObserver, true);
        VTUIHelper.getInstance().getMyInfoChangeObservable().registerMyInfoChangebserver(myInfoChangeObserver, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_qr_cdoe:
                // Reads the cache at click time rather than the userInfo field, so the QR screen
                // gets the latest cached user; this local shadows the field.
                VTUser userInfo = VtUserCache.getInstance().getVTUser();
                QRCodeActivity.startQRCodeActivity(getActivity(), AppUtil.getNickName(null, userInfo.getLastName()), userInfo.getAvatar(), userInfo.getIdentifier(), userInfo.getVtId());
                break;
            case R.id.item_account_setting:
                SettingActivity.Companion.startVerificationActivity(getActivity());
                break;
            case R.id.item_account_share:
                BmShareActivity.startBmShareActivity(getActivity());
                break;
            case R.id.item_account_service:
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
            case R.id.item_account_favorite:
                FavoritesListActivity.startFavoritesListActivity(getActivity());
                break;
            case R.id.item_application:
                MyAppListActivity.startApplicationListActivity(getActivity());
                break;

        }
    }

    /**
     * Unregisters after super.onDestroy so the observables no longer hold or call observers that
     * belong to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ObservableManager.getObservable(UserObservable.class).registerUserInfoOberver(userInfoObserver, false);
        VTUIHelper.getInstance().getMyInfoChangeObservable().registerMyInfoChangebserver(myInfoChangeObserver, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Redraws the profile from user; a null user returns at once and leaves the views as they
     * were. It may run once per change event, and each run replaces the click listeners rather
     * than stacking them, since a view keeps only one OnClickListener.
     */
    public void initView(VTUser userInfo) {
        if (userInfo == null) return;
        // The cast requires the status bar's parent to be a LinearLayout, or it throws
        // ClassCastException; the height is set to the system status bar height so the content
        // starts below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        this.userInfo = userInfo;
        String familyName = userInfo.getLastName();
        imgUserLogo.setCircle(true);
        // The last name goes to the avatar loader along with the URL and identifier.
        imgUserLogo.loadBigAvatar(userInfo.getAvatar(), familyName, userInfo.getIdentifier());
        tvUserName.setText(AppUtil.getNickName(null, userInfo.getLastName()));
        llUserInfo.setOnClickListener(view -> {
            // Ignores a tap that ClickUtils treats as a fast double click, so the edit screen is
            // not opened twice.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
           ModifyInfoActivity.Companion.startActivity(requireActivity());
        });
        // The ID comes from VtUserCache.getVtId(), not from the user argument; a label L and an id
        // 42 display as "L:42".
        tvVTID.setText(getContext().getString(R.string.str_vt_id)+":"+VtUserCache.getInstance().getVtId());
        // All of these views route to onClick(View) on this fragment; an id with no case there
        // falls through and does nothing.
        qrCode.setOnClickListener(this);
        itemAccountService.setOnClickListener(this);
        itemAccountFavorite.setOnClickListener(this);
        itemAccountSetting.setOnClickListener(this);
        itemShare.setOnClickListener(this);
        itemAccountWallet.setOnClickListener(this);
        item_application.setOnClickListener(this);
        tvVTID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the cached ID, read at tap time, and confirms the copy with a toast.
                Utils.copyToClipboard(VtUserCache.getInstance().getVtId());
                Utils.toast(getString(R.string.copy_ok));
            }
        });
    }

    /**
     * Runs when the user's own info changes; the Boolean is ignored and the presenter rereads the
     * cache.
     */
    public com.im.vt.model.observe.Observer<Boolean> myInfoChangeObserver = new com.im.vt.model.observe.Observer<Boolean>() {
        @Override
        public void onEvent(Boolean b) {
            getPresenter().getUserInfo();
        }
    };

    /**
     * Receives a UserInfoRealm that it ignores; the view is redrawn from VtUserCache instead.
     */
    public com.im.vt.model.observe.Observer<UserInfoRealm> userInfoObserver = new com.im.vt.model.observe.Observer<UserInfoRealm>() {
        @Override
        public void onEvent(UserInfoRealm userInfoRealm) {
            initView(VtUserCache.getInstance().getVTUser());
        }
    };


}

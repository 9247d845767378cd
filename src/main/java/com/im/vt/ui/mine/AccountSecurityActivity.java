/*
 * Account security screen with rows for lock screen, multi-device management, change phone and
 * logout, plus a button that binds or unbinds a wallet address through WCHelper. If onlyWcAccount
 * is true, the rows open their screens directly. Otherwise they go through VerifyCodeActivity with
 * an action string naming the target, except lock screen, which skips verification when a gesture
 * password is cached. changeWalletState draws the bind button from the cached address, and the
 * public refreshWalletState runs it again. onResume rewrites the change-phone row every time, so
 * the row follows the current account type.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ACache;
import com.im.vt.widget.SettingItemView;

import kotlin.Unit;

@RequiresPresenter(AccountSecurityPresenter.class)
public class AccountSecurityActivity extends BaseNavigationBarActivity<AccountSecurityPresenter> implements View.OnClickListener {

    @BindView(R.id.item_lock_screen)
    SettingItemView itemLockScreen;
    @BindView(R.id.item_multi_device)
    SettingItemView itemMultiDevice;
    @BindView(R.id.item_change_phone)
    SettingItemView itemChangePhone;
    @BindView(R.id.item_logout)
    TextView itemLogout;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * There are two states, chosen only by whether the cached address is empty. Unbound hides the
     * address and shows the yellow to_bind style. Bound shows the address and the grey
     * already_bind style with a tick icon.
     */
    private void changeWalletState() {
        String wcAddress = VtUserCache.getInstance().getWcAddress();
        if (TextUtils.isEmpty(wcAddress)) {
            addressTv.setVisibility(View.GONE);
            tvBind.setText(R.string.to_bind);
            tvBind.setTextColor(getColor(R.color.colorYellow));
            tvBind.setBackgroundResource(R.drawable.shape_stroke_yellow_radius_100);
            // The icon goes in the left slot, and the zeros clear the other three drawables.
            tvBind.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_yellow, 0, 0, 0);
        } else {
            addressTv.setVisibility(View.VISIBLE);
            addressTv.setText(wcAddress);
            tvBind.setText(R.string.already_bind);
            tvBind.setTextColor(getColor(R.color.color_959595));
            tvBind.setBackgroundResource(R.drawable.shape_stroke_gray_radius_100);
            tvBind.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_gray, 0, 0, 0);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_lock_screen:
                // Wallet-only accounts skip verification and pass the last SMS token straight to
                // the lock screen settings.
                if (VtUserCache.getInstance().onlyWcAccount()) {
                    LockScreenSettingActivity.startActivity(this, VtUserCache.getInstance().getLastSmsToken());
                } else {
                    // The gesture password is cached per user under the fixed prefix plus getVtId;
                    // for example, id 42 gives the key GesturePassword42.
                    String gesturePassword = ACache.get(this).getAsString("GesturePassword" + VtUserCache.getInstance().getVtId());
                    // With no gesture password yet, the user must verify by code first; with an
                    // existing one, the settings screen opens directly.
                    if (TextUtils.isEmpty(gesturePassword)) {
                        VerifyCodeActivity.staticActivity(this, "verify_intent_action_lockscreen");
                    } else {
                        LockScreenSettingActivity.startActivity(this, VtUserCache.getInstance().getLastSmsToken());
                    }
                }
                break;
            case R.id.item_multi_device:
                if (VtUserCache.getInstance().onlyWcAccount()) {
                    // Verification is skipped here, so an empty token is passed.
                    MultiDeviceManagerActivity.startActivity(this, "");
                } else {
                    VerifyCodeActivity.staticActivity(this, "verify_intent_action_devicemanager");
                }
                break;
            case R.id.item_change_phone:
                if (VtUserCache.getInstance().onlyWcAccount()) {
                    ChangePhoneActivity.startActivity(this, "");
                } else {
                    VerifyCodeActivity.staticActivity(this, "verify_intent_action_change_phone");
                }
                break;
            case R.id.item_logout:
                if (VtUserCache.getInstance().onlyWcAccount()) {
                    LogoutActivity.startActivity(this, "");
                } else {
                    VerifyCodeActivity.staticActivity(this, "verify_intent_action_forget_logout");
                }
                break;
            case R.id.tv_bind:
                String wcAddress = VtUserCache.getInstance().getWcAddress();
                if (TextUtils.isEmpty(wcAddress)) {
                    // Unbound case: a wallet connection is started, and the connected address s
                    // goes to the presenter to be bound. Returning Unit satisfies the Kotlin
                    // function type.
                    WCHelper.INSTANCE.startConnect(this, s -> {
                        getPresenter().phoneBindWallet(s);
                        return Unit.INSTANCE;
                    });
                } else {
                    // Wallet-only accounts are not offered unbinding; a toast is shown instead.
                    if (VtUserCache.getInstance().onlyWcAccount()) {
                        Utils.toastLong(R.string.to_unbind_wc_bind_phone);
                    } else {
                        // After the user confirms, they connect a wallet again. Unbinding goes
                        // ahead only if that address matches the cached one, ignoring letter case;
                        // otherwise a mismatch toast is shown. Cancelling the dialog does nothing.
                        DialogManager.showBottomDialog(this, getString(R.string.to_unbind_wc),
                                true, true, true,
                                getString(R.string.confirm), getString(R.string.dialog_cancel), view -> WCHelper.INSTANCE.startConnect(this, wcCurrentAddress -> {
                                    if (StringUtils.equalsIgnoreCase(wcAddress, wcCurrentAddress)) {
                                        getPresenter().unBindWallet(wcCurrentAddress);
                                    } else {
                                        Utils.toastLong(R.string.verify_adr_no_match);
                                    }
                                    return Unit.INSTANCE;
                                })
                                , null);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_back_white);
        setTitle(R.string.item_account_security);
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);

        // The status bar is transparent with a light font so it sits over the dark page background
        // set above.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        itemMultiDevice.setOnClickListener(this);
        itemLockScreen.setOnClickListener(this);
        itemChangePhone.setOnClickListener(this);
        itemLogout.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        // The wallet state is drawn once here and not again in onResume, so later changes depend
        // on refreshWalletState.
        changeWalletState();

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.activity_account_security, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A wallet-only account has no phone number to show, so the row becomes a bind-phone entry
        // with an empty subtitle.
        if(VtUserCache.getInstance().onlyWcAccount()){
            itemChangePhone.setTitle(R.string.str_wc_bind_phone);
            itemChangePhone.setSubTitle("");
        } else {
            itemChangePhone.setTitle(R.string.mine_change_phone);
            // The subtitle is the country code plus the number from RegexUtil.phoneNoHide; for
            // example, code 86 gives "+86 " followed by that result. getUser must not be null
            // here.
            itemChangePhone.setSubTitle("+" + VtUserCache.getInstance().getUser().getCountryCode() + " " + RegexUtil.phoneNoHide(VtUserCache.getInstance().getUser().getPhone()));
        }
    }

    /**
     * The empty Bundle adds no extras; the screen reads no arguments.
     */
    public static void startActivity(Context context) {
        Bundle bundle = new Bundle();
        Intent it = new Intent(context, AccountSecurityActivity.class);
        it.putExtras(bundle);
        context.startActivity(it);
    }

    /**
     * Public entry point that redraws the address and bind button, for example after a bind or
     * unbind completes.
     */
    public void refreshWalletState() {
        changeWalletState();
    }
}

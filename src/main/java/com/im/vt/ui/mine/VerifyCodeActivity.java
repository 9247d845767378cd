/*
 * Runs the SMS check that guards sensitive account screens, then opens the screen picked by the
 * intent action. The action string rides in as the Intent action, so one of the static launchers
 * must be used, and onCreate reads it back. The "send" button asks the presenter for a code. The
 * "next" title button submits the entered code. On success the presenter stores a fresh token and
 * verification time in VtUserCache and calls verifySuccess. verifySuccess reads that token back
 * from the cache and either starts the next activity or returns the token as a result.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.VTUser;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.OrganizationContactSelectActivity;
import com.im.vt.ui.view.CommonLoadingLayout;
import com.im.vt.utils.AppUtil;

@RequiresPresenter(VerifyCodePresenter.class)
public class VerifyCodeActivity extends BaseNavigationBarActivity<VerifyCodePresenter> implements View.OnClickListener {

    public static final String VERIFY_INTENT_ACTION_DEVICEMANAGER = "verify_intent_action_devicemanager";    // 多设备管理
    public static final String VERIFY_INTENT_ACTION_LOCKSCREEN = "verify_intent_action_lockscreen";    // 锁屏密码
    public static final String VERIFY_INTENT_ACTION_FORGET_GESTURE = "verify_intent_action_forget_gesture";    // 忘记手势密码
    public static final String VERIFY_INTENT_ACTION_CHANGE_PHONE = "verify_intent_action_change_phone";    // 更换手机号
    public static final String VERIFY_INTENT_ACTION_LOGOUT = "verify_intent_action_forget_logout";    //注销
    public static final String VERIFY_INTENT_CHANTE_MAIN_ADMIN = "verify_intent_action_change_admin";    //转让主授权更换审核
    public static final String VERIFY_INTENT_DISSMIS_COMPANY = "verify_intent_action_dissmis_company";  //退出公司
    /**
     * Used both as the request code when starting this screen to leave a company and as the result
     * code that screen gets back with the token.
     */
    public static final int SMS_TOKEN_REQUEST_CODE = 10110;
    @BindView(R.id.select_country)
    TextView selectCountry;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_send)
    CommonLoadingLayout btnSend;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ed_mobile)
    TextView edMobile;
    @BindView(R.id.ed_sms_code)
    EditText edSmsCode;
    /**
     * Holds the token last handed on by verifySuccess, so onActivityResult can attach it to a
     * result that comes back from the contact picker.
     */
    public String smsToken;
    private String action;

    /**
     * Plain start with no result expected; only the action decides where a successful check leads.
     */
    public static void staticActivity(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setClass(context, VerifyCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "requestCode" extra is set here but is read only in the change-main-admin branch of
     * verifySuccess, not in the leave-company branch.
     */
    public static void staticActivityForDissmisCompany(Activity context, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("requestCode", SMS_TOKEN_REQUEST_CODE);
        intent.setClass(context, VerifyCodeActivity.class);
        context.startActivityForResult(intent, SMS_TOKEN_REQUEST_CODE);
    }

    /**
     * The organizationDetail and requestCode extras are read back in verifySuccess's
     * change-main-admin branch and passed on to the contact picker.
     */
    public static void staticActivityForOrganization(Activity context, String action, OrganizationDetail organizationDetail, int requestCode) {
        Intent intent = new Intent(action);
        intent.putExtra("organizationDetail", organizationDetail);
        intent.putExtra("requestCode", requestCode);
        intent.setClass(context, VerifyCodeActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when a new SMS check is needed: either no check is on record (stored time 0) or
     * more than 30 minutes have passed. Times are in milliseconds, as the 30 * 60 * 1000 =
     * 1,800,000 bound assumes. For example, a last check at 1,000,000 and now 2,900,000 gives
     * 1,900,000 > 1,800,000, so a new check is needed. At exactly 1,800,000 no new check is
     * needed, because the test is strictly greater.
     */
    private boolean checkNeedVerifyCode() {
        long lastVerityCodeTime = VtUserCache.getInstance().getLastVerityCodeTime();
        long timeForMM = AppUtil.getTimeForMM();
        if (lastVerityCodeTime == 0)
            return true;
        return timeForMM - lastVerityCodeTime > 30 * 60 * 1000;
    }


    @Override
    public void initView() {
        super.initView();
        // Only the cached user's number is shown. The user cannot type a different one, and
        // sendCode and verifyCode both read the same cached user.
        String phone = VtUserCache.getInstance().getVTUser().getPhone();
        String countryCode = VtUserCache.getInstance().getVTUser().getCountryCode();
        edMobile.setText(RegexUtil.phoneNoHide(phone));
        tvPhone.setText("+" + countryCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("VerifyCode", "onActivityResult " + requestCode);
        // Only results with request code 101 are handled. The token is added to the returned data
        // before it is passed up, and this screen closes even when data is null, though then it
        // sets no result.
        if (requestCode == 101) {
            if (data != null) {
                data.putExtra("smsToken", smsToken);
                setResult(Activity.RESULT_OK, data);
            }
            finish();
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_send) {
            // The button enters its countdown state before the request is sent; if sending fails,
            // the presenter calls sendCodeFaild to switch it to the error state.
            btnSend.setViewStatus(CommonLoadingLayout.VIEW_STATUS_COUNTDOWN_START);
            getPresenter().sendCode(VtUserCache.getInstance().getVTUser().getPhone());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        // This default title stays when the action is empty or unrecognised.
        setTitle(R.string.mine_multi_device);
        setTitleViewColor(R.color.white);

        hideBottomLine();
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setRightTitle(R.string.next);
        btnSend.setOnClickListener(this);
        action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            // Only the device-manager and lock-screen actions may skip the SMS step within 30
            // minutes of a successful check. When they do, verifySuccess starts the next screen
            // and finishes this one during onCreate, and the setTitle call below still runs.
            if (action.equals(VERIFY_INTENT_ACTION_DEVICEMANAGER)) {
                // 间隔[0, 30]分钟内，不需要二次验证
                // 间隔[30， 无穷）分钟需要验证，30分钟内验证通过不需要二次验证
                if (!checkNeedVerifyCode()) {
                    verifySuccess();
                }
                setTitle(R.string.mine_multi_device);
            } else if (action.equals(VERIFY_INTENT_ACTION_LOCKSCREEN)) {
                // Every action after this branch always needs a new SMS check.
                if (!checkNeedVerifyCode()) {
                    verifySuccess();
                }
                setTitle(R.string.mine_lock_screen);
            } else if (action.equals(VERIFY_INTENT_ACTION_FORGET_GESTURE)) {
                setTitle(R.string.mine_forget_lock);
            } else if (action.equals(VERIFY_INTENT_ACTION_CHANGE_PHONE)) {
                setTitle(R.string.str_safety_verify);
            } else if (action.equals(VERIFY_INTENT_ACTION_LOGOUT)) {
                setTitle(R.string.str_safety_verify);
            } else if (action.equals(VERIFY_INTENT_CHANTE_MAIN_ADMIN)) {
                setTitle(R.string.company_permission_change_manager);
            } else if (action.equals(VERIFY_INTENT_DISSMIS_COMPANY)) {
                setTitle(R.string.quit_company);
            }
        }
    }


    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_verify_code, null);
    }


    @Override
    public void onRightClick() {
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        String s = edSmsCode.getText().toString();
        if (TextUtils.isEmpty(s)) {
            Utils.toast(getString(R.string.smscode_not_empty));
            return;
        }
        getPresenter().verifyCode(vtUser.getCountryCode(), vtUser.getPhone(), s);
    }

    /**
     * Called by the presenter when sending the code fails, so the user can press send again.
     */
    public void sendCodeFaild() {
        btnSend.setViewStatus(CommonLoadingLayout.VIEW_STATUS_ERROR);
    }

    public void verifySuccess() {
        // The token comes from the cache, not from a parameter. On the skip path it is the one
        // saved by an earlier successful check; after verifyCode it is the one just stored by the
        // presenter.
        String lastSmsToken = VtUserCache.getInstance().getLastSmsToken();
        LogUtil.d("VerfiCodeAvtivity", "verifySuccess");
        smsToken = lastSmsToken;
        // With an empty action this method does nothing and the screen stays open.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(VERIFY_INTENT_ACTION_DEVICEMANAGER)) {
                MultiDeviceManagerActivity.startActivity(this, lastSmsToken);
                finish();
            } else if (action.equals(VERIFY_INTENT_ACTION_LOCKSCREEN)) {
                LockScreenSettingActivity.startActivity(this, lastSmsToken);
                finish();

            } else if (action.equals(VERIFY_INTENT_ACTION_FORGET_GESTURE)) {
                CreateGestureActivity.staticActivity(this, lastSmsToken);
                finish();
            } else if (action.equals(VERIFY_INTENT_ACTION_CHANGE_PHONE)) {
                ChangePhoneActivity.startActivity(this, lastSmsToken);
              finish();
            } else if (action.equals(VERIFY_INTENT_ACTION_LOGOUT)) {
                LogoutActivity.startActivity(this, lastSmsToken);
                finish();
            } else if (action.equals(VERIFY_INTENT_CHANTE_MAIN_ADMIN)) {
                // Unlike the other branches, this one does not finish. The screen stays open to
                // receive the contact picker's result in onActivityResult, which passes it up with
                // smsToken attached.
                OrganizationDetail organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organizationDetail");
                int requestCode = getIntent().getIntExtra("requestCode", 0);
                OrganizationContactSelectActivity.startOrganizationContactSelectActivity(this, organizationDetail,
                        getString(R.string.select_organization_contact), getString(R.string.company_only_one_mainAdmin), 1, getString(R.string.company_only_one_mainAdmin), requestCode);
            } else if (action.equals(VERIFY_INTENT_DISSMIS_COMPANY)) {
                Intent intent = new Intent();
                intent.putExtra("smsToken", lastSmsToken);
                // The result code here is SMS_TOKEN_REQUEST_CODE (10110) rather than RESULT_OK, so
                // the caller must compare resultCode against 10110 to find the token.
                setResult(SMS_TOKEN_REQUEST_CODE, intent);
                finish();
            }
        }
    }


}

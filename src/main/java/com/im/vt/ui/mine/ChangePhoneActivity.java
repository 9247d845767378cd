/*
 * Lets the user change the account's phone number, or bind one when VtUserCache reports
 * onlyWcAccount. The user picks a country, whose calling code is shown in tvPhone, enters a number
 * and requests an SMS code; confirming checks the input and hands it to the presenter. On start,
 * the presenter's loadData preselects a country through onCountryResult. The country picker
 * returns its choice through onActivityResult with request code 1002. The onlyWcAccount flag also
 * decides the title and which presenter call runs on confirm.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.Country;
import com.im.vt.ui.login.CountryChoiceActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonLoadingLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.widget.SettingItemView;

@RequiresPresenter(ChangePhonePresenter.class)
public class ChangePhoneActivity extends BaseNavigationBarActivity<ChangePhonePresenter> implements View.OnClickListener {

    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.btn_send)
    CommonLoadingLayout btnSend;
    @BindView(R.id.ed_sms_code)
    EditText edSmsCode;
    @BindView(R.id.select_country)
    SettingItemView selectCountry;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @Override
    public void initData() {
        getPresenter().loadData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code this screen accepts from the country picker; a missing intent
        // or country keeps the current selection.
        if (requestCode == 1002 && data != null) {
            Country country = (Country) data.getSerializableExtra("country");
            if (country != null) {
                selectCountry.setSubTitle(country.getRegionName());
                // tvPhone holds the calling code text, which send and confirm later pass through
                // AppUtil.getSmsCountryCode.
                tvPhone.setText(country.getCallingCode());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks before this switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_country:
                CountryChoiceActivity.startCountryChoiceActivity(ChangePhoneActivity.this);
                break;

            case R.id.btn_send:
                // Only emptiness is checked; the number's format is not checked here.
                String mobile = edMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Utils.toast(R.string.change_phone_not_empty);
                    return;
                }
                // The countdown starts before the request is sent; if the request fails,
                // sendCodeFaild switches the button to its error state.
                btnSend.setViewStatus(CommonLoadingLayout.VIEW_STATUS_COUNTDOWN_START);
                String smsCountryCode = AppUtil.getSmsCountryCode(tvPhone.getText().toString());
                getPresenter().sendCode(smsCountryCode, mobile);

                break;

            case R.id.btn_confirm:
                mobile = edMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Utils.toast(R.string.change_phone_not_empty);
                    return;
                }
                String smsCode = edSmsCode.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    Utils.toast(R.string.smscode_not_empty);
                    return;
                }
                // Rejects the number already stored for the user; the check ignores the country
                // code, so the same digits under another country are also rejected.
                if (mobile.equals(VtUserCache.getInstance().getVTUser().getPhone())) {
                    Utils.toast(R.string.new_old_phone);
                    return;
                }
                smsCountryCode = AppUtil.getSmsCountryCode(tvPhone.getText().toString());

                // When onlyWcAccount is true the number is bound without a token; otherwise it is
                // changed using the smsToken passed in through startActivity.
                if (VtUserCache.getInstance().onlyWcAccount()) {
                    getPresenter().wcBindPhone(smsCountryCode, mobile, smsCode);
                } else {
                    // This is null if the activity was started without the smsToken extra.
                    String smsToken = getIntent().getStringExtra("smsToken");
                    getPresenter().changePhone(smsCountryCode, mobile, smsToken, smsCode);
                }
                break;
            default:
        }
    }

    /**
     * The smsToken travels as an intent extra and is read back only when confirming a change.
     */
    public static void startActivity(Context context, String smsToken) {
        Bundle bundle = new Bundle();
        bundle.putString("smsToken", smsToken);
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Called by the presenter with the country that matches the app language; null leaves both
     * fields unchanged.
     */
    public void onCountryResult(Country entity) {
        if (entity != null) {
            selectCountry.setSubTitle(entity.getRegionName());
            tvPhone.setText(entity.getCallingCode());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        setTitleViewColor(R.color.white);
        hideBottomLine();
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // The same onlyWcAccount check used on confirm picks the title, so the title always
        // matches the action that confirm performs.
        if (VtUserCache.getInstance().onlyWcAccount()) {
            setTitle(R.string.str_wc_bind_phone);
        } else {
            setTitle(R.string.mine_change_phone);
        }

        selectCountry.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_change_phone, null);
        return view;
    }

    /**
     * Called by the presenter when the SMS request fails, which ends the countdown.
     */
    public void sendCodeFaild() {
        btnSend.setViewStatus(CommonLoadingLayout.VIEW_STATUS_ERROR);
    }
}

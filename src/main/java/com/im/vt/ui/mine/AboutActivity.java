/*
 * Shows the About screen: the app version, a check-for-update row, and entries that open the
 * privacy policy, user agreement and ICP record in WebActivity. onCreate styles the bar, fills in
 * the version text, points each clickable view at this activity's onClick and starts a silent
 * update check. onResume then shows DownloadUtils.hasNewUpData as a notify marker on the update
 * row. Tapping the version opens the internal test screen only when the server config is not
 * OFFICIAL.
 */
package com.im.vt.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.AppManager;
import com.im.vt.R;
import com.im.vt.ServerEnum;
import com.im.vt.app.App;
import com.im.vt.ui.common.WebActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.test.InnerTestActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.DownloadUtils;
import com.im.vt.widget.SettingItemView;

@RequiresPresenter(AboutPresenter.class)
public class AboutActivity extends BaseNavigationBarActivity<AboutPresenter> {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_user_agreement)
    TextView mTvPrivacyPolicyAbs;
    @BindView(R.id.icp_number)
    TextView mIcpNumber;
    @BindView(R.id.siv_check_version)
    SettingItemView checkUpdateItem;


    /**
     * Reads the shared static flag rather than the result of one particular check. Because
     * onResume calls this, a flag set after onCreate's silent check appears when the screen comes
     * back to the front.
     */
    private void showCheckUpdate() {
        checkUpdateItem.showNotify(DownloadUtils.hasNewUpData);
    }

    /**
     * Starts this screen with no extras.
     */
    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Then the id switch handles this screen's views,
        // and any id not listed does nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.icp_number:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("key_web_url", getString(R.string.icp_number_url));
                startActivity(intent);
                break;
            case R.id.tv_version:
                // In the OFFICIAL config this tap does nothing.
                if (AppManager.serverConfig != ServerEnum.OFFICIAL) {//有测试地址切换，启动测试页
                    InnerTestActivity.innerStart(this);
                }
                break;
            case R.id.tv_privacy_policy: {//隐私政策
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("key_web_title", " ")
                        .putExtra("key_web_url", AppUtil.getPrivacyPolicy(this)));
            }
            break;
            case R.id.tv_user_agreement: {//用户协议
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("key_web_title", " ")
                        .putExtra("key_web_url", AppUtil.getUserAgreement(this)));
            }
            break;
            case R.id.siv_check_version:
                // Blocks a second update check while a download is already running.
                if (App.mApp.isDownloadIng()) {
                    Utils.toast(R.string.downloading);
                } else {
                    // The true flag marks a check the user asked for, unlike the silent false call
                    // in onCreate.
                    DownloadUtils.getInstance().chechUpDate(this, true);
                }
                break;
        }
    }

    /**
     * Turns off lint's StringFormatInvalid check for the String.format call on
     * mine_app_version_info below.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        setTitle(R.string.item_about);

        // Dark status-bar font is turned off so the status bar text stays light over the dark
        // navigation bar colour set just below.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.color_1b1b1b);

        String strVersion = getResources().getString(R.string.mine_app_version_info);
        // The resource is a format string whose placeholder is filled with the version name.
        mTvVersion.setText(String.format(strVersion, Utils.getAppVersionName()));

        mTvVersion.setOnClickListener(this);
        checkUpdateItem.setOnClickListener(this);
        mTvPrivacyPolicyAbs.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        mIcpNumber.setOnClickListener(this);
        DownloadUtils.getInstance().chechUpDate(this, false); //静默检查下
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        View v = getLayoutInflater().inflate(R.layout.activity_about, null);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        showCheckUpdate();
    }
}

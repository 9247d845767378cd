/*
 * Hosts an AgentWebFragment that shows one WebApp in a web view. The app arrives as a Serializable
 * intent extra under "applet_key" and is copied into the fragment's arguments under the same key.
 * Back presses are handed to the fragment. A scan result returned with request code 1010 is passed
 * to the fragment as text.
 */
package com.im.vt.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.framework.mvp.expansion.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

public class CommonWebViewActivity extends BaseActivity {
    /**
     * The fragment is set during onCreate. onBackPressed and onActivityResult use it without a
     * null check.
     */
    private AgentWebFragment fragment;
    private void initWebView() {

        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false)
                .init();
        WebApp webapp = (WebApp) getIntent().getSerializableExtra("applet_key");
        Bundle bundle = new Bundle();
        bundle.putSerializable("applet_key",webapp);
        fragment = AgentWebFragment.getInstance(bundle);
        // Using replace leaves only this fragment in the container. Calling commit applies the
        // transaction asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_webview_container,
                fragment).commit();
    }

    public static void startCommonWebViewActivity(WebApp webapp, Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("applet_key", webapp);
        intent.setClass(activity, CommonWebViewActivity.class);
        // The activity is started for a result with request code 1 on the caller's side.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initWebView();
    }


    @Override
    public void onBackPressed() {
        fragment.goToBack(true);
    }

    /***
     * 开启扫一扫后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == 1010 && data != null) {
            // The scanned text is read from the "extra_result_qrcode" extra and may be null if
            // that extra is missing.
            String result = data.getStringExtra("extra_result_qrcode");
            fragment.onScanQRCode(result);
        }
    }
}

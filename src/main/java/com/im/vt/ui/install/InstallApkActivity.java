/*
 * Short-lived screen that starts installing the APK whose Uri is held in App.downIdUri, then
 * closes itself. onCreate clears the notification's pending-install flag and hands the Uri to
 * AppUtil.installApkO. If that call returns true, the screen finishes at once. Otherwise it stays
 * open until the passed click listener or an activity result closes it.
 */
package com.im.vt.ui.install;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.notification.MyNotification;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.SPUtil;

public class InstallApkActivity extends AppCompatActivity{
    private static final String TAG="InstallApkActivity";
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == RESULT_OK){
            if (App.downIdUri != null){
                AppUtil.installApkO(InstallApkActivity.this, App.downIdUri, false, null);
            }
        }
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyNotification.getInstance().isNeedInstallApk = false;
        setContentView(R.layout.install);
        ImmersionBar.with(this).transparentBar().transparentNavigationBar().init();
        String path = (String) SPUtil.get("download.path", "");
        // With no stored Uri nothing is installed, and the screen stays open showing the install
        // layout.
        if (App.downIdUri != null) {
            if (AppUtil.installApkO(this, App.downIdUri, true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            })){
                finish();
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Picks the first screen at launch: the base context gets the app language on API 24 and later,
 * and the system splash screen is installed before the layout is set. onCreate closes at once for
 * a VIEW intent whose scheme is "app-wc". Otherwise it passes through the privacy-statement gate,
 * preloads the discover list on the main dispatcher and then opens NewMainActivity. The gate runs
 * its callback right away if the statement was already accepted. If not, it first initialises
 * UMeng and the delayed app setup once the statement dialog calls back.
 */
package com.im.vt.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.app.AppSettings
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.BaseEventLog
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.newmain.NewMainActivity
import com.im.vt.utils.AppUtil
import com.garmedor.multiLanguage.LanguageUtil
import com.umeng.commonsdk.UMConfigure
import com.vt.common.proto.Statistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : Activity() {
    /**
     * The language is applied here because the context must be wrapped before any resources are
     * read; below API 24 the context is passed on unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        //如果小于24的话是不需要走这个逻辑的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(LanguageUtil.languageWork(newBase))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * 闪屏页做拦截，不允许点击返回
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        setContentView(R.layout.splash)
        // The listener returns false, so it never consumes a touch and events go on to normal
        // handling.
        findViewById<View>(R.id.wrapper_bg).setOnTouchListener { _, _ -> false }
        val action = intent.action
        val uri_ = intent.data
        if (action == Intent.ACTION_VIEW) {
            val lastPathSegment = uri_?.lastPathSegment
//通过Uri获取协议的域名相关信息
            val host = uri_?.host
//获取uri协议
            val scheme = uri_?.scheme
            LogUtil.d(
                " parseUri--> lastPathSegment=" + lastPathSegment
                        + " host=" + host + " scheme=" + scheme
                        + " params=" + uri_?.pathSegments
            )

            //启动时过滤app-wc开头的调起，正常app开头的正常调起
            if (scheme == "app-wc") {
                // Finishing before the gate means neither the statement dialog nor the main screen
                // appears for this launch.
                finish()
                return
            }
        }
        handleAgreeStatement {
            directToMain()
        }
    }

    private fun directToLogin() {
        val intent = Intent(this, StartActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun directToMain() {
        // startActivity and finish run only after initDiscoverList returns, so the splash stays up
        // during preloading.
        CoroutineScope(Dispatchers.Main).launch {
            LogUtil.e("splash 准备预加载")
            PreloadUtils.initDiscoverList()
            LogUtil.e("splash 预加载结束")
            val intent = Intent(this@SplashActivity, NewMainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * 弹窗处理隐私政策
     */
    private fun handleAgreeStatement(callback:()->Unit) {
        // If the statement was already accepted, the callback runs synchronously and no SDK setup
        // happens here.
        if (AppSettings.getInstance(this).isAgreeStatement) {
            callback.invoke()
        } else {
            VlogUtil.showStatementDialog(this) {
                // On this path UMeng is initialised only after the dialog calls back, so it runs
                // after the user has answered the statement.
                UMConfigure.init(
                    this,
                    "YOUR_UMENG_APP_KEY",
                    AppUtil.getAppChannel(),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    ""
                )
                App.mApp.initDelay()
                callback.invoke()
            }
        }
    }

    /**
     * 业务埋点：启动
     */
    private fun lunchEvent() {
        //业务埋点
        StatisticsUtil.postServer(BaseEventLog(Statistics.AppEvent.LUNCH))
        StatisticsUtil.postLoginVisitUM(this,"启动")
    }


    private fun skipActivity() {
        if (AppSettings.getInstance(this).isAgreeStatement) {
            UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                AppUtil.getAppChannel(),
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
            startApp()
        } else {
            directToLogin()
        }
    }

    private fun startApp() {
        lunchEvent()
        val vtuser = VtUserCache.getInstance().vtUser
        // Both a cached user and a token are needed; a user with an empty lastName is logged out
        // and sent to the start page.
        if (vtuser != null && VtUserCache.getInstance().token != null) {
            //未填写姓名则退出登录
            if (!TextUtils.isEmpty(vtuser.lastName)) {
                directToMain()
            } else {
                AppUtil.logOut(this, false)
                directToLogin()
            }
        } else {
            directToLogin()
        }
    }
}

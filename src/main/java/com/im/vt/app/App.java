/*
 * Sets up process-wide state for the app when each process starts. onCreate runs its core setup
 * only in the main process, which it detects by comparing the process name with the package name.
 * initDelay then starts crash reporting, full analytics, push and the Mars IM transport, but only
 * after the user has agreed to the statement. The static block sets global defaults for refresh
 * layouts and list placeholder pages, plus an RxJava error handler, before any instance exists.
 * The class also drives update downloads: it binds DownloadService, forwards progress through conn
 * to downListener, and uses isBindService so completion, failure and cancelDownload unbind at most
 * once.
 */
package com.im.vt.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alex.voice.SPlayer;
import com.bumptech.glide.Glide;
import com.common.util.MMKVUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.Mvp;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.model.AbsModel;
import com.im.dif.RegionUtil;
import com.im.imlib.wrapper.remote.MarsServiceProxy;
import com.im.imlib.wrapper.service.MarsServiceNative;
import com.im.vt.AppManager;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.DbManager;
import com.im.vt.db.VtUserCache;
import com.im.vt.handle.MainService;
import com.im.vt.media.camera.commonRecord.util.FileUtil;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.model.CameraModel;
import com.im.vt.model.cache.DataCacheManager;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.helper.AudioStreamHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.network.IMClient;
import com.im.vt.network.MarsHelper;
import com.im.vt.recevier.NetStateChangeReceiver;
import com.im.vt.service.DownloadService;
import com.im.vt.service.VersionUpdate;
import com.im.vt.service.VersionUpdateImpl;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.utils.AiAlarmUtils;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.GateWayUtils;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.garmedor.multiLanguage.MultiLanguage;
import com.garmedor.multiLanguage.SPLanguageUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.List;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.loader.glide.GlideImageLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Application
 */
public class App extends Application implements VersionUpdateImpl {
    private static final String TAG = "Application";

    /**
     * Assigned in onCreate only inside the main-process branch, so it stays null in any other
     * process.
     */
    public static App mApp;

    /**
     * Optional observer for download events; each callback from DownloadService is passed to it
     * first, and when it is null those events are simply not forwarded.
     */
    public DownloadService.OnProgressListener downListener;

    /**
     * True from a successful bindService until completion, failure or cancelDownload; checking it
     * first keeps conn from being unbound twice, which Context.unbindService would reject with
     * IllegalArgumentException.
     */
    private boolean isBindService;//用于标志服务是否已解绑

    /**
     * Written only in onComplete, and only while the service is still bound.
     */
    public static Uri downIdUri;//apk 下载成功 uri

    public static boolean isMarsConnected = false;

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Mirrors the registration made in initUtils.
        NetStateChangeReceiver.unRegisterReceiver(this);
        LogUtil.e(TAG, "onTerminate");

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.e(TAG, "onLowMemory");
        //内存不足的时候清理一下glide缓存
        Glide.get(this).clearMemory();
        // Drops the app's own data cache, built in initStorage, together with Glide's memory
        // cache.
        DataCacheManager.clearDataCache();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.d(TAG, "onTrimMemory --> level:" + level);
        //按 level 清理一下glide缓存
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Runs before onCreate, so it must use the base context; mContext is still null at this
        // point. When the stored selection is 0, the current system language is saved before the
        // locale is applied.
        if (SPLanguageUtil.getInstance(base).getSelectLanguage() == 0) {
            //保存系统选择语言
            LocalManageUtil.saveSystemCurrentLanguage(base);
        }
        // The wrapped context carries the locale from MultiLanguage, so resources resolved through
        // this Application use it.
        super.attachBaseContext(MultiLanguage.setLocal(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These two calls run in every process, including secondary ones, because they sit before
        // the main-process check.
        MMKVUtil.init(this);
        Mojito.initialize(GlideImageLoader.Companion.with(this), new SketchImageLoadFactory());

        if (isMainProcess()) {
            // mContext must be set before the calls below, because initStorage and initMediaConfig
            // read it.
            mContext = getApplicationContext();
            mApp = this;

            RxFFmpegInvoke.getInstance().setDebug(true);
            AppManager.init(this);
            AiAlarmUtils.init();
            initUtils();
            initUmeng();
            initMediaConfig();
            SignalHelper.init();
            Utils.initialize(mApp);
            RegionUtil.INSTANCE.init(this);
            initStorage();
            initDelay();

            Mvp.init(this);
            Mvp.setViewExpansionDelegateProvider(BMViewExpansionDelegate::new);
            Mvp.setActivityLifeCycleDelegateProvider(BMActivityLifeCycleDelegate::new);
            // The callback is kept in a field so that isBack can query it later.
            registerActivityLifecycleCallbacks(bmLifecycleActivityCallback = new BMLifecycleActivityCallback());
            MultiLanguage.setApplicationLanguage(this);
            MeetingApi.Companion.getInstance().init(this);

            LogUtil.i("渠道：" + AppUtil.getAppChannel());

            VideoViewManager.setConfig(
                    VideoViewConfig.newBuilder()
                            //设置使用IjkPlayer解码
                            .setPlayerFactory(IjkPlayerFactory.create())
                            .build()
            );
        }

    }


    /**
     * Stays null outside the main process, and in that case isBack returns false.
     */
    public BMLifecycleActivityCallback bmLifecycleActivityCallback;

    private void initStorage() {
        // Uses mContext, so it depends on onCreate assigning mContext first.
        DbManager.init(mContext);//db init

        FileUtils.dbDir(mContext, AppConfig.getAppUrlType());

        DataCacheManager.buildDataCache();//数据缓存

        FileUtil.init(AppConfig.getRootDir());
    }

    private void initUmeng() {
        //使用 PreInit，而不是 init --> 隐私策略
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AppUtil.getAppChannel());
        UMConfigure.setLogEnabled(false);// 关闭log
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);  // 开启自动统计界面跳转
        MobclickAgent.setSessionContinueMillis(30000);  // 间隔30秒内算作同一次会话
        UMConfigure.setProcessEvent(true);//支持多进程打点
        // 配置需要分享的相关平台信息
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // Deriving the provider authority from the package name keeps it matched to whatever
        // package the app is built under.
        String packageName = getPackageName();
        // The FileProvider authority passed for WeChat sharing is the package name plus
        // ".belvoRaProvider".
        PlatformConfig.setWXFileProvider(packageName + ".belvoRaProvider");
    }

    /**
     * The full UMConfigure.init is reached only from initDelay, after agreement; before that,
     * onCreate has called preInit alone.
     */
    private void initUmengSecond() {
        //友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AppUtil.getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }


    private void initUtils() {
        // Installed first among the utilities set up here.
        AppCrashHandler crashHandler = AppCrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(App.this);
        //注册网络状态广播接收
        NetStateChangeReceiver.registerReceiver(this);
        //文件上传下载初始化
        FileDownloader.setup(this);
        //player
        SPlayer.init(this);
    }

    public void initMediaConfig() {
        // The cache path is passed with a trailing "/" so MediaConfig receives a directory prefix.
        MediaConfig.init(mContext, mContext.getExternalCacheDir().getAbsolutePath() + "/", AbsModel.getInstance(CameraModel.class));
    }


    public void initDelay() {
        // If the statement has not been agreed to, none of the crash reporting, push or Mars setup
        // below runs.
        if (AppSettings.getInstance(this).isAgreeStatement()) {
            initUmengSecond();
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            WCHelper.INSTANCE.init(this);
            AiHelper.INSTANCE.init();
            AiHelper.recoverWaitTimer();
            AudioStreamHelper.INSTANCE.init();

            // Runs before the push registration further down, because initMars hands MarsHelper
            // the MainService that the push path works with.
            initMars();

            // 开启数据采集授权
            JCollectionAuth.setAuth(this, true);
            // 允许 SDK 自动唤醒
            JCollectionAuth.enableAutoWakeup(this, true);
            // 设置是否开启日志,发布时请关闭日志
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            // Runs only when a non-empty user identifier is cached. It requests the server host
            // with no callback, then enables and registers push.
            if (!TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier())) {
                GateWayUtils.getInstance().getServerHost(null);
                MarsHelper.getInstance().setCanRegisterPush(true);
                MarsHelper.getInstance().registerPush(true);
            }


            CommonEventHandler.INSTANCE.init();
        }
    }

    public void initMars() {
        // The native logger is installed before the Mars service is configured.
        openXlog(this);
        // The lambda reads MarsHelper.loginGateWayConfig each time it is called, so it returns the
        // current config rather than the value at registration.
        MarsServiceNative.setProfileFactory(() -> MarsHelper.loginGateWayConfig);

        // Repeats the main-process check because initMars is public and can be reached outside
        // onCreate.
        if (isMainProcess()) {
            MarsServiceProxy.init(this, null);
            // A single MainService instance receives every push command id registered below, and
            // the same instance is also given to MarsHelper.
            MainService mainService = new MainService();
            MarsServiceProxy.setOnPushMessageListener(6, mainService);
            MarsServiceProxy.setOnPushMessageListener(2001, mainService);
            MarsServiceProxy.setOnPushMessageListener(10102, mainService);
            MarsServiceProxy.setOnPushMessageListener(2003, mainService);
            MarsServiceProxy.setOnPushMessageListener(6000, mainService);
            MarsServiceProxy.setOnPushMessageListener(9300, mainService);
            MarsServiceProxy.setOnPushMessageListener(10003, mainService);
            IMClient.getInstance().setRemoteServiceListener();
            MarsHelper.getInstance().setMainService(mainService);
        }
    }

    public static void openXlog(Context context) {
        // c++_shared is loaded first so it is already present when marsxlog loads.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
        String logPath;

        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;

        // If the process list is unavailable, the method returns with the libraries loaded but no
        // logger installed.
        if (am == null || am.getRunningAppProcesses() == null) {
            return;
        }

        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }

        // If no running process matches this pid, no logger is installed.
        if (processName == null) {
            return;
        }

        final String logName;
        // Falls back to the internal files directory when external storage gives null, giving a
        // path such as <filesDir>/bm_android/log.
        logPath = (context.getExternalFilesDir("") != null ? context.getExternalFilesDir("") : context.getFilesDir()) + "/bm_android/log";
        // 非主进程的日志文件名带上进程后缀
        if (!processName.contains(":")) {
            logName = "bm_android";
        } else {
            logName = "bm_android_" + processName.substring(processName.indexOf(":") + 1);
        }
        Xlog newxlog = new Xlog();
        // Turns off console echo, so output goes only to the file appender opened next.
        newxlog.setConsoleLogOpen(0, false);
        newxlog.appenderOpen(2, 0, "", logPath, logName, 10);
        Log.setLogImp(newxlog);
    }

    /**
     * Reports the bound flag, which is true between a successful bind and its matching unbind.
     */
    public boolean isDownloadIng() {
        return isBindService;
    }

    @Override
    public void bindService(String downloadUrl, String versionName) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("download_version", versionName);
        // BIND_AUTO_CREATE starts the service if it is not running. If the bind fails, the flag
        // stays false and no callbacks arrive.
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
    }

    public void cancelDownload() {
        // Does nothing unless a bind is active.
        if (conn == null || !isBindService) return;
        // The flag is cleared first, so a late onComplete or onFail from the service will not
        // unbind a second time.
        isBindService = false;
        try {
            if (DownloadService.downloadManager != null) {
                // Removes the enqueued download by its id. Any exception is logged so that the
                // notification cancel and unbind below still run.
                DownloadService.downloadManager.remove(DownloadService.downloadId);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        if (DownloadService.notificationUtils != null) {
            DownloadService.notificationUtils.cancelNoti(DownloadService.notificationId);
        }
        unbindService(conn);
    }

    public void checkVersion(String downloadUrl, String versionName) {
        // Delegates the check, with this Application as context, to VersionUpdate.
        VersionUpdate.checkVersion(this, downloadUrl, versionName);
    }

    /**
     * The same connection object is used for every bind and unbind, which is why the unbind calls
     * pass conn.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast depends on DownloadService returning its local DownloadBinder from onBind
            // within this process.
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onComplete(Uri uri) {
                    if (downListener != null) {
                        downListener.onComplete(uri);
                    }
                    // Unbinds and shows the success toast only if still bound; after
                    // cancelDownload the listener is still told, but nothing else happens.
                    if (isBindService) {
                        downIdUri = uri;
                        unbindService(conn);
                        isBindService = false;
                        Utils.toast(getString(R.string.app_download_ok));
                    }
                }

                @Override
                public void onFail() {
                    if (downListener != null) {
                        downListener.onFail();
                    }
                    // Failure follows the same rule as completion: notify first, then unbind once
                    // if still bound.
                    if (isBindService) {
                        unbindService(conn);
                        isBindService = false;
                        Utils.toast(getString(R.string.app_download_err));
                    }
                }

                @Override
                public void onProgress(float progress) {
                    // Progress is only forwarded; it never changes the bound state.
                    if (downListener != null) {
                        downListener.onProgress(progress);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    static {
        // Runs when the class loads, before onCreate and in every process, so each layout created
        // later gets these defaults unless it overrides them.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new MaterialHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });

        // Builds the app-wide list defaults from a clone of a fresh ListConfig, pointing the
        // empty, error and progress states at these layouts.
        ListConfig.setDefaultListConfig(
                new ListConfig().clone()
                        .setContainerEmptyRes(R.layout.page_no_data)
                        .setContainerEmptyAble(true)
                        .setContainerErrorAble(true)
                        .setContainerErrorRes(R.layout.page_error)
                        .setContainerProgressAble(true)
                        .setContainerProgressRes(R.layout.dialog_progress)
        );

        // Receives errors that RxJava could not deliver to a subscriber. An UndeliverableException
        // is unwrapped once to its cause before the type checks.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                if (e instanceof IOException) {
                    // fine, irrelevant network problem or API that throws on cancellation
                    return;
                }
                if (e instanceof InterruptedException) {
                    // fine, some blocking code was interrupted by a dispose call
                    return;
                }
                // Rethrows through the current thread's uncaught-exception handler, so these
                // errors still reach crash handling.
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    // that's likely a bug in the application
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                // Any type not matched above falls through and is dropped without logging.
                if (e instanceof IllegalStateException) {
                    // that's a bug in RxJava or in a custom operator
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
            }
        });
    }

    /**
     * 是否位于后台
     */
    public boolean isBack() {
        // Returns false when no callback was registered, as happens outside the main process.
        if (bmLifecycleActivityCallback != null) {
            return bmLifecycleActivityCallback.isBack();
        }
        return false;
    }

    public boolean isMainProcess() {
        String packageName = getApplicationContext().getPackageName();
        String processName = getCurrentProcessName();
        // The main process is named exactly as the package, while secondary processes carry a
        // ":suffix". An empty name gives false.
        return packageName.equals(processName);
    }

    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            // There is no break in the loop, so the last entry matching the pid wins; pids are
            // unique per running process.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
        }
        return processName;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //获取手机当前选择的语言
        LocalManageUtil.saveSystemCurrentLanguage(this.getApplicationContext(), newConfig);
        MultiLanguage.onConfigurationChanged(this.getApplicationContext());
    }

    public static String WALLET_ENV;

    public static Context mContext;

    public static Context getContext() {
        // Returns null before onCreate and in non-main processes.
        return mContext;
    }
}

/*
 * Bound Android service that downloads an APK through the system DownloadManager when a client
 * binds with URL and version extras, and reports progress, completion or failure to one listener.
 * Binding deletes the previously saved APK, enqueues the request, registers a content observer
 * whose change events start a 200 ms polling task, and registers a receiver for the completion
 * broadcast. Polls read byte counts on an executor thread and hand them to the handler, which
 * calls the listener. On success the file path, version and download id go to shared preferences,
 * where removeOldApk and the static getApk read them back. The manager, download id and
 * notification helper are static and shared by every instance.
 */
package com.im.vt.service;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.common.util.log.LogUtil;
import com.im.vt.app.App;
import com.im.vt.notification.MyNotification;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.MyActivityManager;
import com.im.vt.utils.SPUtil;
import com.im.vt.utils.notificationUtils.NotificationUtils;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {

    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url"; // 服务于activity的下载路径
    public static final String BUNDLE_KEY_DOWNLOAD_VERSION = "download_version"; // 服务于activity的下载目标apk版本号
    /**
     * Message code for progress updates; the handler ignores any other what value.
     */
    public static final int HANDLE_DOWNLOAD = 0x01;

    public static DownloadManager downloadManager;
    private BroadcastReceiver downLoadBroadcast;
    /**
     * Static so the completion receiver compares against the most recent enqueue; 0 until a
     * download has been enqueued.
     */
    public static long downloadId;
    private String downloadUrl;
    private String downloadVersion;
    private DownloadChangeObserver downloadObserver;
    private ScheduledExecutorService scheduledExecutorService;
    private DownloadBinder binder;
    private static final String TAG = "DownloadService";
    private OnProgressListener onProgressListener;
    /**
     * Set when enqueueing throws, so a listener registered after that failure is still told
     * through setOnProgressListener.
     */
    private boolean downloadFailed;
    private Activity activity;
    /**
     * 通知显示的id
     */
    public static int notificationId = 10;
    public static NotificationUtils notificationUtils;
    private NotificationUtils.ChannelBuilder channelBuilder;
    /**
     * Built without an explicit Looper, so it runs on the thread that constructs the service; it
     * also serves as the content observer's handler.
     */
    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onProgressListener != null && DownloadService.HANDLE_DOWNLOAD == msg.what) {
                // Skips the -1 defaults returned when no row is found and avoids dividing by a
                // zero total; for example 512 of 2048 bytes gives 0.25.
                if (msg.arg1 >= 0 && msg.arg2 > 0) {
                    float progress = (float) msg.arg1 / msg.arg2;
                    onProgressListener.onProgress(progress);
                    int percent = Math.round((float) (msg.arg1 * 100) / msg.arg2);
                }
            }
        }
    };
    /**
     * 下载进度轮循任务
     */
    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs on the executor thread and only posts a message, so the listener is called on
            // the handler's thread.
            updateProgress();
        }

    };


    @Override
    public IBinder onBind(Intent intent) {

        // Each bind reads these extras and starts a fresh download, so the intent must carry the
        // URL.
        downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
        downloadVersion = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_VERSION);
        LogUtil.d(TAG, "Apk下载路径传递成功：" + downloadUrl);
        // Clears the previous APK and its saved keys before the new file is written under the same
        // name.
        removeOldApk();
        downloadApk(downloadUrl);
        // Binder was created in onCreate, which runs before onBind.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
        // Silent channel: high importance, but sound, vibration, light and badge are all turned
        // off.
        channelBuilder = new NotificationUtils.ChannelBuilder("appDowdload", "appDowdload", "appDowdload",
                NotificationManager.IMPORTANCE_HIGH).setChannelName("appDowdload").setByPassDnd(
                true).setLightColor(Color.GREEN).setShowBadge(false).setEnableLight(false).setEnableSound(
                false).setEnableVibrate(false).setVisibility(Notification.VISIBILITY_PUBLIC);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver and observer before close stops new completion handling and
        // new polling from being scheduled during teardown.
        unregisterBroadcast();
        unregisterContentObserver();
        close();
        LogUtil.d(TAG, "下载任务服务销毁");
    }

    /**
     * 清理资源
     */
    private void close() {
        // Shutting down also makes later onChange calls skip scheduling, because they check
        // isShutdown.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        if (downLoadHandler != null) {
            // A null token removes every pending progress message, so no onProgress arrives after
            // completion or destruction.
            downLoadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 轮循线程开始前配置
     */
    public class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            super(downLoadHandler);
            // Each observer construction replaces the executor; onChange schedules its polls on
            // this one.
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                // Every change event adds another repeating poll that starts at once; all run on
                // the single executor thread until close shuts it down.
                scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 200, TimeUnit.MILLISECONDS);
            }
        }
    }


    /**
     * 广播监听下载完成
     */
    public class DownLoadBroadcast extends BroadcastReceiver {

        /**
         * Only registerBroadcast creates this receiver.
         */
        private DownLoadBroadcast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a missing extra and is rejected by the id check below.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            switch (intent.getAction()) {
                // Notification-click broadcasts are registered too but fall to the default branch
                // and are ignored.
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    // The completion broadcast covers any download by this app, so only the id of
                    // the latest enqueue is accepted.
                    if (downloadId == completeDownLoadId && completeDownLoadId != -1) {
                        if (downloadManager != null) {
                            // Fetched before the status check; it can be null for a download that
                            // did not succeed, hence the null check before persisting.
                            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                            if (notificationUtils != null) {
                                notificationUtils.cancelNoti(notificationId);
                            }

                            // Stops polling before the result is reported so no progress update
                            // follows it.
                            DownloadService.this.close();
                            // 检验文件的状态
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(downloadId);
                            Cursor cursor = downloadManager.query(query);
                            // Defaults to failed so a missing row skips persisting; with no row
                            // neither listener callback runs.
                            int status = DownloadManager.STATUS_FAILED;
                            if (cursor != null && cursor.moveToFirst()) {
                                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                                // Statuses other than successful or failed, such as paused or
                                // pending, call neither callback.
                                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                    if (onProgressListener != null) {
                                        onProgressListener.onComplete(uri);
                                    }
                                } else if (DownloadManager.STATUS_FAILED == status) {
                                    if (onProgressListener != null) {
                                        onProgressListener.onFail();
                                    }
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            // Persists only a successful result; removeOldApk and getApk read
                            // these same three keys later.
                            if (DownloadManager.STATUS_SUCCESSFUL == status && uri != null) {
                                // 持久化存储
                                SPUtil.put("download.path", uri.getPath());
                                SPUtil.put("download.version", downloadVersion);
                                SPUtil.put("download.id", downloadId);

                                LogUtil.d(TAG, "广播监听下载完成，APK存储路径为 ：" + uri.getPath());
                                // While the app is in the background the install is offered by
                                // notification; otherwise the installer opens from the current
                                // foreground activity.
                                if (App.mApp.isBack()) {
                                    MyNotification.getInstance().sendInstallApk();
                                } else {
                                    //弹出安装界面
                                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                                    AppUtil.installApkO(activity, uri, true, null);
                                }
                            }

                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 查询下载进度
     */
    private void updateProgress() {
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        // Bytes go in arg1 and total in arg2; the status goes in as obj, which the handler does
        // not read.
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }


    private void downloadApk(String apkUrl) {

        try {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // Must be created before registering, since registerContentObserver skips a null
            // observer; construction also creates the polling executor.
            downloadObserver = new DownloadChangeObserver();
            registerContentObserver();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            // 仅允许使用流量、Wifi下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            // 隐藏下载通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            // 漫游时不允许下载
            request.setAllowedOverRoaming(false);
            // 指定下载路径和下载文件名,存储到应用的文件目录下
            request.setDestinationInExternalFilesDir(this.getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, "vt.apk");
            //上面的代表私有目录
            //为了兼容
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Android 10 the file stays in the app folder but is listed in the Downloads
                // UI and offered to the media scanner.
                request.setVisibleInDownloadsUi(true);
                request.allowScanningByMediaScanner();
            } else {
                //为了兼容Android 10，存到公共下载目录
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "vt.apk");
            }
            // 开始下载
            downloadId = downloadManager.enqueue(request);
            //注册广播监听下载完成
            registerBroadcast();
        } catch (Exception e) {
            // Any exception, such as an unparsable URL, is recorded in the flag because the
            // listener may not be set yet.
            LogUtil.e(e);
            downloadFailed = true;
            close();
            if (onProgressListener != null) {
                onProgressListener.onFail();
            }
        }
    }

    /**
     * 根据downloadId，拿到downloadManager的下载状态，此处主要是用来监听下载进度的.
     *
     * @return 已下载字节数、总字节数、下载状态
     */
    private int[] getBytesAndStatus(long downloadId) {
        // Defaults are -1 bytes, -1 total and status 0, returned when no row matches; the
        // handler's guard ignores them.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // DownloadManager reports -1 here until the server's size is known, which the
                // handler's positive-total check filters out.
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Closed in finally so a failed read still releases the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * 专属service的binder
     */
    public class DownloadBinder extends Binder {

        /**
         * Clients cast the bound IBinder to this class to reach the service and set the listener.
         */
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * onProgress receives a fraction from 0 to 1 on the handler's thread; onComplete and onFail
     * come from the completion receiver or a failed enqueue.
     */
    public interface OnProgressListener {


        void onComplete(Uri uri);

        void onProgress(float progress);

        void onFail();


    }

    public void setTargetActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        // Replays an enqueue failure that happened before any listener was attached.
        if (downloadFailed && onProgressListener != null) {
            onProgressListener.onFail();
        }
    }

    /**
     * 删去老版本的Apk
     */
    private void removeOldApk() {

        // Any exception is swallowed so removal never stops the new download from starting.
        try {
            String path = SPUtil.getString("download.path", "");

            File file = new File(path);
            LogUtil.d(TAG, "老APK的存储路径 =" + SPUtil.getString("download.path", ""));
            // The delete result is not checked; the keys are reset either way, and id 0 makes
            // getApk return null.
            if (file.exists() && file.isFile()) {
                file.delete();
                SPUtil.put("download.path", "");
                SPUtil.put("download.version", "");
                SPUtil.put("download.id", 0);
                LogUtil.d(TAG, "存储器内存在老APK，进行删除操作");
            }
        } catch (Exception error) {
        }
    }


    /**
     * 给下载管理器进行下载后的回调广播注册监听
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downLoadBroadcast = new DownLoadBroadcast();
        // Registered on the service context and removed again in onDestroy through
        // unregisterBroadcast.
        registerReceiver(downLoadBroadcast, intentFilter);
    }

    /**
     * DownloadManager注册下载状态监听
     */
    private void registerContentObserver() {
        if (downloadObserver != null) {
            // notifyForDescendants is false, so only changes reported on this exact URI trigger
            // onChange.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
        }
    }

    /**
     * 注销广播
     */
    private void unregisterBroadcast() {
        if (downLoadBroadcast != null) {
            // Nulled so a second call does not unregister twice.
            unregisterReceiver(downLoadBroadcast);
            downLoadBroadcast = null;
        }
    }

    /**
     * 移除下载管理ContentProvider的监听
     */
    private void unregisterContentObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * 获取已下载且版本一致的APK
     *
     * @param context
     * @return uri，不存在时为null
     */
    public static Uri getApk(Context context, String downLoadVersion) {
        // 0 means no saved download; real ids from enqueue are positive.
        long downloadId = SPUtil.getLong("download.id", 0L);
        String oldVersion = SPUtil.getString("download.version", "");
        //检查ID 检验存储的目录

        if (downloadId <= 0 || !downLoadVersion.equals(oldVersion)) {
            return null;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Null when the download is missing from DownloadManager or did not succeed.
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri != null) {
            try {
                // For a content URI the path is not a filesystem path, so the file test fails and
                // isExists decides by opening the URI through the resolver.
                File file = new File(uri.getPath());

                if ((!file.exists() || !file.isFile()) && !isExists(context, uri)) {
                    return null;
                }
                return uri;

            } catch (Exception exception) {

            }
        }
        return null;
    }

    public static boolean isExists(Context context, Uri uri) {
        // A URI without an authority cannot be opened through the resolver and counts as absent.
        if (uri.getAuthority() != null) {
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                if (is != null) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {

                    }
                }
            }

            // A null stream from the resolver also counts as absent.
            return false;
        }

        return false;
    }

}

/*
 * Registers the long connection with the server and reports the result. registerPush schedules
 * delayRegisterPush, which starts an RxJava timer that calls registerPushMsg. The request is sent
 * only when a token and a nonzero deviceId exist, a prekey exists, isCanRegisterPush is set and
 * isConnected is true. On success it may start an update check, pings the server to calibrate the
 * clock, notifies listeners, clears isRegistering and posts REGISTERUSEROK. On failure it notifies
 * listeners and retries after 2000 ms. The singleton, the static isConnected flag and the single
 * timer handle are shared, and release clears them.
 */
package com.im.vt.network;

import android.app.Activity;
import android.text.TextUtils;

import com.common.util.DateUtil;
import com.common.util.TimeManager;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.app.config.GateWayConfig;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.VtUserCache;
import com.im.vt.handle.MainService;
import com.im.vt.model.UserModel;
import com.im.vt.model.event.ServerStatusEvent;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.DownloadUtils;
import com.im.vt.utils.MyActivityManager;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.ChatMessage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MarsHelper {
    private static String TAG = MarsHelper.class.getSimpleName();
    /**
     * Set when an attempt is scheduled and cleared only on success or by registerPush(true), so
     * registerPush(false) does nothing while an attempt or its retries are still pending.
     */
    private boolean isRegistering = false;
    /**
     * One of the gates checked in registerPushMsg; setCanRegisterPush forces a registration when
     * this was false before.
     */
    private boolean isCanRegisterPush = false;
    /**
     * Copy-on-write, so a listener that removes itself during notification does not break the loop
     * over the snapshot.
     */
    private List<RegisterPushListener> registerPushListeners = new CopyOnWriteArrayList<>();

    public static volatile MarsHelper instance;

    /**
     * Static gate for registerPushMsg, set from outside through setIsConnected and reset by
     * release.
     */
    private static boolean isConnected = false;

    private MarsHelper() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible, and the
     * lock object is VTUIHelper's class.
     */
    public static MarsHelper getInstance() {
        if (instance == null) {
            synchronized (VTUIHelper.class) {
                if (instance == null) {
                    instance = new MarsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Handle of the pending timer; delayRegisterPush disposes the old one first, so this field
     * tracks at most one scheduled attempt.
     */
    public Disposable registerPushDisposable;

    private MainService mainService;

    public static boolean isIsConnected() {
        return isConnected;
    }


    public static GateWayConfig loginGateWayConfig = new GateWayConfig("", new int[]{0}, 0);//默认值

    /**
     * 检查是否有新版本更新
     */
    private static void checkVersionUpdate(DownloadUtils.CheckResponseData checkResponseData) {
        // Wraps the server-sent data in a response with code 200 and passes it to chechUpDate with
        // false; with no current activity the check is skipped.
        DownloadUtils.CheckBaseResponse response = new DownloadUtils.CheckBaseResponse();
        response.code = 200;
        response.data = checkResponseData;
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            DownloadUtils.getInstance().chechUpDate(activity, false, response);
        }
    }

    private void registerFaild() {
        synchronized (registerPushListeners) {
            for (RegisterPushListener listener : registerPushListeners) {
                listener.onFaild();
            }
        }
    }

    private void registerSuccess() {
        synchronized (registerPushListeners) {
            for (RegisterPushListener listener : registerPushListeners) {
                listener.onSucess();
            }
        }
    }

    //向服务器ping一下,用服务器时间戳校准本地时间
    private void pingLongConnect() {
        // A fresh UUID is sent with each ping; only success is handled, so a failed ping leaves
        // the server time unchanged.
        String identifier = VtUserCache.getInstance().getIdentifier();
        int deviceId = VtUserCache.getInstance().getDeviceId();
        String unique = Utils.getUUID();
        AbsModel.getInstance(UserModel.class).updateTinestampFromPin(identifier, deviceId, unique, new BaseCallback<ChatMessage.PingRsp>() {
            @Override
            public void onSucc(ChatMessage.PingRsp rsp) {
                LogUtil.d(TAG, "updateTinestampFromPin : " + DateUtil.getDateToString(rsp.getTimestamp()));
                TimeManager.getInstance().initServerTime(rsp.getTimestamp());
            }
        });
    }

    /**
     * 注册长连接
     */
    private void registerPushMsg() {
        String token = VtUserCache.getInstance().getToken();
        int deviceId = VtUserCache.getInstance().getDeviceId();
        // Returns without scheduling a retry, and isRegistering stays true.
        if (TextUtils.isEmpty(token)) {
            LogUtil.w(TAG, "registerPush --> token is empty");
            return;
        }
        LogUtil.d(TAG, "registerPush "
                + "  deviceId:" + deviceId
                + "  checkPrekeyExists:" + SignalHelper.getInstance().checkPrekeyExists()
                + "  isCanRegisterPush:" + isCanRegisterPush
                + "   isConnected:" + isConnected
        );
        // If any gate fails, nothing is sent and no retry is scheduled; a later registerPush(true)
        // or setCanRegisterPush is needed.
        if (deviceId != 0 && !TextUtils.isEmpty(token) && SignalHelper.getInstance().checkPrekeyExists() && isCanRegisterPush && isConnected) {
            VTLog.mars("start registerPushMsg");
            LogUtil.d(TAG, "start registerPushMsg");
            AbsModel.getInstance(UserModel.class).registerPushMsg(token, deviceId, new BaseCallback<ChatMessage.RegisterUserRsp>() {
                @Override
                public void onSucc(ChatMessage.RegisterUserRsp rsp) {
                    VTLog.mars(" registerPushMsg onSucc");
                    LogUtil.d(TAG, "registerPushMsg onSucc");
                    if (!TextUtils.isEmpty(rsp.getNewVersion())) {
                        String newVersion = rsp.getNewVersion();
                        // The JSON string in the response is parsed, and a prompt is raised only
                        // when newVersion is true and a download URL is present.
                        DownloadUtils.CheckResponseData checkResponseData = AppUtil.fromJson(newVersion, DownloadUtils.CheckResponseData.class);
                        if (checkResponseData != null && checkResponseData.newVersion && !TextUtils.isEmpty(checkResponseData.downloadUrl)) {
                            // The first check in the process, or a forced update, runs at once and
                            // clears isFirstCheck.
                            if (DownloadUtils.isFirstCheck || checkResponseData.forceUpdate) {
                                checkVersionUpdate(checkResponseData);
                                DownloadUtils.isFirstCheck = false;
                            } else {// 非强制更新24小时检查一次
                                long currentMM = AppUtil.getTimeForMM();
                                long appUpdateCheckMillis = VtUserCache.getAppSettings().app_update.getValue();
                                // Otherwise the check is throttled to once per 24 h (86400000 ms),
                                // and 0 means never checked. Example: last check at 1,000,000 and
                                // now 90,000,000 gives 89,000,000, which is over the limit, so it
                                // runs and stores the current time.
                                if (appUpdateCheckMillis == 0 || (currentMM - appUpdateCheckMillis) > 86400000L) {
                                    checkVersionUpdate(checkResponseData);
                                    VtUserCache.getAppSettings().app_update.setValue(currentMM);
                                }
                            }
                        }
                    }

                    pingLongConnect();//向服务器ping一下,用来更新时间戳
                    // Listener exceptions are caught so the flag reset and the event post below
                    // still run.
                    try {

                        registerSuccess();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isRegistering = false;
                    LogUtil.d(TAG, "注册长连接成功: " + rsp.toString());
                    VTLog.mars("注册长连接成功: ");
                    EventBus.getDefault().post(new ServerStatusEvent(ServerStatusEvent.REGISTERUSEROK));
                }

                @Override
                public void onFaild(String message) {
                    VTLog.mars(" registerPushMsg onFaild");
                    VTLog.mars("retryRegisterPush: onFaild");
                    // isRegistering stays true while retries run every 2000 ms until one succeeds.
                    try {
                        registerFaild();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    delayRegisterPush(2000);
                }
            });
        }
    }

    private void delayRegisterPush(long delay) {
        // Disposing first means only the latest call fires. For example, registerPush(true) during
        // a pending 2000 ms retry replaces it with a 200 ms one.
        if (registerPushDisposable != null) {
            registerPushDisposable.dispose();
        }
        registerPushDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The timer emits on RxJava's computation scheduler, so the request starts
                        // off the main thread; synchronous exceptions are logged and retried after
                        // 2000 ms.
                        try {
                            registerPushMsg();
                        } catch (Exception e) {
                            LogUtil.e(TAG, "注册长连接失败: ", e);
                            delayRegisterPush(2000);
                        }
                    }
                });
    }

    /**
     * Stops the service, cancels any pending attempt and drops the instance, so the next
     * getInstance starts with no listeners and fresh flags.
     */
    public static void release() {
        if (instance != null) {
            if (instance.mainService != null) {
                instance.mainService.stop();
            }
        }
        if (instance != null) {
            if (instance.registerPushDisposable != null) {
                instance.registerPushDisposable.dispose();
            }
        }
        instance = null;
        isConnected = false;
    }

    public static void setIsConnected(boolean isConnected) {
        MarsHelper.isConnected = isConnected;
    }

    public void addRegisterPushListener(RegisterPushListener registerPushListener) {
        synchronized (registerPushListeners) {
            registerPushListeners.add(registerPushListener);
        }
    }

    public MainService getMainService() {
        return mainService;
    }

    public boolean isCanRegisterPush() {
        return isCanRegisterPush;
    }

    /**
     * Passing true forces a new attempt even if one is pending; the 200 ms delay goes through
     * delayRegisterPush, which replaces any earlier timer.
     */
    public void registerPush(boolean isNeedRefresh) {
        LogUtil.i(TAG, "registerPush isNeedRefresh : " + isNeedRefresh);
        //需要刷新时允许重新注册
        if (isNeedRefresh) {
            isRegistering = false;
        }
        if (!isRegistering) {
            isRegistering = true;
            delayRegisterPush(200);
        }
    }

    public void removeRegisterPushListener(RegisterPushListener registerPushListener) {
        synchronized (registerPushListeners) {
            // Removes only the first equal entry, so a listener added twice stays registered once.
            for (RegisterPushListener listener : registerPushListeners) {
                if (listener.equals(registerPushListener)) {
                    registerPushListeners.remove(listener);
                    break;
                }
            }
        }
    }

    public void setCanRegisterPush(boolean canRegisterPush) {
        boolean canRegisterPushBeFore = isCanRegisterPush;//之前是否可以注册长连接了
        this.isCanRegisterPush = canRegisterPush;
        // Registration is forced only when the previous value was false; if the new value is also
        // false, the scheduled attempt stops at the gate in registerPushMsg.
        if (!canRegisterPushBeFore) {
            registerPush(true);
        }
    }

    public void setMainService(MainService mainService) {
        this.mainService = mainService;
    }

    /**
     * onSucess fires after a successful registration; onFaild fires after every failed attempt,
     * including each retry.
     */
    public interface RegisterPushListener {
        void onSucess();

        void onFaild();
    }

}

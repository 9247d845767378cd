/*
 * Resolves the host and port of the login server and shares the result with callers.
 * getLoginServerHost acts on hasLoginServerStatus: on success it answers at once from the cached
 * info; otherwise it queues the listener and, unless a fetch is already running, starts one
 * through retrySendTaskGetServerHost. A fetch tries a versioned entry URL and then a default URL
 * on an io thread. On success notifyLoginServer copies the host and port into the static
 * loginServerInfo; on failure failSendTaskGetServerHost schedules another attempt until the retry
 * budget runs out. notifyLoginServer then drains every queued listener with the outcome, and
 * status, counters, listeners and cached info stay in static fields reached through the lazily
 * created instance.
 */
package com.im.vt.utils;

import android.text.TextUtils;
import android.util.Log;

import com.common.util.GsonUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.AppManager;
import com.im.vt.ServerEnum;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.LoginServerInfo;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.network.HttpControl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import retrofit2.Call;

public class LoginServerUtils {

    /**
     * Retry ceiling checked in failSendTaskGetServerHost; a value of 0 or less removes the ceiling
     * and retries without end.
     */
    public static int maxRetry = 5;
    /**
     * Counts retries since the last reset by notifyLoginServer, clear or clearListener; with
     * maxRetry 5 a fetch is tried 7 times (1 + 6 retries) before listeners hear onFaild.
     */
    public static int retryCount = 0;
    /**
     * Drives getLoginServerHost: Nono or Fail start a fetch, Ing only queues, Succ answers from
     * loginServerInfo.
     */
    public static LoginServerStatus hasLoginServerStatus = LoginServerStatus.LoginServerStatusNono;
    /**
     * Listeners waiting for the current fetch; notifyLoginServer empties it each time it runs.
     */
    private static List<LoginServerGetListener> listeners = new ArrayList<>();
    /**
     * Cached result that listeners read on Succ; getLoginServer replaces the reference with each
     * fetched object, and setLoginServerServers overwrites its host and port in place.
     */
    private static LoginServerInfo loginServerInfo = new LoginServerInfo();
    private static LoginServerUtils instance;
    private static final String TAG = "LoginServerUtils";
    /**
     * Handle to the pending fetch, disposed before a new one starts and in clearListener.
     */
    public Disposable retryDisposable;
    /**
     * Delay in milliseconds before each retry; the first request of a round uses 0.
     */
    public long retryInterval = 500;

    private LoginServerUtils() {
    }

    private void closeResponse(Response response) {
        try {
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the error branch of the fetch subscription. With maxRetry 5, failures arriving
     * with retryCount 0 to 5 each increment it and reschedule; the failure seen with retryCount 6
     * is the first where 6 > 5, so it reports failure instead.
     */
    private void failSendTaskGetServerHost(String message) {
        Log.d(TAG, "getServerHost : onFaild " + message);
        if (maxRetry > 0 && retryCount > maxRetry) {
            notifyLoginServer(false, null);
            return;
        } else {
            retryCount++;
            retrySendTaskGetServerHost(retryInterval);
        }
    }

    private static String getAppVersionName() {
        // The DEVELOP server config always reports version "1.0.0"; every other config uses the
        // installed version name, and this value is stamped on cached and fetched info.
        return AppManager.getServerConfig() == ServerEnum.DEVELOP ? "1.0.0" : Utils.getAppVersionName();
    }

    private String getDefaultServerUrl() {
        StringBuffer buffer = new StringBuffer();
        // Fallback URL, used when the versioned entry URL yields no host.
        return buffer.append(AppManager.getBaseUrl()).append("/loginserver.json").toString();
    }

    /**
     * Lazily creates the instance and stamps the app version onto the shared info once, at first
     * creation.
     */
    public static LoginServerUtils getInstance() {
        if (instance == null) {
            instance = new LoginServerUtils();
            loginServerInfo.setVersion(getAppVersionName());
        }
        return instance;
    }

    /**
     * Runs on the io scheduler and delivers on the main thread. It replaces the shared
     * loginServerInfo with whatever was fetched, so the earlier cached host and port are dropped.
     * When neither URL yields a host, for example on a network error, the stream ends with onError.
     */
    private Observable<LoginServerInfo> getLoginServer(String appVersionName) {
        return Observable.create((ObservableEmitter<LoginServerInfo> e) -> {
            String url = getLoginServerUrl();
            // The versioned URL is tried first; only a null host sends the request on to the
            // default URL.
            loginServerInfo = getSynLoginServerByNet(url);

            if (loginServerInfo.getHost() == null) {
                url = getDefaultServerUrl();
                loginServerInfo = getSynLoginServerByNet(url);
            }
            LogUtil.d(TAG, "getLoginServer --> data:" + GsonUtil.toJson(loginServerInfo));
            if (loginServerInfo.getHost() == null) {
                // Checking disposal avoids sending an error to a subscriber already disposed by
                // retrySendTaskGetServerHost or clearListener, which RxJava would route to its
                // global error handler.
                if (!e.isDisposed()) {
                    e.onError(new Exception("login server host unavailable"));
                }
                return;
            }
            e.onNext(loginServerInfo);
            e.onComplete();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String getLoginServerUrl() {
        StringBuffer buffer = new StringBuffer();
        // For example a BETA build with version name 2.3.1 gives the base URL plus
        // "/entry/android/entry-android-test-2.3.1.json". The installed version name is used
        // directly, so DEVELOP builds do not get "1.0.0" here.
        buffer.append(AppManager.getBaseUrl()).append("/entry/android/").append("entry-android").append("-")
                .append(getServerEnv()).append("-").append(Utils.getAppVersionName()).append(".json");
        return buffer.toString();
    }

    private String getServerEnv() {
        // OFFICIAL and UAT both map to "release"; BETA maps to "test" and any other config to
        // "dev".
        if (AppManager.getServerConfig() == ServerEnum.OFFICIAL) {
            return "release";
        } else if (AppManager.getServerConfig() == ServerEnum.UAT) {
            return "release";
        } else if (AppManager.getServerConfig() == ServerEnum.BETA) {
            return "test";
        } else {
            return "dev";
        }
    }

    /**
     * Runs a blocking Retrofit call, so it must stay off the main thread; getLoginServer calls it
     * on the io scheduler. It never returns null: an empty body or any exception yields a new
     * LoginServerInfo, while a non-null body gets the app version and is handed to insertOrUpdate.
     */
    private LoginServerInfo getSynLoginServerByNet(String url) {
        Call<LoginServerInfo> serverHostCall;
        LoginServerInfo loginServerInfo = new LoginServerInfo();
        serverHostCall = HttpControl.getInstance().getGatWayService().getLoginServer(url);
        Log.d(TAG, "getLoginServerByNet :  " + url);
        try {
            retrofit2.Response<LoginServerInfo> loginServerInfoResponse = serverHostCall.execute();
            loginServerInfo = loginServerInfoResponse.body();
            if (loginServerInfo != null) {
                loginServerInfo.setVersion(getAppVersionName());
                insertOrUpdate(loginServerInfo);
            } else {
                LogUtil.e(TAG, "getSynLoginServerByNet --> 请求失败：" + loginServerInfoResponse.toString());
                loginServerInfo = new LoginServerInfo();
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "getSynLoginServerByNet", ex);
            loginServerInfo = new LoginServerInfo();
        }
        return loginServerInfo;
    }

    private void notifyLoginServer(boolean isSucc, LoginServerInfo loginServerInfo) {
        // Resetting here gives the next round a full retry budget whichever way this one ended.
        retryCount = 0;
        Log.d(TAG, "notifyLoginServer :  " + isSucc);
        // Success also needs a non-empty host and a nonzero port; otherwise initAppNetUrl sets the
        // status to Fail and listeners get onFaild.
        if (isSucc && initAppNetUrl(loginServerInfo)) {
            // The log upload runs only when a user identifier and token are both cached.
            if (!TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier())
                    && !TextUtils.isEmpty(VtUserCache.getInstance().getToken())) {
                UserHelper.getInstance().uploadLog();
            }
            hasLoginServerStatus = LoginServerStatus.LoginServerStatusSucc;
        } else {
            hasLoginServerStatus = LoginServerStatus.LoginServerStatusFail;
        }
        if (listeners != null) {
            // Listeners are copied and the shared list cleared before any callback, so a listener
            // that calls getLoginServerHost again is queued for the next round instead of joining
            // this loop.
            List<LoginServerGetListener> pending = new ArrayList<>(listeners);
            listeners.clear();
            Iterator<LoginServerGetListener> iterator = pending.iterator();
            while (iterator.hasNext()) {
                LoginServerGetListener listener = iterator.next();
                if (listener != null) {
                    if (hasLoginServerStatus == LoginServerStatus.LoginServerStatusSucc) {
                        listener.onSucc(loginServerInfo.getHost(), loginServerInfo.getPort());
                    } else {
                        listener.onFaild();
                    }
                }
                iterator.remove();
            }
        }
    }

    /**
     * Only one fetch runs at a time because the previous one is disposed first. The status becomes
     * Ing before subscribing so new callers queue instead of starting another fetch, and
     * delaySubscription holds the request back by timeRetry milliseconds.
     */
    private void retrySendTaskGetServerHost(long timeRetry) {
        if (retryDisposable != null) {
            retryDisposable.dispose();
        }

        hasLoginServerStatus = LoginServerStatus.LoginServerStatusIng;
        retryDisposable = getLoginServer(getAppVersionName())
                .delaySubscription(timeRetry, TimeUnit.MILLISECONDS)
                .subscribe((LoginServerInfo p) -> notifyLoginServer(true, p), e -> failSendTaskGetServerHost(e.getMessage()));
    }

    /**
     * Copies into the shared object instead of replacing it; null, an empty host or port 0 is
     * rejected and leaves the cache unchanged.
     */
    private synchronized boolean setLoginServerServers(LoginServerInfo loginServerInfo) {
        if (loginServerInfo == null || TextUtils.isEmpty(loginServerInfo.getHost()) || loginServerInfo.getPort() == 0) {
            return false;
        }
        LoginServerUtils.loginServerInfo.setHost(loginServerInfo.getHost());
        LoginServerUtils.loginServerInfo.setPort(loginServerInfo.getPort());
        return true;
    }

    /**
     * Drops the persisted info and empties the cached host and port; with the status at Fail the
     * next getLoginServerHost starts a new fetch.
     */
    public void clear() {
        delLoginServerInfo(getAppVersionName());
        retryCount = 0;
        hasLoginServerStatus = LoginServerStatus.LoginServerStatusFail;
        loginServerInfo.setHost("");
        loginServerInfo.setPort(0);
    }

    public void clearListener() {
        // Cancels a fetch in flight; only an Ing status is reset to Nono so the next request
        // starts fresh, while Succ and Fail are kept. Queued listeners are dropped without any
        // callback.
        if (retryDisposable != null) {
            retryDisposable.dispose();
            if (hasLoginServerStatus == LoginServerStatus.LoginServerStatusIng) {
                retryCount = 0;
                hasLoginServerStatus = LoginServerStatus.LoginServerStatusNono;
            }
        }
        listeners.clear();
    }

    /**
     * The argument is not read; the whole stored entry is cleared.
     */
    public void delLoginServerInfo(String str) {
        AppSettings.getInstance(App.getContext()).clearLoginServerInfo();
    }

    /**
     * Synchronized on the instance so the status check and the queue update happen together. A
     * null listener is not queued, but in Nono or Fail it still starts a fetch.
     */
    synchronized public void getLoginServerHost(LoginServerGetListener listener) {
        if (hasLoginServerStatus == LoginServerStatus.LoginServerStatusNono) {
            if (listener != null) {
                listeners.add(listener);
            }
            retrySendTaskGetServerHost(0);
            return;
        }

        if (hasLoginServerStatus == LoginServerStatus.LoginServerStatusIng) {
            if (listener != null) {
                listeners.add(listener);
            }
            return;
        }

        if (hasLoginServerStatus == LoginServerStatus.LoginServerStatusSucc) {
            if (listener != null) {
                listener.onSucc(loginServerInfo.getHost(), loginServerInfo.getPort());
            }
            return;
        }

        if (hasLoginServerStatus == LoginServerStatus.LoginServerStatusFail) {
            if (listener != null) {
                listeners.add(listener);
            }
            retrySendTaskGetServerHost(0);
            return;
        }
    }

    /**
     * Sets the host directly and returns whether the info was accepted, moving the status to Succ
     * or Fail to match.
     */
    public synchronized boolean initAppNetUrl(LoginServerInfo loginServerInfo) {
        retryCount = 0;
        boolean isSucc = setLoginServerServers(loginServerInfo);
        if (isSucc) {
            hasLoginServerStatus = LoginServerStatus.LoginServerStatusSucc;
            return true;
        } else {
            hasLoginServerStatus = LoginServerStatus.LoginServerStatusFail;
            return false;
        }
    }

    /**
     * Persists only when host and version are non-empty and the port is positive; otherwise the
     * call does nothing.
     */
    public void insertOrUpdate(LoginServerInfo loginServerInfo) {
        if (loginServerInfo != null && !TextUtils.isEmpty(loginServerInfo.getHost()) && loginServerInfo.getPort() > 0
                && !TextUtils.isEmpty(loginServerInfo.getVersion())) {
            AppSettings.getInstance(App.getContext()).setLoginServerInfo(loginServerInfo);
        }
    }

    public enum LoginServerStatus {
        /**
         * getValue exposes the numeric codes 0 to 3 in declaration order.
         */
        LoginServerStatusNono(0),
        LoginServerStatusIng(1),
        LoginServerStatusSucc(2),
        LoginServerStatusFail(3);

        private int value;

        private LoginServerStatus(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public interface LoginServerGetListener {
        /**
         * onSucc receives the resolved host and port; onFaild comes when retries run out or the
         * fetched host or port is rejected.
         */
        void onSucc(String host, int port);

        void onFaild();
    }
}

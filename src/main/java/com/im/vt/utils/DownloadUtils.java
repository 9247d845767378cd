/*
 * Checks the update server for a newer app release and shows the matching update dialog. The
 * two-argument chechUpDate calls the update API with a hand-written Kotlin Continuation, maps the
 * returned UpgradeBean into CheckBaseResponse and CheckResponseData, and passes the result on the
 * UI thread to the three-argument overload. That overload chooses between a toast, an install
 * dialog for an APK already on the device, or a download dialog. The singleton keeps at most one
 * live updateDialog, which each check dismisses first, and the static hasNewUpData records the
 * outcome; both checks return at once when AppManager reports a Google Play build.
 */
package com.im.vt.utils;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.util.Utils;
import com.framework.mvp.expansion.BaseActivity;
import com.im.vt.AppManager;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.UpgradeBean;
import com.im.vt.network.HttpUtils;
import com.im.vt.permission.DialogManager;
import com.im.vt.service.DownloadService;

import java.util.concurrent.TimeUnit;

import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class DownloadUtils {
    private OkHttpClient okHttpClient;
    private static DownloadUtils instance;
    private String tag = "upDateAppTag";
    /**
     * Set only by the three-argument check; each dialog callback clears it, so isDialogShowing
     * turns false once the user answers.
     */
    private MaterialDialog updateDialog;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public static boolean isFirstCheck = false;
    /**
     * Written by the three-argument check: true when an update dialog is opened, otherwise
     * data.newVersion, or false when no response data came back.
     */
    public static boolean hasNewUpData = false;

    /**
     * Lazily created singleton; the first call also builds the shared OkHttpClient.
     */
    public static DownloadUtils getInstance(){
        if (instance == null){
            instance = new DownloadUtils();
        }
        return instance;
    }

    private DownloadUtils(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // ProgressManager.with wraps the builder so download progress can be observed; connect,
        // read and write each time out after 10 seconds, and BASIC logging records request and
        // response lines only.
        okHttpClient = ProgressManager.getInstance().with(builder)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        if (okHttpClient != null) {
            // Queued calls are cancelled before running ones, so a queued call cannot be promoted
            // into the running list midway and escape.
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                call.cancel();
            }
            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                call.cancel();
            }
        }
    }

    /**
     * 根据tag取消请求
     */
    public void cancelTag(String tag) {
        // A null or empty tag returns without cancelling anything.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (okHttpClient != null) {
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                // Only calls whose request tag equals the given string are cancelled; requests
                // tagged with other objects are left alone.
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    public void chechUpDate(final Activity activity, final boolean isShowTipDialog) {
        if (AppManager.isIsGooglePlay())return;
        // The progress dialog appears only for a user-started check in a BaseActivity; the
        // three-argument overload closes it under the same condition.
        if (activity instanceof BaseActivity && isShowTipDialog) {
            ((BaseActivity) activity).getExpansion().showProgressDialog(App.getContext().getString(R.string.check_download));
        }
        // The suspend API is called from Java by passing the Continuation directly, so resumeWith
        // gets either the UpgradeBean itself or a Result.Failure wrapping the error.
        HttpUtils.INSTANCE.getUpdateApi()
                .update(15, UpgradeUtils.getDeviceRelatedParamMap(), new Continuation<UpgradeBean>() {

                    @NonNull
                    @Override
                    public CoroutineContext getContext() {
                        // With the empty context no dispatcher is involved, so resumeWith can run
                        // on a background thread; every UI step below therefore goes through
                        // runOnUiThread.
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(@NonNull Object o) {
                        UpgradeBean bean = null;
                        if (o instanceof UpgradeBean) {
                            bean = (UpgradeBean) o;
                            CheckBaseResponse baseResponse = new CheckBaseResponse();
                            baseResponse.code = 200;
                            baseResponse.message = "success";

                            CheckResponseData checkResponseData = new CheckResponseData();
                            checkResponseData.versionNumber = bean.getVersion();
                            checkResponseData.updateContent = bean.getDesc();
                            // Size is turned into text by string concatenation, e.g. 2048 becomes
                            // "2048".
                            checkResponseData.packageSize = bean.getSize() + "";
                            checkResponseData.releaseDate = DateUtil.converTime(bean.getCreate_time());
                            // The download URL is host and file joined with no separator added, so
                            // the host value must already end where the file path begins.
                            checkResponseData.downloadUrl = bean.getHost() + bean.getFile();
                            // Only a force value of exactly 1 makes the update mandatory; 0 or any
                            // other number does not.
                            checkResponseData.forceUpdate = bean.getForce() == 1;
                            // Hard-set to true, so the overload's ignoreVersion starts as false
                            // for every mapped response.
                            checkResponseData.newVersion = true;
                            checkResponseData.shareUrl = "http://share.example";

                            baseResponse.data = checkResponseData;
                            CheckBaseResponse finalBaseResponse = baseResponse;
                            activity.runOnUiThread(() -> {
                                chechUpDate(activity, isShowTipDialog, finalBaseResponse);
                            });
                        } else if (o == null || o instanceof Result.Failure && ((Result.Failure) o).exception instanceof KotlinNullPointerException) {
                            // no newer release: the empty answer (Retrofit's null-body failure) tells the user so when asked
                            activity.runOnUiThread(() -> chechUpDate(activity, isShowTipDialog, null));
                        } else if (activity instanceof BaseActivity && isShowTipDialog) {
                            // the request failed: close the progress dialog without claiming the app is up to date
                            activity.runOnUiThread(() -> ((BaseActivity) activity).getExpansion().dismissProgressDialog());
                        }
                    }
                });
    }

    /**
     * Shows an update prompt whose confirm button opens downloadUrl in a browser instead of
     * downloading in-app.
     */
    public void downloadByWeb(Activity activity, CheckResponseData data) {
        View.OnClickListener openWebListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.openWeb(activity, data.downloadUrl);
            }
        };
        // Copied into a local so the cancel listener sees the value at dialog time.
        boolean forceUpdate = data.forceUpdate;
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced update cannot be declined: cancelling finishes the activity and exits
                // the app, while an optional one records this version as ignored so silent checks
                // skip it later.
                if (forceUpdate) {
                    activity.finish();
                    AppUtil.exitApp(activity);
                } else {
                    VtUserCache.getInstance().refreshIgnoreVersion(data.versionNumber);
                }
            }
        };
        // The cancel label starts as the forced-update text and is replaced for optional updates.
        String reliaseText = activity.getResources().getString(R.string.dialog_updata_cancel_force);
        if (!data.forceUpdate) {
            reliaseText = activity.getResources().getString(R.string.dialog_updata_cancel_noforce);
        }
        DialogManager.showDialog(activity
                , activity.getResources().getString(R.string.dialog_updata_title)
                , data.updateContent
                , activity.getResources().getString(R.string.dialog_updata_ok)
                , reliaseText
                , openWebListener, cancelListener);
    }

    /**
     * Reflects only dialogs opened by the three-argument check; the dialog from downloadByWeb is
     * not stored in updateDialog.
     */
    public boolean isDialogShowing() {
        return updateDialog != null && updateDialog.isShowing();
    }


    public static class CheckBaseResponse {
        public int code;
        public String message;
        public CheckResponseData data;
        /**
         * Needs code 200, data present and a non-empty download URL; responses built in resumeWith
         * always carry code 200, so there the result hinges on the URL.
         */
        public boolean isOk() {
            if (code == 200
                    && data != null
                    && !TextUtils.isEmpty(data.downloadUrl)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing DownloadUtils; resumeWith can
     * create one because it runs inside this instance.
     */
    public class CheckResponseData {
        public String downloadType;
        public boolean newVersion;
        public String versionNumber;
        public String downloadUrl;
        public boolean forceUpdate;
        public String shareUrl;
        public String packageSize;
        public String releaseDate;
        public String updateContent;
        public String env;

    }

    public void chechUpDate(final Activity activity, final boolean isShowTipDialog, CheckBaseResponse checkBaseResponse) {
        if (AppManager.isIsGooglePlay())return;
        // The finally block clears the reference even if dismiss throws, so a dialog from an
        // earlier check is never reused.
        try {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            updateDialog = null;
        }
        if (activity instanceof BaseActivity && isShowTipDialog) {
            ((BaseActivity) activity).getExpansion().dismissProgressDialog();
        }
        if (checkBaseResponse != null
                && checkBaseResponse.data != null) {
            // Starts as the inverse of newVersion; for mapped responses that is false.
            boolean ignoreVersion = !checkBaseResponse.data.newVersion;

            // The share URL is cached whenever the server sends one, whether or not an update
            // follows.
            if (!TextUtils.isEmpty(checkBaseResponse.data.shareUrl)) {
                VtUserCache.getInstance().refreshShareUrl(checkBaseResponse.data.shareUrl);
            }
            // Only silent checks honour the stored ignored version, and forced updates bypass it;
            // e.g. silent check, versionNumber "2.1", ignored "2.1", not forced gives
            // ignoreVersion true and no dialog.
            if (!isShowTipDialog && checkBaseResponse.isOk()) {
                if (checkBaseResponse.data.forceUpdate) {

                } else if (!TextUtils.isEmpty(checkBaseResponse.data.versionNumber)
                        && checkBaseResponse.data.versionNumber.equals(VtUserCache.getInstance().getIgnoreVersion())) {
                    ignoreVersion = true;
                }
            }

            // A user-started check shows the dialog even for an ignored version.
            if (checkBaseResponse.isOk() && (!ignoreVersion || isShowTipDialog)) {
                hasNewUpData = true;
                if (AppManager.isIsGooglePlay()) {
                    updateDialog = DialogManager.upDateDialog(activity, checkBaseResponse.data, (isDismiss) -> {
                        updateDialog = null;
                        if (!isDismiss) {
                            AppUtil.openGooglePlay(activity, "co.belvora.m");
                        }
                    });
                } else {
                    //判断如果安装包存在直接点击安装
                    Uri downUri = DownloadService.getApk(activity, checkBaseResponse.data.versionNumber);
                    // No APK for this version is on the device, so the download dialog is shown;
                    // on confirm the APK is looked up again instead of reusing the null downUri.
                    if (null == downUri) {
                        updateDialog = DialogManager.showUpDateDialog(activity, isShowTipDialog, checkBaseResponse.data, (isDismiss) -> {
                            updateDialog = null;
                            if (!isDismiss) {
                                App.downIdUri = DownloadService.getApk(activity, checkBaseResponse.data.versionNumber);
                                // Installation runs only when the callback reports the dialog was
                                // not just dismissed; the click listener passed here does nothing.
                                AppUtil.installApkO(activity, App.downIdUri, true, v -> {
                                });
                            }
                        });
                    } else {
                        // An APK for this version already exists, so the dialog offers to install
                        // that Uri directly.
                        updateDialog = DialogManager.upDateDialog(activity, checkBaseResponse.data, ((isDismiss) -> {
                            updateDialog = null;
                            if (!isDismiss) {
                                App.downIdUri = downUri;
                                AppUtil.installApkO(activity, App.downIdUri, true, v -> {
                                });
                            }
                        }));
                    }
                }
            } else {
                // The "already newest" toast appears only for user-started checks; silent checks
                // stay quiet.
                if (isShowTipDialog) {
                    Utils.toast(activity.getString(R.string.app_version_new));
                }

                // An ignored version still sets hasNewUpData from newVersion, so it can read true
                // although no dialog was shown.
                hasNewUpData = checkBaseResponse.data.newVersion;
            }
        } else {
            if (isShowTipDialog) {
                Utils.toast(activity.getString(R.string.app_version_new));
            }

            // A null response or missing data counts as no update.
            hasNewUpData = false;
        }
    }


}

/*
 * Tracks whether the app is in the foreground by counting activities that are started but not yet
 * stopped. When the count falls to zero it marks the app as in the background and notifies the IM
 * client and EventBus subscribers, unless the file browser flag is set. When an activity starts
 * while in the background, it schedules the return-to-foreground work 200 ms later: gesture lock,
 * notification clearing, call and meeting restore, the install prompt and log upload.
 */
package com.im.vt.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.util.UIHandler;
import com.common.util.log.LogUtil;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.network.IMClient;
import com.im.vt.notification.MyNotification;
import com.im.vt.ui.install.InstallApkActivity;
import com.im.vt.ui.meeting.MeetingActivity;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.ui.meeting.floating.CallFloatingHelper;
import com.im.vt.ui.mine.GestureLoginActivity;
import com.im.vt.ui.splash.SplashActivity;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.MyActivityManager;
import com.im.vt.utils.SPUtil;
import com.im.vt.webrtc.CallManager;
import com.im.vt.webrtc.WebRtcCallActivity;
import com.im.vt.webrtc.service.FloatVideoWindowService;
import com.im.vt.widget.floating.EasyFloating;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class BMLifecycleActivityCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Rises in onActivityStarted and falls in onActivityStopped; zero means no activity is
     * visible.
     */
    private int appCount;
    public boolean inBackground = false; // true为在后台，false为在前台

    /**
     * While true, reaching a count of zero leaves inBackground false, so the next start does not
     * run back2App.
     */
    private boolean fileBrowser = false; // 是否在调用系统的文件浏览器

    public boolean isBack() {
        return inBackground;
    }

    private void back2App(Activity activity) {
        LogUtil.d("应用回到前台");
        inBackground = false;
        if (activity != null) {
            // Gesture and splash screens are excluded so the lock screen is not launched over
            // itself or over startup.
            if (VtUserCache.getInstance().isLockScreen() && !(activity instanceof GestureLoginActivity) && !(activity instanceof SplashActivity)) {
                GestureLoginActivity.staticActivity(activity, "");
            }
        }

        MyNotification.getInstance().clearAllNotification();
        // 后台到前台需要判断的
        String updatePath = (String) SPUtil.get("download.path", "");
        //恢复通话
        boolean webRtc = ChatUtils.startWebRtc(activity);
        // A LiveKit call is restored only when no WebRTC call was; the short-circuit skips the
        // second attempt otherwise.
        boolean liveRtc = !webRtc && ChatUtils.startLiveKitRtc(activity);
        //没有恢复通话时，需要再次弹出安装页面
        if (!(webRtc || liveRtc) && MyNotification.isNeedInstallApk &&!TextUtils.isEmpty(updatePath) && !(activity instanceof InstallApkActivity)) {

            activity.startActivity(new Intent(activity, InstallApkActivity.class));
        }
        //上传日志
        UserHelper.getInstance().uploadLog();
        //回到前台，通知IM客户端
        IMClient.getInstance().setForeground(true);
        //回到前台，发送通知

        EventBus.getDefault().post(new AppInBackground(false));

        Meeting meeting = MeetingApi.Companion.getInstance().getMeeting();
        if (meeting != null && !EasyFloating.isShow() && !(activity instanceof MeetingActivity)) {
            LogUtil.e("群通话UI不可见，执行恢复");
            // Join time is passed only when a local member exists; otherwise the timestamp is
            // null.
            Long timestamp = meeting.getLocalMember() != null ? Long.valueOf(meeting.getLocalMember().getJoinTime()) : null;
            //群通话UI不可见，执行恢复
            CallFloatingHelper.INSTANCE.showCallHolding(activity, true, meeting.getId(), timestamp, () -> {
                MeetingActivity.Companion.startCallActivity(activity);
                return Unit.INSTANCE;
            });
        }
        // Restores a one-to-one call only when no floating video window is initialized and the
        // call screen is not the one starting.
        if (CallManager.isCalling() && !FloatVideoWindowService.getInstance().isInit() && !(activity instanceof WebRtcCallActivity)) {
            LogUtil.e("单人通话UI不可见，执行恢复");
            //单人通话UI不可见，执行恢复
            ChatUtils.startWebRtc(activity);
        }

    }

    private void leaveApp(Activity activity) {
        LogUtil.d("应用进入后台");
        inBackground = true;
        // 通知IM客户端进入后台
        IMClient.getInstance().setForeground(false);
        //进入后台，发送通知
        EventBus.getDefault().post(new AppInBackground(true));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        appCount++;
        // 判断是否是在后台，如果在后台才判断界面
        if (inBackground) {
            // inBackground stays true until the delayed task runs, so each activity started within
            // those 200 ms posts its own back2App.
            UIHandler.run(() -> back2App(activity), 200);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.d("BMLifecycleActivityCallback", "onActivityResumed");
        MyActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --appCount;
        // Only the last stop triggers the background transition; the stopped activity is passed to
        // leaveApp but not used there.
        if (appCount == 0) {
            // 调用系统文件浏览器时不处理
            if (!fileBrowser) {
                leaveApp(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 设置是否使用系统文件浏览器
     */
    public void setFileBrowser(boolean fileBrowser) {
        this.fileBrowser = fileBrowser;
    }

}

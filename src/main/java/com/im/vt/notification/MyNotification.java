package com.im.vt.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.install.InstallApkActivity;
import com.im.vt.ui.mine.vpass.VPassTaskActivity;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.utils.AppUtil;

import java.util.concurrent.ConcurrentHashMap;

public class MyNotification {
    /**
     * Channel IDs are also used as the visible channel names, so changing a string creates a
     * separate channel.
     */
    private String CHANNEL_MSG_ID = "新消息通知";

    private String CHANNEL_VPASS_ID = "VPass通知";
    private String CHANNEL_WEBRTC_ID = "音视频通话通知";
    private String CHANNEL_INSTALL_APK_ID = "安装更新通知";

    private static NotificationManager manager;

    // Message notification IDs are allocated upward from this value
    private static int curMsgID = 20;
    /**
     * Fixed IDs for single-instance notifications. The values 10 to 12 stay below the first
     * message ID of 21.
     */
    private static int INSTALL_NOTIFY_ID = 10;
    private static final int VPASS_ID = 12;
    private static final int WEBRTC_ID = 11;
    private static final int LIVE_KIT_RTC_ID = 3306;

    private static PendingIntent defIntent;

    private static ConcurrentHashMap<String, Integer> unReadMsg = new ConcurrentHashMap<>();

    private static ConcurrentHashMap<String, Integer> notificationIDConcurrentHashMap = new ConcurrentHashMap<>();
    public static boolean isNeedInstallApk = false;

    private static MyNotification mMyNotification;

    private MyNotification() {
        manager = (NotificationManager) App.mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(App.mApp, NewMainActivity.class);
        // The default tap target opens NewMainActivity.
        defIntent = PendingIntent.getActivity(App.mApp, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Posts only while the app is in the background and the matching user setting is on.
     */
    private boolean checkCanNotify(boolean audioAndVideo) {
        boolean isNotify = audioAndVideo ? VtUserCache.getInstance().isNotifyAudioAndVideoInvitation() : VtUserCache.getInstance().isNotifyNewMsg();
        return App.mApp.isBack() && isNotify;
    }

    /**
     * Lazy singleton. The constructor sets the static manager and the default intent.
     */
    public static synchronized MyNotification getInstance() {
        if (mMyNotification == null) {
            mMyNotification = new MyNotification();
        }
        return mMyNotification;
    }

    /**
     * Gives each conversation one stable ID, so later messages replace its notification. Starting
     * from 20, the first conversation gets 21 and the next gets 22.
     */
    private int getNotificationID(String key) {
        int temp = curMsgID + 1;
        if (notificationIDConcurrentHashMap.get(key) != null) {
            temp = notificationIDConcurrentHashMap.get(key);
        } else {
            curMsgID = temp;
            notificationIDConcurrentHashMap.put(key, temp);
        }
        return temp;
    }

    private int getUnReadMsg(String conversationId) {
        return unReadMsg.get(conversationId) != null ? unReadMsg.get(conversationId) : 0;
    }

    private void sendNotif(String channelID, String title, String text, int ID, Intent intent) {
        PendingIntent pendingIntent1 = defIntent;
        PendingIntent defIntent = pendingIntent1;
        if (intent != null) {
            Intent intent1 = new Intent();
            pendingIntent1 = PendingIntent.getActivity(App.mApp, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(App.mApp, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            defIntent = fullScreenPendingIntent;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, all notifications on this channel are high importance, with
            // lights, vibration and no sound.
            NotificationChannel channel = new NotificationChannel(channelID, channelID, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(App.mApp, channelID)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(R.mipmap.app_icon)
                .setFullScreenIntent(pendingIntent1, false)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(defIntent)
                .setSound(null)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLargeIcon(BitmapFactory.decodeResource(App.mApp.getResources(), R.mipmap.app_icon))
                .build();

        manager.notify(ID, notification);
    }

    public void clearAllNotification() {
        unReadMsg.clear();
        notificationIDConcurrentHashMap.clear();
        // Reset together with the ID map so numbering starts again at 21 and no old key points to
        // a reused ID.
        curMsgID = 20;
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public void clearUpDateNotification() {
        if (manager != null) {
            manager.cancel(INSTALL_NOTIFY_ID);
        }
    }

    public void sendInstallApk() {
        Intent intent = new Intent(App.mApp, InstallApkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The flag is set before the notification is posted and stays set after it is dismissed.
        isNeedInstallApk = true;
        if (manager != null) {
            // Cancelling first means the install notice is posted again rather than updated in
            // place.
            manager.cancel(INSTALL_NOTIFY_ID);
        }
        sendNotif(CHANNEL_INSTALL_APK_ID, App.mApp.getString(R.string.vt_install), App.getContext().getString(R.string.download_install), INSTALL_NOTIFY_ID, intent);
    }

    public boolean sendWebRtcNotif(String title, String content, Intent intent) {
        if (checkCanNotify(true)) {
            sendNotif(CHANNEL_WEBRTC_ID, title, content, WEBRTC_ID, intent);
            return true;
        }
        return false;
    }

    public boolean sendLiveKitRtcNotify(String title, String content, Intent intent) {
        if (checkCanNotify(true)) {
            sendNotif(CHANNEL_WEBRTC_ID, title, content, LIVE_KIT_RTC_ID, intent);
            return true;
        }
        return false;
    }

    public void sendVPassMintNotify(String title, String content) {
        Intent vpass = new Intent(App.mApp, VPassTaskActivity.class);
        vpass.putExtra("walletAddress", VtUserCache.getInstance().getWcAddress());
        sendNotif(CHANNEL_VPASS_ID, title, content, VPASS_ID, vpass);
    }

    public void sendNewMsgNotif(IMMessage iMMessage) {
        // Audio/video chat messages use the call-invitation setting. All other types use the
        // new-message setting.
        if (checkCanNotify(iMMessage.getMsgType() == MsgType.avchat)) {
            ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(iMMessage.getConversationId());
            // An unknown conversation posts nothing and leaves its unread count unchanged.
            if (chatInfo == null) {
                return;
            }
            Intent intent = new Intent(App.mApp, NewMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            bundle.putSerializable("conversionId", chatInfo.getConversionId());
            // A message with no space ID gets the MessageActivity action. Otherwise the space data
            // is sent along under spaceData.
            if (TextUtils.isEmpty(iMMessage.getSpaceId())) {
                intent.setAction("MessageActivity");
            } else {
                bundle.putSerializable("spaceData", AbsModel.getInstance(SpaceModel.class).getSpaceData(iMMessage.getSpaceId()));
                intent.setAction("RoomMessageFragment");
            }
            intent.putExtras(bundle);


            // The per-conversation count grows with each notified message until
            // clearAllNotification. The third message shows count 3 before the text.
            int temp = getUnReadMsg(iMMessage.getConversationId()) + 1;
            unReadMsg.put(iMMessage.getConversationId(), temp);
            String anotherInfo = App.mApp.getString(R.string.msg_forward_text);
            // Text messages show the fixed msg_forward_text string. Other types show
            // AppUtil.getLastMessage.
            if (iMMessage.getMsgType() != MsgType.text) {
                anotherInfo = AppUtil.getLastMessage(iMMessage);
            }

            String info = anotherInfo;

            if (temp > 0) {
                info = String.format(App.mApp.getString(R.string.chat_msg_num), String.valueOf(temp)) + anotherInfo;
            }


            String title = AppUtil.getChatName(chatInfo);
            sendNotif(CHANNEL_MSG_ID, title, info, getNotificationID(iMMessage.getConversationId()), intent);
        }
    }
}

package com.im.vt.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.im.vt.R;
import com.im.vt.app.App;

/** Posts and removes app notifications (the AI alarm). Ids are longs that fit in an int. */
public class NotificationUtils {

    public static final long ALARM_ID = 10001L;
    public static final String alarmChannelId = "ai_alarm";

    private static NotificationManager manager() {
        return (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void ensureChannel(NotificationManager nm, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(channelId) == null) {
            nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * @param largeIcon  may be null
     * @param fullScreen also use the intent as full-screen intent (alarm style)
     */
    public static void showNotification(long id, String title, String content, Bitmap largeIcon,
                                        PendingIntent intent, boolean fullScreen, String channelId) {
        NotificationManager nm = manager();
        if (nm == null) {
            return;
        }
        ensureChannel(nm, channelId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getContext(), channelId)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setLargeIcon(largeIcon)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (fullScreen && intent != null) {
            builder.setFullScreenIntent(intent, true).setCategory(NotificationCompat.CATEGORY_ALARM);
        }
        nm.notify((int) id, builder.build());
    }

    public static void cancelNotification(long id) {
        NotificationManager nm = manager();
        if (nm != null) {
            nm.cancel((int) id);
        }
    }
}

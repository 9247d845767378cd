/*
 * Creates one notification channel from a ChannelBuilder while the object is constructed, and
 * afterwards only cancels notifications by id. The builder is filled through its chained setters
 * and then passed to the constructor, which is the only place build() runs. Channels exist only
 * from Android 8.0 (API 26), so on older systems the builder's settings are never read.
 */
package com.im.vt.utils.notificationUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Notifications of one channel, described by a ChannelBuilder (used by the APK download service). */
public class NotificationUtils {

    private final NotificationManager manager;

    public NotificationUtils(Context context, ChannelBuilder channel) {
        // The system service can be null, so every use of manager checks it first.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering an id that already exists does not recreate the channel; the system
            // keeps most of the settings it was first created with.
            manager.createNotificationChannel(channel.build());
        }
    }

    public void cancelNoti(int id) {
        if (manager != null) {
            // Does nothing when the notification service was not available.
            manager.cancel(id);
        }
    }

    /** Settings of a notification channel. */
    public static class ChannelBuilder {
        private final String channelId;
        private String channelName;
        private final String description;
        private final int importance;
        /**
         * Badge and sound start on, unless turned off. DND bypass, lights and vibration start off.
         * Light color and visibility start at 0.
         */
        private boolean byPassDnd;
        private int lightColor;
        private boolean showBadge = true;
        private boolean enableLight;
        private boolean enableSound = true;
        private boolean enableVibrate;
        private int visibility;

        public ChannelBuilder(String channelId, String channelName, String description, int importance) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.description = description;
            this.importance = importance;
        }

        public ChannelBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ChannelBuilder setByPassDnd(boolean byPassDnd) {
            this.byPassDnd = byPassDnd;
            return this;
        }

        public ChannelBuilder setLightColor(int lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public ChannelBuilder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public ChannelBuilder setEnableLight(boolean enableLight) {
            this.enableLight = enableLight;
            return this;
        }

        public ChannelBuilder setEnableSound(boolean enableSound) {
            this.enableSound = enableSound;
            return this;
        }

        public ChannelBuilder setEnableVibrate(boolean enableVibrate) {
            this.enableVibrate = enableVibrate;
            return this;
        }

        public ChannelBuilder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        /**
         * Package-private and called only from the NotificationUtils constructor after the API 26
         * check, because NotificationChannel does not exist on older systems.
         */
        NotificationChannel build() {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(description);
            channel.setBypassDnd(byPassDnd);
            channel.setLightColor(lightColor);
            channel.setShowBadge(showBadge);
            channel.enableLights(enableLight);
            // A new channel plays the default notification sound, so sound is only cleared when it
            // is disabled; an enabled sound keeps that default rather than setting a specific one.
            if (!enableSound) {
                channel.setSound(null, null);
            }
            channel.enableVibration(enableVibrate);
            // The default value 0 is Notification.VISIBILITY_PRIVATE.
            channel.setLockscreenVisibility(visibility);
            return channel;
        }
    }
}

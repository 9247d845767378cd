/*
 * Supplies no extra notification content text: currentContentText ignores the adapter and the
 * player and always returns null.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationTextProvider {
    @Nullable
    public static String currentContentText(PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, Player player) {
        return null;
    }
}

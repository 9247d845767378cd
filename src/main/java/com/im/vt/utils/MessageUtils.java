package com.im.vt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Network;
import android.view.View;

import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.VTUser;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.widget.SettingItemView;

import java.util.Map;
import java.util.WeakHashMap;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Red dots and unread numbers on tabs and icons, read from the cached user, and the automatic
 * media download rule.
 */
public class MessageUtils {

    /** Badge number that draws a plain dot. */
    private static final int DOT = -1;

    private static final Map<View, Badge> BADGES = new WeakHashMap<>();

    /** Whether media may download by itself on the current network (Wi-Fi or cellular setting). */
    public static boolean isCanAutoDownloadMedia(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null) {
            return false;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return VtUserCache.getInstance().getAutoDownFileWifi();
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return VtUserCache.getInstance().getAutoDownFileCellular();
        }
        return false;
    }

    private static VTUser user() {
        return VtUserCache.getInstance().getVTUser();
    }

    /** Shows number on the view (DOT for a dot, 0 hides). */
    private static void badge(View view, int number) {
        if (view == null) {
            return;
        }
        Badge badge = BADGES.get(view);
        if (badge == null) {
            if (number == 0) {
                return;
            }
            badge = new QBadgeView(view.getContext()).setShowShadow(false).setBadgeTextSize(9f, true).bindTarget(view);
            BADGES.put(view, badge);
        }
        badge.setBadgeNumber(number);
    }

    private static int clamp(long count) {
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0, count));
    }

    // ---- contacts ----

    private static int contactApplyCount() {
        VTUser user = user();
        return user == null ? 0 : Math.max(0, user.getUN_CONTACT_APPLY());
    }

    public static void checkContactApplyShow(CommonOptionLayout item) {
        badge(item, contactApplyCount());
    }

    public static void checkContactApplyShow(SettingItemView item) {
        item.showBadgeCount(contactApplyCount());
    }

    public static void checkMainTabContactShow(View tab) {
        addBadgeTabContact(tab, contactApplyCount(), true);
    }

    /** showNumber false shows only a dot for a positive count. */
    public static void addBadgeTabContact(View tab, int num, boolean showNumber) {
        badge(tab, num > 0 ? (showNumber ? num : DOT) : 0);
    }

    // ---- discovery / blog / moments ----

    public static void checkMainTabBlogShow(View tab) {
        VTUser user = user();
        addBadgeTabBlog(tab, user != null && user.isDiscoveryTabRed() ? DOT : 0);
    }

    public static void addBadgeTabBlog(View tab, int num) {
        badge(tab, num);
    }

    public static void checkMainIconBlogShow(View icon) {
        VTUser user = user();
        badge(icon, user != null && user.isDiscoveryRed() ? DOT : 0);
    }

    public static void checkDiscoverNotifyShow(View icon) {
        VTUser user = user();
        badge(icon, user == null ? 0 : Math.max(0, user.getDiscoverNotifyRed()));
    }

    public static void checkPrivateShow(View icon) {
        VTUser user = user();
        badge(icon, user == null ? 0 : Math.max(0, user.getPrivateletterRed()));
    }

    public static void checkMomentNotifyShow(View icon) {
        VTUser user = user();
        badge(icon, user != null && user.isMomentIconNotifyRed() ? DOT : 0);
    }

    // ---- messages ----

    public static void checkMainTabMsgShow(View tab, long unreadCount, boolean showNumber) {
        badge(tab, unreadCount > 0 ? (showNumber ? clamp(unreadCount) : DOT) : 0);
    }

    public static void checkAiShow(View tab, int num, boolean showNumber) {
        badge(tab, num > 0 ? (showNumber ? num : DOT) : 0);
    }

    /** isToKnow: something new without a count, shown as a dot when there is no unread number. */
    public static void checkSpaceTabMsgShow(View tab, long unreadCount, boolean isToKnow) {
        badge(tab, unreadCount > 0 ? clamp(unreadCount) : (isToKnow ? DOT : 0));
    }
}

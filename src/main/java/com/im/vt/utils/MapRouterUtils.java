package com.im.vt.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.LocationAttachment;

/** Shows a shared location in an installed map app (AMap, Baidu, Tencent) or in the browser. */
public class MapRouterUtils {

    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    private static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean haveGaodeMap(Context context) {
        return installed(context, GAODE);
    }

    public static boolean haveBaiduMap(Context context) {
        return installed(context, BAIDU);
    }

    public static boolean haveTencentMap(Context context) {
        return installed(context, TENCENT);
    }

    private static String name(LocationAttachment location) {
        String name = location.getLocationName();
        return Uri.encode(name == null ? "" : name);
    }

    private static String address(LocationAttachment location) {
        String addr = location.getLocationAddress();
        return Uri.encode(addr == null ? "" : addr);
    }

    private static void start(Context context, String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (pkg != null) {
            intent.setPackage(pkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Utils.toast(R.string.no_can_open_app);
        }
    }

    public static void openGaodeMap(Context context, LocationAttachment location) {
        if (location == null) return;
        start(context, "androidamap://viewMap?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&poiname=" + name(location) + "&lat=" + location.getLatitude()
                + "&lon=" + location.getLongitude() + "&dev=0", GAODE);
    }

    public static void openBaiduMap(Context context, LocationAttachment location) {
        if (location == null) return;
        start(context, "baidumap://map/marker?location=" + location.getLatitude() + "," + location.getLongitude()
                + "&title=" + name(location) + "&content=" + address(location)
                + "&coord_type=gcj02&src=" + Uri.encode(context.getPackageName()), BAIDU);
    }

    public static void openTentcentMap(Context context, LocationAttachment location) {
        if (location == null) return;
        start(context, "qqmap://map/marker?marker=coord:" + location.getLatitude() + "," + location.getLongitude()
                + ";title:" + name(location) + ";addr:" + address(location)
                + "&referer=" + Uri.encode(context.getPackageName()), TENCENT);
    }

    public static void openBrowserMap(Context context, LocationAttachment location) {
        if (location == null) return;
        start(context, "https://uri.amap.com/marker?position=" + location.getLongitude() + "," + location.getLatitude()
                + "&name=" + name(location) + "&coordinate=gaode&callnative=0", null);
    }

    /** Whether GPS or network location is switched on. */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens the system location settings. */
    public static void openLocation(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // no settings screen
        }
    }
}

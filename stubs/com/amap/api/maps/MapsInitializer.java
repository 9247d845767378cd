// Stand-in for the AMap 3D map SDK (native-only; the served 3dmap 8.0.0 lacks the privacy calls): only the members this app calls.
// As in the real SDK, the privacy statement shown and agreed to here counts for the location and search SDKs too.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(context, isAgree);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(context, isAgree);
    }
}

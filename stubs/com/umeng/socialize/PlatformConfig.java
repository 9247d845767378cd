// Stand-in for Umeng U-Share (not served): only the members this app calls.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static String getWeixinId() {
        return weixinId;
    }

    public static String getWXFileProvider() {
        return wxFileProvider;
    }
}

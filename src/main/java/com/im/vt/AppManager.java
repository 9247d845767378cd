package com.im.vt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Environment and server addresses. The base URL is a setting: system property {@code vt.baseUrl},
 * else environment variable {@code VT_BASE_URL}, else the value saved by {@link #updateBaseUrl},
 * else a loopback default. The other web addresses are paths under the base URL. The environment
 * comes from {@code vt.server} / {@code VT_SERVER} (a {@link ServerEnum} name, default OFFICIAL).
 */
public class AppManager {

    private static final String PREFS_NAME = "vt_app_manager";
    private static final String KEY_BASE_URL = "base_url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";
    private static final String ZERO_ADDRESS = "0x0000000000000000000000000000000000000000";

    public static ServerEnum serverConfig = readServerConfig();

    private static Context appContext;
    private static String savedBaseUrl;
    private static boolean isGooglePlay;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        serverConfig = readServerConfig();
        savedBaseUrl = prefs().getString(KEY_BASE_URL, null);
        isGooglePlay = "Google".equals(readChannel());
    }

    public static ServerEnum getServerConfig() {
        return serverConfig;
    }

    public static boolean isDebug() {
        return serverConfig != ServerEnum.OFFICIAL;
    }

    public static boolean isAllowEnvSwitch() {
        return serverConfig != ServerEnum.OFFICIAL;
    }

    public static boolean isIsGooglePlay() {
        return isGooglePlay;
    }

    public static String getBaseUrl() {
        String url = setting("vt.baseUrl", "VT_BASE_URL");
        if (isEmpty(url)) {
            url = savedBaseUrl;
        }
        return isEmpty(url) ? DEFAULT_BASE_URL : normalize(url);
    }

    /**
     * Saves a base URL typed by the user (environment switch); a property or environment variable
     * still takes precedence.
     */
    public static void updateBaseUrl(String url) {
        savedBaseUrl = isEmpty(url) ? null : normalize(url.trim());
        if (appContext != null) {
            prefs().edit().putString(KEY_BASE_URL, savedBaseUrl).apply();
        }
    }

    /** Retrofit base of the streamed AI voice (ends with '/'). */
    public static String getVoiceSseUrl() {
        return getBaseUrl() + "/voice/";
    }

    /** Retrofit base of the app update check (ends with '/'). */
    public static String getUpdateUrl() {
        return getBaseUrl() + "/update/";
    }

    public static String getEthUrl() {
        return getBaseUrl() + "/eth";
    }

    public static String getEthScan() {
        return getBaseUrl() + "/ethscan";
    }

    /** Red-packet contract address: {@code vt.redPacketContract} / {@code VT_RED_PACKET_CONTRACT}. */
    public static String getRedPacketContract() {
        String contract = setting("vt.redPacketContract", "VT_RED_PACKET_CONTRACT");
        return isEmpty(contract) ? ZERO_ADDRESS : contract;
    }

    /** The caller appends the token. */
    public static String getRichEditorUrl() {
        return getBaseUrl() + "/richEditor/?token=";
    }

    public static String getAiChallengeUrl() {
        return getBaseUrl() + "/aiChallenge/";
    }

    private static ServerEnum readServerConfig() {
        String name = setting("vt.server", "VT_SERVER");
        if (!isEmpty(name)) {
            for (ServerEnum value : ServerEnum.values()) {
                if (value.name().equalsIgnoreCase(name.trim())) {
                    return value;
                }
            }
        }
        return ServerEnum.OFFICIAL;
    }

    private static String setting(String property, String env) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String normalize(String url) {
        String u = url.contains("://") ? url : "http://" + url;
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String readChannel() {
        try {
            PackageManager pm = appContext.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : String.valueOf(info.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            return null;
        }
    }
}

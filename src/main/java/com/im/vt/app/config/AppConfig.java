/*
 * Resolves the app's storage directories and reads and writes saved preferences through
 * AppSettings, all as static calls. Every directory path starts at a root found on the first
 * getRootDir call, on the SD card if present and otherwise in the internal files dir. Paths built
 * by generatePath add a segment for the cached vtId when one exists, while the others sit directly
 * under the root. Preferences are kept as strings, longs or booleans, and objects such as the last
 * location and last space go through Gson JSON both ways.
 */
package com.im.vt.app.config;

import android.os.Environment;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.im.vt.AppManager;
import com.im.vt.ServerEnum;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.utils.FileUtils;

import java.io.File;

public class AppConfig {
    public static String APPID = "1";
    public static final String RELEASE = "release";//生产
    public static final String DEVELOP = "dev";//内网
    /**
     * Root directory cache, assigned only in getRootDir; while it is null, every call to
     * getRootDir tries to resolve it again.
     */
    private static File appRoot;

    public static String getAppDomainUrl() {
        return AppSettings.getInstance(App.getContext()).APP_DOMAIN_URL.getValue();
    }

    public static void setAppDomainUrl(String appDomainUrl) {
        // A null or empty URL is ignored, so the stored domain stays as it was.
        if (TextUtils.isEmpty(appDomainUrl)) return;
        AppSettings.getInstance(App.getContext()).APP_DOMAIN_URL.setValue(appDomainUrl);
    }

    /**
     * Any exception is swallowed and the mkdirs result is not checked, so callers still get a path
     * when the directory could not be made.
     */
    private static void createDirs(File file) {
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a path and does not create it. With vtId "42" and suffix "/cache/" it gives
     * "<root>/42/cache/"; with no vtId it gives "<root>/cache/". The root File is turned into a
     * string by concatenation.
     */
    private static String generatePath(String suffix) {
        String vtId = VtUserCache.getInstance().getVtId();
        if (TextUtils.isEmpty(vtId)) {
            return getRootDir() + suffix;
        }
        return getRootDir() + "/" + vtId + suffix;
    }

    public static String getAppUrlType() {
        // Returns the constant whatever the saved settings are.
        return RELEASE;
    }

    public static String getCachePath() {

        return generatePath("/cache/");
    }

    public static String getSendFilePath() {
        return generatePath("/sendFile");
    }

    public static String getCommRecordPath() {
        // There is no vtId segment here, unlike the generatePath-based paths.
        return getRootDir() + "/Recordings";
    }

    public static String getCommPicturePath() {
        return getRootDir() + File.separator + Environment.DIRECTORY_PICTURES;
    }

    public static String getEmoticonPath() {
        return generatePath("/emoticon");
    }

    private static File getCompressDir() {
        // An empty suffix yields the base folder itself: the root, or root/vtId when a vtId is
        // cached.
        String path = generatePath("");
        File file = new File(path);
        //兼容 path为 path/111  或 path  下fil.getPatentFile问题
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getPreviewImagePath() {
        // Gives, for example, "<root>/42/Pictures/", with a trailing slash so callers can add a
        // file name directly.
        return getDir(getCompressDir(), Environment.DIRECTORY_PICTURES) + "/";
    }

    public static String getCompressVideoPath() {
        return getDir(getCompressDir(), Environment.DIRECTORY_MOVIES) + "/";
    }

    public static String getDevicePath() {
        return getRootDir() + "/device/deviceId";
    }

    public static String getDownloadPath() {
        return generatePath("/download");
    }

    public static String getLogPath() {
        return getRootDir() + "/log";
    }

    /**
     * 根目录， 注意不能创建如/VT 这样的多级的目录
     */
    public static File getRootDir() {
        if (appRoot == null) {
            // The choice between SD card and internal storage is made once and then kept in
            // appRoot.
            if (FileUtils.existSDCard()) {
                appRoot = getDir(FileUtils.getSDCardFile(App.getContext()), "BelvoRa");
            } else {
                appRoot = getDir(App.getContext().getFilesDir(), "BelvoRa");
            }
        } else {
            // On later calls the cached folder is made again if it has been deleted since.
            createDirs(appRoot);
        }
        return appRoot;
    }

    private static File getDir(File parent, String subDir) {
        // When the parent is null, the result is null; getRootDir then returns null and tries
        // again on its next call.
        if (parent == null) {
            return null;
        }
        File file = new File(parent, subDir);
        createDirs(file);
        return file;
    }

    public static String getCommCachePath() {
        return getRootDir() + "/cache/";
    }


    public static String getMomentPushCachePath() {
        return generatePath("/cache/moment/");
    }

    public static String getDiscoveryCachePath() {
        return generatePath("/cache/discovery/");
    }


    public static String getGlideCachePath() {
        return getRootDir() + "/image_cache";
    }


    public static long getShowOpenNotificationSettingDialogTime() {
        return AppSettings.getInstance(App.getContext()).SHOW_OPEN_NOTIFICATION_SETTING_DIALOG_TIME.getValue();
    }

    public static void setShowOpenNotificationSettingDialogTime(long showOpenNotificationSettingDialogTime) {
        AppSettings.getInstance(App.getContext()).SHOW_OPEN_NOTIFICATION_SETTING_DIALOG_TIME.setValue(showOpenNotificationSettingDialogTime);
    }

    public static void setLastLatLng(LatLng latLng) {
        // The location is stored as JSON text under APP_LAST_LAT_LNG.
        String latLngStr = new Gson().toJson(latLng);
        AppSettings.getInstance(App.getContext()).APP_LAST_LAT_LNG.setValue(latLngStr);
    }

    public static LatLng getLastLatLng() {
        String latLngStr = AppSettings.getInstance(App.getContext()).APP_LAST_LAT_LNG.getValue();
        try {
            // Gson returns null for a null or empty string, and bad JSON is caught, so any
            // unusable value gives null.
            return new Gson().fromJson(latLngStr, LatLng.class);
        } catch (Exception e) {
            return null;
        }

    }

    public static void setAppSoundCalling(String ringtong) {
        AppSettings.getInstance(App.getContext()).APP_SOUND_CALLING.setValue(ringtong);
    }

    public static String getAppSoundCalling() {
        String ringtong = AppSettings.getInstance(App.getContext()).APP_SOUND_CALLING.getValue();
        // With no saved choice, the default calling sound file name is used.
        return TextUtils.isEmpty(ringtong) ? "SerenadeChime.mp3" : ringtong;
    }

    public static String getAppSoundCallingShow() {
        String appSoundCalling = getAppSoundCalling();
        if (appSoundCalling.contains(".")) {
            // Removes the text from the last dot on, so "SerenadeChime.mp3" shows as
            // "SerenadeChime"; a name with no dot is returned unchanged.
            return appSoundCalling.substring(0, appSoundCalling.lastIndexOf("."));
        }
        return appSoundCalling;
    }

    public static void setAppSoundNotify(String ringtong) {
        AppSettings.getInstance(App.getContext()).APP_SOUND_NOTIFY.setValue(ringtong);
    }

    public static String getAppSoundNotify() {
        String ringtong = AppSettings.getInstance(App.getContext()).APP_SOUND_NOTIFY.getValue();
        // With no saved choice, the default notification sound file name is used.
        return TextUtils.isEmpty(ringtong) ? "Delayed_digital_bell.mp3" : ringtong;
    }

    public static String getAppSoundNotifyShow() {
        String appSoundNotify = getAppSoundNotify();
        if (appSoundNotify.contains(".")) {
            // Same trimming as for the calling sound: "Delayed_digital_bell.mp3" becomes
            // "Delayed_digital_bell".
            return appSoundNotify.substring(0, appSoundNotify.lastIndexOf("."));
        }
        return appSoundNotify;
    }

    public static void setAppVPassNotShow() {
        // This only sets the flag to false; no method here sets it back to true.
        AppSettings.getInstance(App.getContext()).APP_VPASS_TIP_SHOW.setValue(false);
    }

    public static boolean getAppVPassShow() {
        return AppSettings.getInstance(App.getContext()).APP_VPASS_TIP_SHOW.getValue();
    }


    public static SpaceInfoRealm getLastSpace() {
        String spaceInfo = AppSettings.getInstance(App.getContext()).APP_LAST_CHECK_SPACE.getValue();
        try {
            // A stored empty string and bad JSON both come back as null.
            return new Gson().fromJson(spaceInfo, SpaceInfoRealm.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setLastSpace(SpaceInfoRealm spaceInfo) {
        // A null space is saved as an empty string, which getLastSpace then reads back as null.
        String spaceInfoStr = spaceInfo == null ? "" : new Gson().toJson(spaceInfo);
        AppSettings.getInstance(App.getContext()).APP_LAST_CHECK_SPACE.setValue(spaceInfoStr);
    }

    public static boolean hideWallet() {
        // True for every server config except DEVELOP.
        return AppManager.serverConfig != ServerEnum.DEVELOP;
    }

}

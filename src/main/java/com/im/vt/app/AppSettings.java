/*
 * Keeps the app's settings in Android SharedPreferences through typed preference objects, most of
 * them bound to one global file. A lazily created singleton opens that file, and the inner
 * preference classes read and write through the enclosing instance's fields, so a preference works
 * only as part of that instance. Server host data is cached in a static field and mirrored as JSON
 * in APP_NET_URL; login history and login server info are also stored as JSON strings. The pre-key
 * timestamp alone goes to a per-user file. clear() resets per-account entries, drops the user file
 * handle and wipes WebView storage and cookies.
 */
package com.im.vt.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.imlib.entity.GatewayServer;
import com.im.vt.model.entity.LoginServerInfo;
import com.im.vt.model.entity.LoginUserInfo;
import com.im.vt.model.entity.ServerHost;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppSettings {

    /**
     * Created by the first getInstance call and returned unchanged by every later call.
     */
    private static AppSettings instance;
    /**
     * Static in-memory copy of the server configuration, filled by setAppServerHost or lazily
     * parsed from APP_NET_URL by getAppServerHost; once set, it is returned without rereading the
     * stored JSON.
     */
    private static ServerHost serverHost;    //应用服务配置信息
    private String TAG = AppSettings.class.getSimpleName();
    private final static String SHARED_PREFERENCES_NAME = "com.im.vt.settings";

    /**
     * Each first constructor argument is the SharedPreferences key actually persisted, so renaming
     * a key string orphans values already saved under the old name; the field name need not match
     * it, as with VT_ID stored under "COOKIE_VT_ID".
     */
    public final StringPreference COOKIE_TOKEN = new StringPreference("COOKIE_TOKEN", null);
    public final StringPreference APPLET_TOKEN = new StringPreference("APPLET_TOKEN", null);
    public final StringPreference PRIVACY_SETTING = new StringPreference("PRIVACY_SETTING", null);
    public final StringPreference UserBanRecord = new StringPreference("UserBanRecord", null);

    public final StringPreference SupportCurrency = new StringPreference("SupportCurrency", null);

    public final StringPreference COOKIE_AVATAR = new StringPreference("COOKIE_AVATAR", null);
    public final StringPreference COOKIE_BG_WALL = new StringPreference("COOKIE_BG_WALL", null);
    public final StringPreference COOKIE_PENDANT = new StringPreference("COOKIE_PENDANT", "");
    public final StringPreference COOKIE_AUTOGRAPH = new StringPreference("COOKIE_AUTOGRAPH", "");
    public final StringPreference COOKIE_FIRSTNAME = new StringPreference("COOKIE_FIRSTNAME", null);
    public final StringPreference COOKIE_LASTNAME = new StringPreference("COOKIE_LASTNAME", null);
    public final StringPreference COOKIE_PHONE = new StringPreference("COOKIE_PHONE", null);
    public final StringPreference COOKIE_COUNTRYCODE = new StringPreference("COOKIE_COUNTRYCODE", null);
    public final StringPreference COOKIE_IDENTIFIER = new StringPreference("COOKIE_IDENTIFIER", null);
    public final StringPreference VT_ID = new StringPreference("COOKIE_VT_ID", null);

    public final AppSettings.IntPreference COOKIE_DEVICE_ID = new AppSettings.IntPreference("COOKIE_DEVICE_ID", 0);

    public final BooleanPreference LOCKSCREEN = new BooleanPreference("lockScreen", false);

    /**
     * 用户是否查看过KOL 提示
     * true检查过，false没有
     */
    public final BooleanPreference USER_KOL_TIP_SHOW = new BooleanPreference("userKolTipShow", false);

    //共享空间-是否提示解决媒体内容不能下载
    public final BooleanPreference SPACE_MEDIA_LINK_TIPS = new BooleanPreference("spaceMediaLinkTips", true);

    public final LongPreference contactUpdateTime = new LongPreference("contactUpdateTime", 0);
    public final StringPreference WC_ADDRESS_LIST = new StringPreference("wallet_address_list", "");//钱包地址列表
    /**
     * Default "0,0" holds two values separated by a comma.
     */
    public final StringPreference USER_MINI_FLOATING_LOCATION = new StringPreference("user_mini_floating_location", "0,0");//通话悬浮最小化位置

    public final StringPreference IGNORE_VESION = new StringPreference("IGNORE_VESION", null);//忽略版本

    public final LongPreference VERITY_CODE_TIME = new LongPreference("VERITY_CODE_TIME", 0);//验证码间隔倒计时
    public final StringPreference SMS_TOKEN = new StringPreference("SMS_TOKEN", null);//短信验证码
    /**
     * Device count is stored as a string, defaulting to "0" rather than a number.
     */
    public final StringPreference DEVICE_COUNT = new StringPreference("DEVICE_COUNT", "0");//设备数量

    public final StringPreference SHARE_URL = new StringPreference("shareUrl", "");//分享地址
    public final StringPreference APP_NET_URL = new StringPreference("appNETUrl", "");//网络地址
    public final StringPreference APP_LOGIN_USER = new StringPreference("appLoginUser", "");//最近登录用户
    public final LongPreference app_update = new LongPreference("APP_UPDATE", 0);//用户升级

    /**
     * Used as a presence flag: an empty or missing value means the guide is still needed, and
     * setGuide writes a non-empty marker; clear() does not reset it, so it survives logout.
     */
    public final StringPreference NEED_GUIDE = new StringPreference("NEED_GUIDE", null);//是否需要引导页
    public final BooleanPreference AGREE_STATEMENT = new BooleanPreference("AGREE_STATEMENT", false);//是否同意服务条款
    public final BooleanPreference X5_INIT = new BooleanPreference("X5_INIT", false);//x5是否初始化过
    public final StringPreference NO_AVATAR_PATCH = new StringPreference("NO_AVATAR_PATCH", null);//没有头像时的默认头像处理

    public final LongPreference app_splash_update = new LongPreference("app_splash_update", 0);
    public final StringPreference APP_LOGIN_SERVER = new StringPreference("appLoginServer", "");//登录服务器地址
    public final AppSettings.IntPreference LOGIN_SERVER_POSITION = new AppSettings.IntPreference("appLoginServerPosition", 0);//连接上的最新节点位置
    public final StringPreference APP_DOMAIN_URL = new StringPreference("appDomainUrl", "");//域名跟地址

    public final StringPreference APP_SOUND_CALLING = new StringPreference("app_sound_calling", "SerenadeChime.mp3");//响铃声音文件名
    public final StringPreference APP_SOUND_NOTIFY = new StringPreference("app_sound_notify", "Delayed_digital_bell.mp3");//消息通知声音文件名

    public final StringPreference APP_LAST_LAT_LNG = new StringPreference("app_last_lat_lng", "");//上一次定位地址
    public final StringPreference APP_LAST_CHECK_SPACE = new StringPreference("app_last_space", "");//上一次选中的空间

    public final StringPreference APP_ROOM_RICH_DRAFT = new StringPreference("app_room_rich_draft", "");//群聊草稿

    public final BooleanPreference APP_VPASS_TIP_SHOW = new BooleanPreference("app_vpass_tip_show", true);//Vpass通行证二维码 提示

    public final BooleanPreference APP_IS_SHOW_SPACE_ON_HOME = new BooleanPreference("app_is_show_space_on_home", true);//主页文件夹是显示还是隐藏
    public final BooleanPreference APP_IS_SHOW_DISCOVERY_ON_HOME = new BooleanPreference("app_is_show_discovery_on_home", true);

    public final BooleanPreference USER_AUTO_DOWN_FILE_WIFI = new BooleanPreference("user_auto_down_file_wifi", false);//wifi下自动下载设置
    public final BooleanPreference USER_AUTO_DOWN_FILE_CELLULAR = new BooleanPreference("user_auto_down_file_cellular", false);//蜂窝移动网络下自动下载设置

    public final LongPreference SHOW_OPEN_NOTIFICATION_SETTING_DIALOG_TIME = new LongPreference("show_open_notification_setting_dialog_time", 0);//显示通知权限引导，过期时间

    public final StringPreference AiIdentity = new StringPreference("AiIdentity", null);
    public final StringPreference AiSession = new StringPreference("AiSession", null);

    /**
     * Global file opened in the constructor; the user file below stays null until a LongPreference
     * with a file name first touches it, and clear() sets it back to null.
     */
    private SharedPreferences mGlobalPreferences;
    private SharedPreferences mUserPreferences;
    private final Context mContext;

    /**
     * The context is used only on the first call; contexts passed later are ignored because the
     * existing instance is returned.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    /**
     * Bound on the first getPreKeyTimestamp call with a non-empty tag and kept until clear() sets
     * it to null.
     */
    private LongPreference INITPREKEYTIMESTAMP;

    /**
     * Opens the file only while the handle is null, so the name passed on later calls is ignored
     * until clear() resets the handle; the file is opened from App.mApp, not from mContext.
     */
    private void initUserPreferences(String name) {
        if (mUserPreferences == null) {
            mUserPreferences = App.mApp.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    private AppSettings(Context context) {
        mContext = context;
        mGlobalPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Resetting writes each default back rather than removing the key, and StringPreference turns
     * a null default into "", so the keys stay present with empty values. Entries not listed here,
     * such as server host, login history, guide, terms agreement and sound choices, keep their
     * values.
     */
    public void clear() {
        COOKIE_TOKEN.resetToDefault();
        APPLET_TOKEN.resetToDefault();
        PRIVACY_SETTING.resetToDefault();
        UserBanRecord.resetToDefault();
        VT_ID.resetToDefault();

        COOKIE_FIRSTNAME.resetToDefault();
        COOKIE_LASTNAME.resetToDefault();
        COOKIE_PHONE.resetToDefault();
        COOKIE_COUNTRYCODE.resetToDefault();
        COOKIE_IDENTIFIER.resetToDefault();
        COOKIE_DEVICE_ID.resetToDefault();
        COOKIE_AVATAR.resetToDefault();
        COOKIE_BG_WALL.resetToDefault();

        COOKIE_AUTOGRAPH.resetToDefault();

        LOCKSCREEN.resetToDefault();
        SPACE_MEDIA_LINK_TIPS.resetToDefault();
        DEVICE_COUNT.resetToDefault();
        VERITY_CODE_TIME.resetToDefault();
        app_update.resetToDefault();
        contactUpdateTime.resetToDefault();
        APP_LAST_CHECK_SPACE.resetToDefault();
        APP_ROOM_RICH_DRAFT.resetToDefault();
        WC_ADDRESS_LIST.resetToDefault();
        USER_MINI_FLOATING_LOCATION.resetToDefault();
        APP_IS_SHOW_SPACE_ON_HOME.resetToDefault();
        APP_IS_SHOW_DISCOVERY_ON_HOME.resetToDefault();
        AiIdentity.resetToDefault();
        AiSession.resetToDefault();
        SHOW_OPEN_NOTIFICATION_SETTING_DIALOG_TIME.resetToDefault();

        // Dropping both user-file references makes the next getPreKeyTimestamp rebind to whatever
        // tag it is given, so the next user's timestamp comes from that user's file.
        INITPREKEYTIMESTAMP = null;
        mUserPreferences = null;

        // Removes the WebView database files, Web Storage data and every cookie; flush pushes the
        // cookie removal to persistent storage.
        App.getContext().deleteDatabase("webview.db");
        App.getContext().deleteDatabase("webviewCache.db");
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * 保存登录的用户
     */
    public void saveLogineUser(String country, String phone, String countryCode) {
        // Keeps a JSON list of phone logins keyed by country code plus phone. A match only gets
        // its time refreshed, and its country name is left unchanged; otherwise the new entry is
        // appended. Example: stored [(+1, 555)]; saving (+1, 555) keeps one entry with a new time,
        // and saving (+44, 555) makes two. countryCode and phone must be non-null once the list
        // has entries, since equals is called on them.
        String list = APP_LOGIN_USER.getValue();
        List<LoginUserInfo> userInfos = null;
        if (!TextUtils.isEmpty(list)) {
            userInfos = AppUtil.fromJson(list, new TypeToken<List<LoginUserInfo>>() {
            }.getType());
        }
        LoginUserInfo info = new LoginUserInfo();
        info.setCountryCode(countryCode);//国家电话码
        info.setPhone(phone);//电话号码
        info.setTime(System.currentTimeMillis());//最近登录时间
        info.setType(1);  //1 手机号登录
        info.setCountry(country);//国家名称
        // An empty or unparsable-to-list history starts a fresh list holding only this login.
        if (userInfos == null || userInfos.size() == 0) {
            userInfos = new ArrayList<>();
            userInfos.add(info);
        } else {
            boolean hasUser = false;
            for (LoginUserInfo userInfo : userInfos) {
                if (countryCode.equals(userInfo.getCountryCode()) && phone.equals(userInfo.getPhone())) {
                    hasUser = true;
                    userInfo.setTime(System.currentTimeMillis());
                    break;
                }
            }
            if (!hasUser) {
                userInfos.add(info);
            }
        }
        // The whole list, including a timestamp changed in place in the loop, is serialized again
        // and replaces the stored string.
        APP_LOGIN_USER.setValue(new Gson().toJson(userInfos));
    }

    /**
     * Returns null, not an empty list, when nothing has been stored or the value was reset to "".
     */
    public List<LoginUserInfo> getLoginUser() {
        String list = APP_LOGIN_USER.getValue();
        if (!TextUtils.isEmpty(list)) {
            List<LoginUserInfo> userInfos = AppUtil.fromJson(list, new TypeToken<List<LoginUserInfo>>() {
            }.getType());
            return userInfos;
        }
        return null;
    }

    /**
     * 清除当前连接的服务器
     */
    public void clearServerHost() {
        APP_NET_URL.setValue("");
    }

    /**
     * 设置服务器地址
     */
    public void setAppServerHost(ServerHost host) {
        // All three server lists must be non-null, though they may be empty; otherwise the call
        // does nothing and neither the static cache nor the stored JSON changes.
        if (host != null && host.getGatewayServers() != null && host.getIceServers() != null && host.getWalletServers() != null) {
            serverHost = host;
            String hostJson = new Gson().toJson(serverHost);
            if (!TextUtils.isEmpty(hostJson)) {
                APP_NET_URL.setValue(hostJson);
            }
        }
    }

    /**
     * 是否已经获取到服务器列表了
     */
    public boolean isHasServer() {
        // Checks only the in-memory cache and does not load APP_NET_URL, so after a process
        // restart it reports false until getAppServerHost has run.
        return serverHost != null && serverHost.getGatewayServers() != null && serverHost.getGatewayServers().size() > 0;
    }

    /**
     * 获取服务配置
     */
    public ServerHost getAppServerHost() {
        // Parses the stored JSON only while the cache is empty; a blank value leaves the result
        // null.
        if (serverHost == null) {
            String hostJson = APP_NET_URL.getValue();
            if (!TextUtils.isEmpty(hostJson)) {
                serverHost = new Gson().fromJson(hostJson, ServerHost.class);
            }
        }
        return serverHost;
    }

    /**
     * 获取当前域名
     */
    public String getAppLongHost() {
        // Always takes the first gateway server; returns "" when the configuration, the list or
        // its first element is missing. The two port getters below apply the same rule and return
        // 0 instead.
        ServerHost serverHost = getAppServerHost();
        if (serverHost != null && serverHost.getGatewayServers() != null && serverHost.getGatewayServers().size() > 0 && serverHost.getGatewayServers().get(0) != null) {
            return serverHost.getGatewayServers().get(0).getHost();
        } else {
            return "";
        }
    }

    /**
     * 获取Socket长连接端口
     */
    public int getAppLongPort() {
        ServerHost serverHost = getAppServerHost();
        if (serverHost != null && serverHost.getGatewayServers() != null && serverHost.getGatewayServers().size() > 0 && serverHost.getGatewayServers().get(0) != null) {
            return serverHost.getGatewayServers().get(0).getLongPort();
        } else {
            return 0;
        }
    }

    /**
     * 获取Socket短连接端口
     */
    public int getAppShortPort() {
        ServerHost serverHost = getAppServerHost();
        if (serverHost != null && serverHost.getGatewayServers() != null && serverHost.getGatewayServers().size() > 0 && serverHost.getGatewayServers().get(0) != null) {
            return serverHost.getGatewayServers().get(0).getShortPort();
        } else {
            return 0;
        }
    }

    /**
     * x5是否初始化过
     */
    public void setX5Init(boolean isX5Init) {
        X5_INIT.setValue(isX5Init);
    }

    public boolean isX5Init() {
        return X5_INIT.getValue();
    }

    /**
     * 是否需要引导页
     */
    public boolean needGuide() {
        return TextUtils.isEmpty(NEED_GUIDE.getValue());
    }

    public void setGuide() {
        NEED_GUIDE.setValue("NEED_GUIDE");
    }

    /**
     * 是否不使用默认圈像
     */
    public boolean needNoAvatarPatch() {
        // Same presence-flag pattern as needGuide: true until closeNoAvatarPatch stores a
        // non-empty marker.
        return TextUtils.isEmpty(NO_AVATAR_PATCH.getValue());
    }

    public void closeNoAvatarPatch() {
        NO_AVATAR_PATCH.setValue("NO_AVATAR_PATCH");
    }

    /**
     * 清除登录服务器地址
     */
    public void clearLoginServerInfo() {
        APP_LOGIN_SERVER.setValue("");
    }

    /**
     * 更新登录服务器地址
     */
    public void setLoginServerInfo(LoginServerInfo serverInfo) {
        // Stores the server only when the host and version are non-empty and the port is non-zero;
        // otherwise the call does nothing and the previous value stays.
        if (serverInfo != null && !TextUtils.isEmpty(serverInfo.getHost()) && serverInfo.getPort() != 0 && !TextUtils.isEmpty(serverInfo.getVersion())) {
            String serverInfoJson = new Gson().toJson(serverInfo);
            if (!TextUtils.isEmpty(serverInfoJson)) {
                APP_LOGIN_SERVER.setValue(serverInfoJson);
            }
        }
    }

    /**
     * 获取登录服务器地址
     */
    public LoginServerInfo getLoginServerInfo() {
        // Returns null when nothing is stored or clearLoginServerInfo has set the value to "".
        String serverJson = APP_LOGIN_SERVER.getValue();
        if (!TextUtils.isEmpty(serverJson)) {
            return new Gson().fromJson(serverJson, LoginServerInfo.class);
        } else {
            return null;
        }
    }

    /**
     * 设置用户是否同意服务条款
     *
     * @param agree 是否同意
     */
    public void setAgreeStatement(boolean agree) {
        AGREE_STATEMENT.setValue(agree);
    }

    /**
     * 获取用户是否同意服务条款
     *
     * @return boolean true：已勾选同意
     */
    public boolean isAgreeStatement() {
        return AGREE_STATEMENT.getValue();
    }

    /**
     * 空间/文件夹列表显示在底部
     */
    public boolean getIsAppShowSpaceOnHome() {
        // Goes through the singleton, which is this same object once it exists, so the result
        // equals reading the field directly.
        return AppSettings.getInstance(App.getContext()).APP_IS_SHOW_SPACE_ON_HOME.getValue();
    }

    public void setIsAppShowSpaceOnHome(boolean isShow) {
        AppSettings.getInstance(App.getContext()).APP_IS_SHOW_SPACE_ON_HOME.setValue(isShow);
    }

    /**
     * 服务列表显示在底部
     */
    public boolean getIsAppShowDiscoveryOnHome() {
        return AppSettings.getInstance(App.getContext()).APP_IS_SHOW_DISCOVERY_ON_HOME.getValue();
    }

    public void setIsAppShowDiscoveryOnHome(boolean isShow) {
        AppSettings.getInstance(App.getContext()).APP_IS_SHOW_DISCOVERY_ON_HOME.setValue(isShow);
    }

    /**
     * 获取用户的最后一次的消息预key时间
     */
    public long getPreKeyTimestamp(String tag) {
        // The tag names the per-user preference file, and the value is kept under the key
        // "init_prekey_stamp". The first non-empty tag wins until clear(): after
        // getPreKeyTimestamp("a"), a call with "b" still reads the file for "a". With an empty tag
        // and nothing bound, it returns 0.
        if (INITPREKEYTIMESTAMP == null && !TextUtils.isEmpty(tag)) {
            INITPREKEYTIMESTAMP = new LongPreference(tag, "init_prekey_stamp", 0);
        }
        return INITPREKEYTIMESTAMP != null ? INITPREKEYTIMESTAMP.getValue() : 0;
    }

    /**
     * 设置用户的最后一次的消息预key时间
     */
    public void setPreKeyTimestamp(String tag, long timeStamp) {
        // Called first so the preference is bound to the tag's file; with an empty tag and nothing
        // bound yet, the timestamp is not written.
        getPreKeyTimestamp(tag);
        if (INITPREKEYTIMESTAMP != null) {
            INITPREKEYTIMESTAMP.setValue(timeStamp);
        }
    }

    /**
     * 获取键枚举值类型设置选项
     *
     * @param <E> 枚举类型
     */
    public class EnumIntPreference<E extends Enum<E>> extends CommonPreference<E> {

        /**
         * Stores an enum constant as its ordinal, so reordering or inserting constants changes
         * which constant a saved index maps back to.
         */
        private final E[] values;

        private EnumIntPreference(String id, E defaultValue, E[] values) {
            super(id, defaultValue);
            this.values = values;
        }

        @Override
        public E getValue() {
            try {
                // A missing key yields -1 and an out-of-range index falls outside the check; both
                // return the default. A non-int value under the key throws ClassCastException and
                // is overwritten with the default's ordinal.
                int index = mGlobalPreferences.getInt(getId(), -1);
                if (index >= 0 && index < values.length) {
                    return values[index];
                }
            } catch (ClassCastException ignore) {
                setValue(getDefaultValue());
            }

            return getDefaultValue();
        }

        @Override
        public boolean setValue(E val) {
            // val must be non-null, since ordinal() is called on it.
            return mGlobalPreferences.edit().putInt(getId(), val.ordinal()).commit();
        }

    }

    /**
     * 获取布尔值类型设置选项
     */
    public class BooleanPreference extends CommonPreference<Boolean> {

        public BooleanPreference(String id, boolean defaultValue) {
            super(id, defaultValue);
        }

        @Override
        public Boolean getValue() {
            return mGlobalPreferences.getBoolean(getId(), getDefaultValue());
        }

        @Override
        public boolean setValue(Boolean val) {
            // val is unboxed, so it must be non-null.
            return mGlobalPreferences.edit().putBoolean(getId(), val).commit();
        }

    }

    /**
     * 获取长整型类型设置选项
     */
    public class LongPreference extends CommonPreference<Long> {
        /**
         * Null for preferences made by the public constructor, which use the global file; a
         * non-empty value names the per-user file, opened through initUserPreferences.
         */
        private String key;

        public LongPreference(String id, long defaultValue) {
            super(id, defaultValue);
        }

        @Override
        public Long getValue() {
            if (!TextUtils.isEmpty(key)) {
                initUserPreferences(key);
                return mUserPreferences.getLong(getId(), getDefaultValue());
            }
            return mGlobalPreferences.getLong(getId(), getDefaultValue());
        }

        @Override
        public boolean setValue(Long val) {
            if (!TextUtils.isEmpty(key)) {
                initUserPreferences(key);
                return mUserPreferences.edit().putLong(getId(), val).commit();
            }
            return mGlobalPreferences.edit().putLong(getId(), val).commit();
        }

        /**
         * Argument order is file name, then key, then default; only this constructor sets key, so
         * only these instances use the user file.
         */
        private LongPreference(String name, String id, long defaultValue) {
            super(id, defaultValue);
            this.key = name;
        }

    }

    /**
     * 获取整型类型设置选项
     */
    public class IntPreference extends CommonPreference<Integer> {

        private IntPreference(String id, int defaultValue) {
            super(id, defaultValue);
        }

        @Override
        public Integer getValue() {
            return mGlobalPreferences.getInt(getId(), getDefaultValue());
        }

        @Override
        public boolean setValue(Integer val) {
            return mGlobalPreferences.edit().putInt(getId(), val).commit();
        }

    }

    /**
     * 获取字符串类型设置选项
     */
    public class StringPreference extends CommonPreference<String> {

        public StringPreference(String id, String defaultValue) {
            super(id, defaultValue);
        }

        @Override
        public String getValue() {
            return mGlobalPreferences.getString(getId(), getDefaultValue());
        }

        @Override
        public boolean setValue(String val) {
            // A null value is stored as "", so after a reset to a null default getValue returns ""
            // rather than null.
            if (val == null)
                val = "";
            return mGlobalPreferences.edit().putString(getId(), val).commit();
        }

    }

    /**
     * 设置项的基类
     */
    public abstract class CommonPreference<T> {

        /**
         * Used as the key in whichever SharedPreferences file the subclass reads and writes.
         */
        private final String id;
        private T defaultValue;

        public CommonPreference(String id, T defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        public T getDefaultValue() {
            return defaultValue;
        }

        public String getId() {
            return id;
        }

        public abstract T getValue();

        public abstract boolean setValue(T val);

        /**
         * Writes the default through setValue instead of removing the key, so subclass conversions
         * such as null to "" apply.
         */
        public void resetToDefault() {
            setValue(getDefaultValue());
        }

    }

}

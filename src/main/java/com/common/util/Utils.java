/*
 * Collects app-wide helpers that read one stored application context. initialize must run first;
 * until then most context-dependent calls return early or give empty results, while the size and
 * screen helpers fall back to system resources. Toasts go through one main-thread path that keeps
 * the last toast, so a new one replaces it. Device ids come from the platform or, failing that,
 * from a random id saved in private preferences.
 */
package com.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.common.util.log.LogUtil;

import java.util.UUID;

/**
 * 通用工具：尺寸换算、屏幕信息、Toast、剪贴板、网络、设备信息。使用前需 initialize(Application)。
 */
public class Utils {

    /**
     * True when the app is built debuggable; set by initialize.
     */
    public static boolean DEBUG = false;

    /**
     * Preferences file and key under which the fallback device id is persisted.
     */
    private static final String PREF_NAME = "common_utils";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Only the application context is stored (see initialize), and it lives as long as the
     * process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mApplicationContent;
    /**
     * Bound to the main looper, so toasts requested from background threads are shown on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown; it is only touched on the main thread, where it is cancelled before
     * the next one appears.
     */
    private static Toast lastToast;

    public static void initialize(Context context) {
        // Prefers the application context so a passed activity is not held; falls back to the
        // given context when getApplicationContext returns null.
        mApplicationContent = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DEBUG = (mApplicationContent.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Context getContext() {
        return mApplicationContent;
    }

    private static Resources res() {
        // Before initialize, system resources still supply display metrics and framework
        // dimensions, though not app resources.
        return mApplicationContent != null ? mApplicationContent.getResources() : Resources.getSystem();
    }

    public static void Log(String text) {
        LogUtil.d(text);
    }

    // ---- toast ----

    public static void toast(String content) {
        show(content, Toast.LENGTH_SHORT);
    }

    public static void toast(int resId) {
        // Resource ids need the app context, so nothing is shown before initialize.
        if (mApplicationContent != null) {
            show(mApplicationContent.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void toastLong(String content) {
        show(content, Toast.LENGTH_LONG);
    }

    public static void toastLong(int resId) {
        if (mApplicationContent != null) {
            show(mApplicationContent.getString(resId), Toast.LENGTH_LONG);
        }
    }

    /**
     * Empty text shows nothing. A new toast replaces the one still showing; calls from other
     * threads are posted to the main thread.
     */
    private static void show(final String content, final int duration) {
        if (mApplicationContent == null || TextUtils.isEmpty(content)) {
            return;
        }
        Runnable r = () -> {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = Toast.makeText(mApplicationContent, content, duration);
            lastToast.show();
        };
        // Runs inline when already on the main thread, so the toast appears without waiting for a
        // message-loop turn.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    // ---- sizes ----

    public static int dip2px(float dpValue) {
        final float scale = res().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = res().getDisplayMetrics().density;
        // The same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Uses scaledDensity, which includes the user's font size setting, unlike dip2px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth() {
        return res().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return res().getDisplayMetrics().heightPixels;
    }

    /**
     * The shorter side of the screen.
     */
    public static int getScreenMin() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static int getStatusBarHeight() {
        return dimenByName(res(), "status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return dimenByName(res(), "navigation_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenByName(context.getResources(), "navigation_bar_height");
    }

    private static int dimenByName(Resources resources, String name) {
        // Looks up the framework dimension by name; an id of 0 means the platform defines none,
        // and the result is then 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the device shows on-screen navigation keys: the real display is taller or wider than
     * the area given to apps, or there is no hardware back/home key.
     */
    public static boolean hasSoftKeys(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display d = wm.getDefaultDisplay();
            DisplayMetrics real = new DisplayMetrics();
            // Real metrics include system decorations, while app metrics exclude them, so a
            // positive difference in either direction is taken as on-screen keys.
            d.getRealMetrics(real);
            DisplayMetrics app = new DisplayMetrics();
            d.getMetrics(app);
            if (real.widthPixels - app.widthPixels > 0 || real.heightPixels - app.heightPixels > 0) {
                return true;
            }
        }
        // Fallback when the sizes match: a device with neither a permanent menu key nor a hardware
        // back key is assumed to use soft keys.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    // ---- misc ----

    public static void copyToClipboard(String text) {
        if (mApplicationContent == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) mApplicationContent.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static boolean isNetWorkAvilable() {
        if (mApplicationContent == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) mApplicationContent.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Null when no network is active; isConnected tells whether that network can pass data.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAppVersionName() {
        if (mApplicationContent == null) {
            return "";
        }
        try {
            // Flags 0 asks only for basic package info; a lookup failure or a missing version name
            // gives an empty string.
            PackageInfo pi = mApplicationContent.getPackageManager().getPackageInfo(mApplicationContent.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void closeInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null) {
            // Without a focused view, the decor view's window token is used, and it still
            // identifies the activity's window.
            View target = focus != null ? focus : activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * ANDROID_ID, or a random id kept in preferences when the platform gives none.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        if (mApplicationContent == null) {
            return "";
        }
        // A null or empty ANDROID_ID falls through to the stored id.
        String id = Settings.Secure.getString(mApplicationContent.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = mApplicationContent.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        id = sp.getString(KEY_DEVICE_ID, null);
        // Generated only once: later calls read the saved value, so the fallback id stays stable
        // across launches until the app's data is cleared.
        if (TextUtils.isEmpty(id)) {
            id = getUUID();
            // apply writes to disk asynchronously, but the value is already visible to later reads
            // in this process.
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * A fresh random id without dashes.
     */
    public static String getUUID() {
        // Gives 32 hex characters: the 36-character UUID text minus its four dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * External storage root when mounted, else the app's files directory.
     */
    public static String getSDPath() {
        // Checked in order: mounted external storage, then the app's files directory, then the
        // system data directory when initialize has not run.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (mApplicationContent != null) {
            return mApplicationContent.getFilesDir().getAbsolutePath();
        }
        return Environment.getDataDirectory().getAbsolutePath();
    }

    public static void removeViewFormParent(View view) {
        // Detaches the view only when its parent is a ViewGroup; a null view or one with no parent
        // is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

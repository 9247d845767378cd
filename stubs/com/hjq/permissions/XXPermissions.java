// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks and requests runtime permissions through the Android API. Dangerous permissions are asked
 * with the system dialog; SYSTEM_ALERT_WINDOW and REQUEST_INSTALL_PACKAGES through their settings
 * pages. The result comes back through a hidden fragment of the activity. Without an activity to
 * ask from, permissions that are not already granted are reported denied.
 */
public final class XXPermissions {
    private static final String PREFS = "xxpermissions";
    private static final String KEY_ASKED = "asked";
    private static final int REQUEST_CODE = 0x5A17;

    private final Context context;
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null) permissions.add(permission);
        return this;
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) {
            if (group != null) this.permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    /**
     * No manifest check is made here; the real XXPermissions, in debug mode, throws when a
     * requested permission is not declared in the app's manifest.
     */
    public void request(OnPermissionCallback callback) {
        List<String> all = new ArrayList<>(permissions);
        Activity activity = findActivity(context);
        if (isGranted(context, all.toArray(new String[0]))) {
            if (callback != null) callback.onGranted(all, true);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            deliver(context, null, all, callback);
            return;
        }
        PermissionFragment.start(activity, all, callback, null);
    }

    // ---- checks ----

    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) return false;
        }
        return true;
    }

    static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only these two permissions go through a settings page in this stub; the real library treats
     * more as special, such as MANAGE_EXTERNAL_STORAGE, and opens a settings page for each of
     * them.
     */
    static boolean isSpecial(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }

    /** Whether any of the permissions is denied and was asked before with the system no longer willing to show its dialog. */
    public static boolean isPermanentDenied(Activity activity, String[] permissions) {
        Set<String> asked = asked(activity);
        for (String permission : permissions) {
            if (isSpecial(permission) || isGranted(activity, permission)) continue;
            if (asked.contains(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> asked(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new HashSet<>(sp.getStringSet(KEY_ASKED, new HashSet<>()));
    }

    static void markAsked(Context context, List<String> permissions) {
        Set<String> asked = asked(context);
        asked.addAll(permissions);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_ASKED, asked).apply();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static void deliver(Context context, Activity activity, List<String> all, OnPermissionCallback callback) {
        if (callback == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = activity != null && isPermanentDenied(activity, denied.toArray(new String[0]));
            callback.onDenied(denied, never);
        }
    }

    // ---- settings page ----

    static Intent settingsIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = null;
        if (permissions.size() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions.get(0))) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        } else if (permissions.size() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permissions.get(0))) {
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        }
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        return intent;
    }

    public static void startPermissionActivity(Activity activity, String[] permissions) {
        activity.startActivity(settingsIntent(activity, Arrays.asList(permissions)));
    }

    public static void startPermissionActivity(Activity activity, String permission, OnPermissionPageCallback callback) {
        startPermissionActivity(activity, new String[]{permission}, callback);
    }

    /** Opens the settings page for the permissions; on return the callback says whether all are granted. */
    public static void startPermissionActivity(Activity activity, String[] permissions, OnPermissionPageCallback callback) {
        PermissionFragment.start(activity, Arrays.asList(permissions), null, callback);
    }

    /** Hidden fragment that asks for the permissions (or opens the settings page) and receives the answer. */
    public static final class PermissionFragment extends Fragment {
        private List<String> permissions;
        private OnPermissionCallback callback;
        private OnPermissionPageCallback pageCallback;
        private final Set<String> settingsShown = new HashSet<>();
        private boolean started;

        static void start(Activity activity, List<String> permissions, OnPermissionCallback callback,
                          OnPermissionPageCallback pageCallback) {
            PermissionFragment fragment = new PermissionFragment();
            fragment.permissions = new ArrayList<>(permissions);
            fragment.callback = callback;
            fragment.pageCallback = pageCallback;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) { // re-created by the system without its request
                remove();
                return;
            }
            if (!started) {
                started = true;
                next();
            }
        }

        private void next() {
            if (pageCallback != null) {
                startActivityForResult(settingsIntent(getActivity(), permissions), REQUEST_CODE);
                return;
            }
            for (String permission : permissions) {
                if (isSpecial(permission) && !settingsShown.contains(permission) && !isGranted(getActivity(), permission)) {
                    settingsShown.add(permission);
                    startActivityForResult(settingsIntent(getActivity(), Arrays.asList(permission)), REQUEST_CODE);
                    return;
                }
            }
            List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (!isSpecial(permission) && !isGranted(getActivity(), permission)) ask.add(permission);
            }
            if (ask.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finish();
            } else {
                requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            if (pageCallback != null) {
                Activity activity = getActivity();
                boolean granted = activity != null && isGranted(activity, permissions.toArray(new String[0]));
                remove();
                if (granted) pageCallback.onGranted(); else pageCallback.onDenied();
            } else {
                next();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            if (getActivity() != null) markAsked(getActivity(), Arrays.asList(asked));
            finish();
        }

        private void finish() {
            Activity activity = getActivity();
            remove();
            if (activity != null) deliver(activity, activity, permissions, callback);
        }

        private void remove() {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

// Stand-in for kpswitch (cn.dreamtobe.kpswitch, a modified fork the app calls; the served 1.6.2 does not match it): only the members this app calls.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

/** Soft keyboard show/hide through InputMethodManager, and its height from the window's visible frame. */
public class KeyboardUtil {
    private static final String PREFS = "kpswitch.keyboard";
    private static final String KEY_HEIGHT = "keyboard_height";
    private static int savedHeight;
    private static boolean keyboardShowing;

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    /** Whether an attached window last reported the keyboard as shown. */
    static boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    /** The last keyboard height seen on this device, or the smallest panel height when none was seen yet. */
    public static int getKeyboardHeight(Context context) {
        if (savedHeight == 0) {
            savedHeight = prefs(context).getInt(KEY_HEIGHT, getMinPanelHeight(context.getResources()));
        }
        return savedHeight;
    }

    public static int getMinPanelHeight(Resources res) {
        return dp(res, 220);
    }

    public static int getMaxPanelHeight(Resources res) {
        return dp(res, 380);
    }

    /** Below this the hidden part of the window is taken for system bars, not a keyboard. */
    public static int getMinKeyboardHeight(Context context) {
        return dp(context.getResources(), 80);
    }

    /**
     * Watches the activity's window: when the keyboard shows, target takes its height (kept within the panel's
     * min and max); keyboard visibility goes to target and listener.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, IPanelHeightTarget target,
                                                                 OnKeyboardShowingListener listener) {
        View decor = activity.getWindow().getDecorView();
        Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decor.getWindowVisibleDisplayFrame(frame);
                int[] location = new int[2];
                decor.getLocationOnScreen(location);
                int keyboardHeight = location[1] + decor.getHeight() - frame.bottom;
                boolean nowShowing = decor.getHeight() > 0 && keyboardHeight > getMinKeyboardHeight(context);
                if (nowShowing) {
                    if (!KPSwitchConflictUtil.isInMultiWindowMode() && keyboardHeight != getKeyboardHeight(context)) {
                        savedHeight = keyboardHeight;
                        prefs(context).edit().putInt(KEY_HEIGHT, keyboardHeight).apply();
                    }
                    Resources res = context.getResources();
                    target.refreshHeight(Math.min(Math.max(getKeyboardHeight(context), getMinPanelHeight(res)),
                            getMaxPanelHeight(res)));
                }
                if (nowShowing != showing) {
                    showing = nowShowing;
                    keyboardShowing = nowShowing;
                    target.onKeyboardShowing(nowShowing);
                    if (listener != null) listener.onKeyboardShowing(nowShowing);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int dp(Resources res, int dp) {
        return Math.round(dp * res.getDisplayMetrics().density);
    }

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }
}

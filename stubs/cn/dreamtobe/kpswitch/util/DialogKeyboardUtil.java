// Stand-in for the JKeyboardPanelSwitch dialog helpers missing from the served cn.dreamtobe.kpswitch 1.6.2: only the members this app calls.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

/**
 * Keyboard tracking for a panel inside a dialog window: the dialog's own root view is watched
 * (the activity's layout does not change when a dialog raises the keyboard).
 */
public class DialogKeyboardUtil {
    private static int lastKeyboardHeight;

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, 0);
    }

    /** The last keyboard height seen (or the one saved by KeyboardUtil), kept within the panel's min and max heights. */
    public static int getValidPanelHeight(Context context) {
        int height = lastKeyboardHeight > 0 ? lastKeyboardHeight : KeyboardUtil.getKeyboardHeight(context);
        Resources res = context.getResources();
        return Math.min(Math.max(height, KeyboardUtil.getMinPanelHeight(res)), KeyboardUtil.getMaxPanelHeight(res));
    }

    /** Sizes target to the keyboard and reports keyboard visibility to target and listener. */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, IPanelHeightTarget target,
                                                                 OnKeyboardShowingListener listener) {
        View root = target instanceof View ? ((View) target).getRootView() : activity.getWindow().getDecorView();
        Context context = root.getContext();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int keyboardHeight = root.getResources().getDisplayMetrics().heightPixels - frame.bottom;
                boolean nowShowing = keyboardHeight > KeyboardUtil.getMinKeyboardHeight(context);
                if (nowShowing && keyboardHeight != lastKeyboardHeight) {
                    lastKeyboardHeight = keyboardHeight;
                    target.refreshHeight(getValidPanelHeight(context));
                }
                if (nowShowing != showing) {
                    showing = nowShowing;
                    target.onKeyboardShowing(nowShowing);
                    if (listener != null) listener.onKeyboardShowing(nowShowing);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }
}

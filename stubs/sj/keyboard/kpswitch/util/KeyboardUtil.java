// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.kpswitch.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

/** Keyboard show/hide and height tracking, delegated to the served JKeyboardPanelSwitch KeyboardUtil. */
public class KeyboardUtil {
    public static void showKeyboard(View view) {
        cn.dreamtobe.kpswitch.util.KeyboardUtil.showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(view);
    }

    /** Keeps target's height equal to the keyboard's and reports keyboard visibility to listener. */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, IPanelHeightTarget target,
                                                                 OnKeyboardShowingListener listener) {
        return cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(activity, target,
                listener == null ? null : listener::onKeyboardShowing);
    }

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }
}

// Stand-in for QMUI (com.qmuiteam.qmui): the app calls a modified copy that the served 2.0.1 does not match; only the members this app calls.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows and hides the soft keyboard. */
public class QMUIKeyboardHelper {
    private static final int DEFAULT_DELAY = 200;
    /** Least height the keyboard takes from the window before it counts as shown. */
    private static final int VISIBLE_THRESHOLD_DP = 100;

    /** Focuses the field and opens the keyboard, after 200 ms when delay is true. */
    public static void showKeyboard(EditText editText, boolean delay) {
        showKeyboard(editText, delay ? DEFAULT_DELAY : 0);
    }

    public static void showKeyboard(final EditText editText, int delayMillis) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        Runnable show = () -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delayMillis > 0) {
            editText.postDelayed(show, delayMillis);
        } else {
            show.run();
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the visible part of the window is at least 100dp shorter than its root view. */
    public static boolean isKeyboardVisible(Activity activity) {
        if (activity == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int covered = root.getRootView().getHeight() - visible.bottom;
        return covered > QMUIDisplayHelper.dp2px(VISIBLE_THRESHOLD_DP);
    }
}

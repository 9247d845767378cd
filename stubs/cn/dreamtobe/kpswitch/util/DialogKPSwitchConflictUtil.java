// Stand-in for the JKeyboardPanelSwitch dialog helpers missing from the served cn.dreamtobe.kpswitch 1.6.2: only the members this app calls.
package cn.dreamtobe.kpswitch.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Switching between the keyboard and a panel inside a dialog window (no Activity casts). */
public class DialogKPSwitchConflictUtil {
    /** switchPanelKeyboardBtn toggles between panelLayout and the keyboard for focusView; each toggle is reported. */
    public static void attach(View panelLayout, View switchPanelKeyboardBtn, View focusView, SwitchClickListener switchClickListener) {
        if (switchPanelKeyboardBtn == null) return;
        switchPanelKeyboardBtn.setOnClickListener(v -> {
            boolean toPanel = panelLayout.getVisibility() != View.VISIBLE;
            if (toPanel) {
                showPanel(panelLayout);
            } else {
                showKeyboard(panelLayout, focusView);
            }
            if (switchClickListener != null) switchClickListener.onClickSwitch(v, toPanel);
        });
    }

    /** Shows the panel and hides the keyboard. */
    public static void showPanel(View panelLayout) {
        panelLayout.setVisibility(View.VISIBLE);
        View focus = panelLayout.getRootView().findFocus();
        View tokenView = focus != null ? focus : panelLayout;
        InputMethodManager imm = (InputMethodManager) panelLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
    }

    /** Hides the panel and shows the keyboard for focusView. */
    public static void showKeyboard(View panelLayout, View focusView) {
        panelLayout.setVisibility(View.GONE);
        DialogKeyboardUtil.showKeyboard(focusView);
    }

    public interface SwitchClickListener {
        /** switchToPanel is true when the panel is being shown, false when the keyboard is. */
        void onClickSwitch(View v, Boolean switchToPanel);
    }
}

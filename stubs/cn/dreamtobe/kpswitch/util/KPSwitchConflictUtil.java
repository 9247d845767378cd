// Stand-in for kpswitch (cn.dreamtobe.kpswitch, a modified fork the app calls; the served 1.6.2 does not match it): only the members this app calls.
package cn.dreamtobe.kpswitch.util;

import android.view.View;

/** Switching between the soft keyboard and a panel (or one of its sub-panels) so they replace each other. */
public class KPSwitchConflictUtil {
    private static boolean inMultiWindowMode;

    /** switchPanelKeyboardBtn toggles between panelLayout and the keyboard for focusView; each toggle is reported. */
    public static void attach(View panelLayout, View switchPanelKeyboardBtn, View focusView,
                              SwitchClickListener switchClickListener) {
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

    /**
     * Each trigger shows its sub-panel inside panelLayout (hiding the other sub-panels). Tapping the trigger of the
     * sub-panel already shown goes back to the keyboard. The listener hears true when the panel opens, false when
     * the keyboard takes over, and null when the panel stays open and only the sub-panel changes. A trigger whose
     * ClickListener answers false does nothing.
     */
    public static void attach(View panelLayout, View focusView, SwitchClickListener switchClickListener,
                              SubPanelAndTrigger... subPanelAndTriggers) {
        for (SubPanelAndTrigger item : subPanelAndTriggers) {
            if (item == null || item.triggerView == null) continue;
            item.triggerView.setOnClickListener(v -> {
                if (item.clickListener != null && !item.clickListener.onCanClicked()) return;
                Boolean switchToPanel;
                if (panelLayout.getVisibility() == View.VISIBLE) {
                    if (item.subPanelView.getVisibility() == View.VISIBLE) {
                        showKeyboard(panelLayout, focusView);
                        switchToPanel = false;
                    } else {
                        showSubPanel(item, subPanelAndTriggers);
                        switchToPanel = null;
                    }
                } else {
                    showSubPanel(item, subPanelAndTriggers);
                    showPanel(panelLayout);
                    switchToPanel = true;
                }
                if (switchClickListener != null) switchClickListener.onClickSwitch(v, switchToPanel);
            });
        }
    }

    private static void showSubPanel(SubPanelAndTrigger shown, SubPanelAndTrigger[] all) {
        for (SubPanelAndTrigger item : all) {
            if (item != null && item != shown && item.subPanelView != null) item.subPanelView.setVisibility(View.GONE);
        }
        shown.subPanelView.setVisibility(View.VISIBLE);
    }

    /** Shows the panel and hides the keyboard. */
    public static void showPanel(View panelLayout) {
        panelLayout.setVisibility(View.VISIBLE);
        View focus = panelLayout.getRootView().findFocus();
        View tokenView = focus != null ? focus : panelLayout;
        KeyboardUtil.hideKeyboard(tokenView);
    }

    /** Hides the panel and shows the keyboard for focusView. */
    public static void showKeyboard(View panelLayout, View focusView) {
        panelLayout.setVisibility(View.GONE);
        KeyboardUtil.showKeyboard(focusView);
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        panelLayout.setVisibility(View.GONE);
        View focus = panelLayout.getRootView().findFocus();
        KeyboardUtil.hideKeyboard(focus != null ? focus : panelLayout);
    }

    /** Whether the panel or the keyboard is showing. */
    public static boolean isPanelAndKeyboardShow(View panelLayout) {
        return panelLayout.getVisibility() == View.VISIBLE || KeyboardUtil.isKeyboardShowing();
    }

    /** In multi-window mode the window is only part of the screen, so keyboard heights seen then are not kept. */
    public static void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        inMultiWindowMode = isInMultiWindowMode;
    }

    static boolean isInMultiWindowMode() {
        return inMultiWindowMode;
    }

    public interface SwitchClickListener {
        /** switchToPanel: true when the panel opens, false when the keyboard shows, null when only the sub-panel changes. */
        void onClickSwitch(View v, Boolean switchToPanel);
    }

    /** Asked before a trigger switches; false stops the switch. */
    public interface ClickListener {
        boolean onCanClicked();
    }

    public static class SubPanelAndTrigger {
        final View subPanelView;
        final View triggerView;
        final ClickListener clickListener;

        public SubPanelAndTrigger(View subPanelView, View triggerView) {
            this(subPanelView, triggerView, null);
        }

        public SubPanelAndTrigger(View subPanelView, View triggerView, ClickListener clickListener) {
            this.subPanelView = subPanelView;
            this.triggerView = triggerView;
            this.clickListener = clickListener;
        }
    }
}

// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.kpswitch.util;

import android.view.View;

/** Switching between the keyboard and a panel, delegated to the served JKeyboardPanelSwitch KPSwitchConflictUtil. */
public class KPSwitchConflictUtil {
    /** switchPanelKeyboardBtn toggles between panelLayout and the keyboard for focusView; each toggle is reported. */
    public static void attach(View panelLayout, View switchPanelKeyboardBtn, View focusView, SwitchClickListener switchClickListener) {
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(panelLayout, switchPanelKeyboardBtn, focusView,
                switchClickListener == null ? null : switchClickListener::onClickSwitch);
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
    }

    public interface SwitchClickListener {
        /** switchToPanel is true when the panel is being shown, false when the keyboard is. */
        void onClickSwitch(View v, boolean switchToPanel);
    }
}

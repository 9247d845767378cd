// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Panel layout for full-screen/translucent windows; the work is done by the served JKeyboardPanelSwitch class. */
public class KPSwitchFSPanelLinearLayout extends cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout {
    public KPSwitchFSPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

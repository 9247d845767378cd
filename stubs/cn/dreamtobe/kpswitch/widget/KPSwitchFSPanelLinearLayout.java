// Stand-in for kpswitch (cn.dreamtobe.kpswitch, a modified fork the app calls; the served 1.6.2 does not match it): only the members this app calls.
package cn.dreamtobe.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The panel for full-screen or translucent windows (the window does not resize for the keyboard). */
public class KPSwitchFSPanelLinearLayout extends KPSwitchPanelLinearLayout {
    public KPSwitchFSPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

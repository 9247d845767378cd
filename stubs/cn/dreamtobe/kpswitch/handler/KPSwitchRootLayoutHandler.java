// Stand-in for kpswitch (cn.dreamtobe.kpswitch, a modified fork the app calls; the served 1.6.2 does not match it): only the members this app calls.
package cn.dreamtobe.kpswitch.handler;

import android.view.View;
import android.view.ViewGroup;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/**
 * For a root layout that the window resizes: when the offered height shrinks by at least a keyboard (same width),
 * the keyboard is coming up, so a visible panel below the root is told before the children are measured.
 */
public class KPSwitchRootLayoutHandler {
    private final View root;
    private int oldWidth = -1;
    private int oldHeight = -1;

    public KPSwitchRootLayoutHandler(View root) {
        this.root = root;
    }

    public void handleBeforeMeasure(int width, int height) {
        if (width == oldWidth && oldHeight > 0 && oldHeight - height >= KeyboardUtil.getMinKeyboardHeight(root.getContext())) {
            IPanelHeightTarget panel = findPanel(root);
            if (panel != null) panel.onKeyboardShowing(true);
        }
        oldWidth = width;
        oldHeight = height;
    }

    private static IPanelHeightTarget findPanel(View view) {
        if (view instanceof IPanelHeightTarget && view.getVisibility() == View.VISIBLE) return (IPanelHeightTarget) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                IPanelHeightTarget found = findPanel(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

// Stand-in for kpswitch (cn.dreamtobe.kpswitch, a modified fork the app calls; the served 1.6.2 does not match it): only the members this app calls.
package cn.dreamtobe.kpswitch.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    /** Sets the view's layout height when it differs; returns whether it changed. */
    public static boolean refreshHeight(View view, int aimHeight) {
        if (view.isInEditMode()) return false;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, aimHeight));
            return true;
        }
        if (lp.height == aimHeight) return false;
        lp.height = aimHeight;
        view.requestLayout();
        return true;
    }
}

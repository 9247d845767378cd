// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.kpswitch.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    /** Sets the view's layout height when it differs; returns whether it changed. */
    public static boolean refreshHeight(View view, int aimHeight) {
        return cn.dreamtobe.kpswitch.util.ViewUtil.refreshHeight(view, aimHeight);
    }

    /** Sets the view's layout height. */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            view.requestLayout();
        }
    }
}

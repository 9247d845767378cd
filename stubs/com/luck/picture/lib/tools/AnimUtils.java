// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.tools;

import android.widget.ImageView;

public final class AnimUtils {

    private static final long ROTATE_MS = 350;

    /** Turns the arrow to point up (flag true) or back down. */
    public static void rotateArrow(ImageView arrow, boolean flag) {
        arrow.animate().rotation(flag ? 180f : 0f).setDuration(ROTATE_MS).start();
    }
}

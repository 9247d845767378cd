// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.tools;

import android.app.Activity;
import android.os.Bundle;

public final class JumpUtils {

    /** The library's preview screen does not exist here, so nothing is opened. */
    public static void startPicturePreviewActivity(Activity activity, boolean isCorrectImage, Bundle bundle, int requestCode) {
    }
}

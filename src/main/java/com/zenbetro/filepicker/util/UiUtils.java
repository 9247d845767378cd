package com.zenbetro.filepicker.util;

import android.content.Context;
import android.util.TypedValue;

import com.zenbetro.filepicker.R;

/**
 * Sizes and file-type icons for the picker and the file message rows.
 */
public class UiUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Icon for a file extension (any case). The app has one document icon, used for every type.
     */
    public static int getExtensionResId(String extension) {
        return R.mipmap.ic_document;
    }
}

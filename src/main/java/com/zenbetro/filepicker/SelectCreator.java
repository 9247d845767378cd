package com.zenbetro.filepicker;

import android.app.Activity;
import android.view.View;

import com.zenbetro.filepicker.model.EssFile;

/**
 * Holds the optional listener for taps on a picker row (outside its select box).
 */
public class SelectCreator {
    private static OnClickItemListener sClickItemListener;

    public static OnClickItemListener getClickItemListener() {
        return sClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItemListener(Activity activity, View view, EssFile file);
    }
}

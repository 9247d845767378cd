/*
 * Sets a single compound drawable in the relative start or end slot and clears the other three. A
 * resource id of 0 yields no drawable, so calling either method with 0 removes all icons.
 */
package com.im.vt.webrtc.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Places an icon before or after a TextView's text, replacing any icons it had.
 */
public class ViewUtil {

    public static void setDrawbleStart(TextView textView, @DrawableRes int resId) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(textView, resId), null, null, null);
    }

    public static void setDrawbleEnd(TextView textView, @DrawableRes int resId) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable(textView, resId), null);
    }

    private static Drawable drawable(TextView textView, int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(textView.getContext(), resId);
    }
}

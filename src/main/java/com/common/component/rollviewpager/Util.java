/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel: 10 dp at density 1.5
 * gives 15.
 */
package com.common.component.rollviewpager;

import android.content.Context;

/**
 * Size conversion for the pager widgets.
 */
public class Util {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

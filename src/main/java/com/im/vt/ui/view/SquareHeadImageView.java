/*
 * Makes a head image view square by passing the width spec for both dimensions, so the height
 * follows the width and the parent's height spec is never used.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** A head image as tall as it is wide (for picture grids). */
public class SquareHeadImageView extends HeadImageView {

    public SquareHeadImageView(Context context) {
        super(context);
    }

    public SquareHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

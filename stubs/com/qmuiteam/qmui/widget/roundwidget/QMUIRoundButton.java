// Stand-in for QMUI (com.qmuiteam.qmui): the app calls a modified copy that the served 2.0.1 does not match; only the members this app calls.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button on a solid background whose ends are fully rounded. The fill is the colour of the
 * android:background the layout gives, or the theme's accent colour when it gives none.
 */
public class QMUIRoundButton extends Button {
    private static final float DISABLED_ALPHA = 0.5f;
    private boolean changeAlphaWhenDisable;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(fillColor(context, getBackground()));
        // GradientDrawable caps the radius at half the shorter side, which rounds the ends fully.
        bg.setCornerRadius(Float.MAX_VALUE / 2);
        setBackground(bg);
    }

    private static int fillColor(Context context, Drawable background) {
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, 0xFF888888);
        a.recycle();
        return color;
    }

    /** When true, a disabled button is drawn at half opacity. */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled || !changeAlphaWhenDisable ? 1f : DISABLED_ALPHA);
    }
}

/*
 * Draws a round color swatch instead of the radio button's own drawable and background, and hands
 * its color to IMGColorGroup.getCheckColor. getColor resolves the color from the id's resource
 * name on its first call and caches it in mColor. onDraw reads that color on every draw, and
 * setChecked forces a redraw so that the checked size change shows at once.
 */
package com.im.vt.ui.imageedit.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

/**
 * Round color swatch of the editor's color bar. Its color comes from its id name, "cr_&lt;color&gt;"
 * (e.g. cr_red, cr_white), as named colors of android.graphics.Color; white otherwise. A checked
 * swatch is drawn larger.
 */
public class IMGColorRadio extends RadioButton {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until the first getColor call. After that the cached value is kept, so changing
     * the id later does not change the color.
     */
    private Integer mColor;

    public IMGColorRadio(Context context) {
        super(context);
        init();
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With the stock button drawable and background removed, onDraw paints everything this
        // view shows.
        setButtonDrawable(null);
        setBackground(null);
    }

    public int getColor() {
        if (mColor == null) {
            mColor = colorOfId();
        }
        return mColor;
    }

    /**
     * Gives white when the view has no id, when the id has no entry name, when the name lacks the
     * prefix, or when Color.parseColor rejects the rest of the name with IllegalArgumentException.
     */
    private int colorOfId() {
        if (getId() != View.NO_ID) {
            try {
                String name = getResources().getResourceEntryName(getId());
                if (name.startsWith("cr_")) {
                    return Color.parseColor(name.substring(3));
                }
            } catch (Resources.NotFoundException | IllegalArgumentException e) {
                // not a named color
            }
        }
        return Color.WHITE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 32 dp square, and resolveSize lets the parent's spec cap or fix it. For
        // example, at density 2 the wish is 64 px, and an AT_MOST 40 spec gives 40.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is the half of the shorter side scaled by 0.9 when checked and 0.7 otherwise.
        // In a 64 px view that is 28.8 px against 22.4 px.
        float radius = Math.min(cx, cy) * (isChecked() ? 0.9f : 0.7f);
        mPaint.setStyle(Paint.Style.FILL);
        // The white disc goes first and the color disc is drawn over it at 0.8 of its radius,
        // which leaves a white rim.
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(getColor());
        canvas.drawCircle(cx, cy, radius * 0.8f, mPaint);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }
}

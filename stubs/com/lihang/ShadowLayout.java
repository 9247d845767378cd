// Stand-in for ShadowLayout (com.lihang, not served here): only the members this app calls.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout with a soft shadow drawn under its bounds (inset by the padding). */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        float d = getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFFFFFF);
        paint.setShadowLayer(4 * d, 0, d, 0x22000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getPaddingLeft() + getPaddingTop() + getPaddingRight() + getPaddingBottom() == 0) return;
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float r = 6 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(rect, r, r, paint);
    }
}

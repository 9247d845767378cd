package com.im.vt.widget.likeanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Ring that fills from the outside in as progress goes from 0 to 1 (part of the like burst). */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float outerProgress;
    private float innerProgress;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFF5A4E);
    }

    /** Radius of the filled disc, as a share of the view (0..1). */
    public void setOuterCircleRadiusProgress(float progress) {
        outerProgress = progress;
        invalidate();
    }

    /** Radius of the hole punched into the disc, as a share of the view (0..1). */
    public void setInnerCircleRadiusProgress(float progress) {
        innerProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float outer = max * outerProgress;
        float inner = max * innerProgress;
        if (outer <= inner) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outer - inner);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outer + inner) / 2f, paint);
    }
}

/*
 * Draws seven dots on a circle around the centre, cycling through four colours. As progress goes
 * from 0 to 1 they move out from 0.3 to 1 times the half-size, shrink from a tenth of it to
 * nothing, and fade out. Nothing is drawn at 0, at 1 or outside that range.
 */
package com.im.vt.widget.likeanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Small dots flying out from the centre and fading as progress goes from 0 to 1. */
public class DotsView extends View {

    private static final int DOTS = 7;
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress <= 0f || progress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        float distance = max * (0.3f + 0.7f * progress);
        // E.g. a 200x100 view at progress 0.5: max 50, distance 50 * 0.65 = 32.5, radius 5 * 0.5 =
        // 2.5, alpha 127.
        float radius = max / 10f * (1f - progress);
        paint.setAlpha((int) (255 * (1f - progress)));
        for (int i = 0; i < DOTS; i++) {
            // Angles step by 2π/7 from -π/2, so dot 0 sits straight above the centre.
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            paint.setColor(COLORS[i % COLORS.length]);
            // The alpha is set again after setColor because setColor replaces it with the colour's
            // own alpha.
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(cx + (float) (distance * Math.cos(angle)), cy + (float) (distance * Math.sin(angle)), radius, paint);
        }
    }
}

/*
 * Clips its drawing with a path rebuilt on every draw from the current width and height, so a size
 * change needs no extra step; the ring is drawn after the clip is lifted.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that clips its picture to a circle (setCircle(true)) or to rounded corners
 * (setRound(radius)); with neither it draws like a plain image view. An optional ring is drawn
 * around the circle.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused across draws so onDraw allocates no new path or rect.
     */
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean circle;
    private int roundRadius;
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /** Corner radius in pixels, used when not drawn as a circle. */
    public void setRound(int radius) {
        this.roundRadius = radius;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle && roundRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        // For a 100x60 view: cx 50, cy 30, r 30, so the circle fits the shorter side and sits in
        // the centre.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // The circle wins over a radius: with both set, only the circle path is built.
        if (circle) {
            clip.addCircle(cx, cy, r, Path.Direction.CW);
        } else {
            rect.set(0, 0, getWidth(), getHeight());
            clip.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        }
        // The saved count lets restoreToCount drop the clip, so it does not stay on the canvas
        // after this draw.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (circle && borderWidth > 0) {
            // The stroke is centred on the path, so the radius shrinks by half the width to stay
            // inside the view: width 4 and r 30 give radius 28, covering 26 to 30.
            canvas.drawCircle(cx, cy, r - borderWidth / 2f, borderPaint);
        }
    }
}

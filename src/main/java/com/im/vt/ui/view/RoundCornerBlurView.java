/*
 * Draws a frosted backdrop. Each draw clips to a rounded rectangle, renders the whole window into
 * a small bitmap shifted so this view's corner sits at the origin, blurs that bitmap and stretches
 * it behind the children. The capturing flag links draw and captureBehind: it makes this view skip
 * itself while the root renders into the buffer, so the capture shows only what lies behind. The
 * buffer is kept between frames and is rebuilt only when the view size changes.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frosted panel with rounded corners: while canBlur is on it shows a blurred copy of what lies
 * behind it in the window, below its own children.
 */
public class RoundCornerBlurView extends FrameLayout {

    /**
     * Downscale factor for the capture: a 400x200 view is captured into a 50x25 bitmap, which
     * keeps the blur cheap and softens the image when it is stretched back.
     */
    private static final int SCALE = 8;
    /**
     * Half-width of the box window: each output pixel averages up to 2*4+1 = 9 neighbours along a
     * line.
     */
    private static final int RADIUS = 4;

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float cornerRadius;
    private boolean canBlur = true;
    /**
     * True only while root.draw runs inside captureBehind. draw returns at once then, so this view
     * and its children stay out of the capture and the call does not recurse.
     */
    private boolean capturing;
    private Bitmap buffer;

    public RoundCornerBlurView(Context context) {
        this(context, null);
    }

    public RoundCornerBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    public boolean getCanBlur() {
        return canBlur;
    }

    public void setCanBlur(boolean canBlur) {
        this.canBlur = canBlur;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        // A zero size would divide by zero in the capture scale.
        if (canBlur && getWidth() > 0 && getHeight() > 0) {
            Bitmap blurred = captureBehind();
            if (blurred != null) {
                canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            }
        }
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** Draws the window's content under this view at 1/SCALE size and blurs it. */
    private Bitmap captureBehind() {
        View root = getRootView();
        if (root == null || root == this) {
            return null;
        }
        int w = Math.max(1, getWidth() / SCALE);
        int h = Math.max(1, getHeight() / SCALE);
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // Clears to transparent so pixels from an earlier frame do not stay where the window draws
        // nothing.
        buffer.eraseColor(0);
        int[] mine = new int[2];
        int[] rootPos = new int[2];
        getLocationInWindow(mine);
        root.getLocationInWindow(rootPos);
        Canvas c = new Canvas(buffer);
        c.scale(w / (float) getWidth(), h / (float) getHeight());
        // The translation is in unscaled window pixels because it follows the scale. With the root
        // at 0,0 and this view at 100,300, content moves by -100,-300, so the view's own area
        // lands at the bitmap origin.
        c.translate(rootPos[0] - mine[0], rootPos[1] - mine[1]);
        capturing = true;
        try {
            root.draw(c);
        } finally {
            capturing = false;
        }
        boxBlur(buffer);
        return buffer;
    }

    /** Two passes of a horizontal and vertical box blur. */
    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            // The horizontal pass writes into tmp and the vertical pass writes back into px, so
            // after each pair the result is in px again.
            blur(px, tmp, w, h, 1, w);
            blur(tmp, px, h, w, w, 1);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** Blurs lines of length len (step between pixels), lines spaced by lineStep. */
    private static void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // At the edges the window is cut short and n shrinks: at i = 0 only pixels 0..4
                // are averaged, so n = 5.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}

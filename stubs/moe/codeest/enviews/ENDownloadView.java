// Stand-in for ENViews (moe.codeest.enviews, not served here): only the members this app calls.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A loading mark: a ring with a down arrow and, while shown, a turning arc. */
public class ENDownloadView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweepStart;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ENDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Back to the idle look, arc at the top. */
    public void reset() {
        sweepStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        if (r <= 0) return;
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFFFFFFFF);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, sweepStart - 90, 90, false, paint);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, paint);
        canvas.drawLine(cx - r / 3, cy + r / 6, cx, cy + r / 2, paint);
        canvas.drawLine(cx + r / 3, cy + r / 6, cx, cy + r / 2, paint);
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            sweepStart = (sweepStart + 6) % 360;
            postInvalidateDelayed(16);
        }
    }
}

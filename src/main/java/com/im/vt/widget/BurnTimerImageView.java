package com.im.vt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Burn-after-reading timer on a message: ticks once a second (like a Chronometer, counting
 * towards its base when counting down) and draws the remaining share of the burn time as a ring.
 */
public class BurnTimerImageView extends AppCompatImageView {

    public interface OnTickListener {
        void onTick();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnTickListener onTickListener;
    private long base = SystemClock.elapsedRealtime();
    private boolean countDown;
    private boolean running;
    private float remaining = 1f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (onTickListener != null) {
                onTickListener.onTick();
            }
            postDelayed(this, 1000);
        }
    };

    public BurnTimerImageView(Context context) {
        this(context, null);
    }

    public BurnTimerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BurnTimerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFF5A4E);
        ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setOnTickListener(OnTickListener listener) {
        this.onTickListener = listener;
    }

    /** Base time on the elapsedRealtime clock. */
    public void setBase(long base) {
        this.base = base;
    }

    public long getBase() {
        return base;
    }

    public void setCountDown(boolean countDown) {
        this.countDown = countDown;
    }

    /** Milliseconds left until the base (count down) or passed since it (count up). */
    public long getElapsed() {
        long now = SystemClock.elapsedRealtime();
        return countDown ? base - now : now - base;
    }

    public void start() {
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    /**
     * Shows how much of burnTime is left at now: all of it before the burn started (startTime 0),
     * else (deadline - now) / burnTime.
     */
    public void updateBurnUI(long burnTime, long startTime, long deadline, long now) {
        if (startTime == 0 || burnTime <= 0) {
            remaining = 1f;
        } else {
            remaining = Math.max(0f, Math.min(1f, (deadline - now) / (float) burnTime));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, 360 * remaining, false, ringPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }
}

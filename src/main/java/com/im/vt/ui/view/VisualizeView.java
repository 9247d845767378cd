/*
 * Draws a row of vertical rounded bars, each mirrored above and below the view's vertical center,
 * whose half-heights come from a float array passed to drawLine. drawLine stores the array and
 * schedules a redraw. onDraw then runs drawPre, which draws each bar and records its top and
 * bottom, then drawChild, which draws the bars again from those recorded extents. Layout fixes the
 * drawing rectangle and center and resets the recorded extents, while init reads size attributes
 * and builds a triangular default pattern.
 */
package com.im.vt.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.im.vt.R;
import com.im.vt.utils.DisplayUtil;

/**
 * Simple audio visualizer.
 */
public class VisualizeView extends View {

    /**
     * Number of bars drawn; attribute index 1 can replace it, and every per-bar loop and the
     * default pattern use it.
     */
    protected int mSpectrumCount = 30;

    protected float mSpectrumRatio = 1f;
    protected int mColor = Color.parseColor("#ffffff");
    /**
     * Both start equal to mColor, so bars keep the single paint color until setColor supplies a
     * gradient.
     */
    private int startColor = mColor, endColor = mColor;
    /**
     * When true, the gradient runs from both edges toward the middle bar instead of left to right.
     */
    private boolean isMiddle;
    protected Paint mPaint;

    protected boolean isVisualizationEnabled = true;
    /**
     * Owned by this instance. Each init rewrites it from this instance's bar count.
     */
    private final float[] defaultAudio = new float[30];
    /**
     * Half-height in pixels of each bar, indexed by bar; it needs at least mSpectrumCount entries,
     * and null makes onDraw draw nothing.
     */
    protected float[] mRawAudioBytes = defaultAudio;
    protected Path mPath;
    protected RectF mRect;
    protected float centerX, centerY;

    // 原边框距离
    private int padding;
    // 第一个item的距离

    private int startPadding;

    protected float mStrokeWidth;

    protected float mItemMargin;

    public VisualizeView(Context context) {
        this(context, null);
    }

    public VisualizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Per-bar extents: drawPre fills the pre arrays, drawChild reads them and fills the draw
     * arrays, and onLayout resets all four to the center.
     */
    private float[] drawLastTopY = new float[30];
    private float[] drawLastBottomY = new float[30];
    private float[] preLastTopY = new float[30];
    private float[] preLastBottomY = new float[30];

    /**
     * Builds a rise-and-fall ramp; with 30 bars, left is 15 and add is 15 / 14 = 1 by integer
     * division, giving 0, 1, …, 14, then 14, …, 0.
     */
    private void createDefaultData() {
        int spectrumCount = mSpectrumCount;
        int left = (int) Math.ceil(spectrumCount / 2f);
        float add = left > 1 ? 15 / (left - 1) : 0;
        for (int i = 0; i < left; i++) {
            defaultAudio[i] = (int) (i * add);
        }
        for (int i = left; i < spectrumCount; i++) {
            defaultAudio[i] = (int) ((spectrumCount - i - 1) * add);
        }
    }

    /**
     * Runs from the constructor; without attrs, stroke width, padding and startPadding keep their
     * zero field defaults.
     */
    public void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mColor);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setAntiAlias(true);
        mRect = new RectF();
        mPath = new Path();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VisualizeView);
            // styleable indices: 0 = item padding, 1 = item count, 2 = stroke width
            int strokeWidth = a.getInt(2, 0);

            // The attribute is read as a dp count, so a missing or zero value falls back to 2dp.
            if (strokeWidth == 0) {
                mStrokeWidth = DisplayUtil.dip2px(context, 2);
            } else {
                mStrokeWidth = DisplayUtil.dip2px(context, strokeWidth);
            }


            mSpectrumCount = a.getInt(1, mSpectrumCount);
            int itemPadding = a.getInt(0, 0);

            if (itemPadding == 0) {
                padding = DisplayUtil.dip2px(context, 2);
            } else {
                padding = DisplayUtil.dip2px(context, itemPadding);
            }
            // Shifting the first bar by half its width keeps its round caps inside the left edge.
            startPadding = (int) (mStrokeWidth / 2);
            a.recycle();
        }
        createDefaultData();
    }

    /**
     * Linearly blends each RGB channel from startColor to endColor by the fraction i / n, with
     * alpha fixed at 1, using the float overload of Color.argb.
     */
    @SuppressLint("NewApi")
    private int getInsertColor(int i) {

        //将0-255的范围换算到0-1范围
        float sa = 1f;
        float sr = (startColor >> 16 & 0xff) / 255.0f;
        float sg = (startColor >> 8 & 0xff) / 255.0f;
        float sb = (startColor & 0xff) / 255.0f;

        float ea = 1f;
        float er = (endColor >> 16 & 0xff) / 255.0f;
        float eg = (endColor >> 8 & 0xff) / 255.0f;
        float eb = (endColor & 0xff) / 255.0f;
        // 颜色差值
        float n = mSpectrumCount;

        // Folds the index so both halves match: with 30 bars, safeCount is 15 and bar 20 maps to
        // 14 − 5 = 9; with 29 bars, bar 15 maps to 13, mirroring bar 13 around the center bar 14.
        if (isMiddle) {
            int safeCount = (int) Math.ceil(n / 2f);
            int safeI = i % safeCount;
            int index = safeCount - 1;
            if (i > index) {
                if (mSpectrumCount % 2 == 0) {
                    safeI = index - safeI;
                } else {
                    safeI = safeCount - 2 - safeI;
                }
            }

            n = safeCount;
            i = safeI;
        }

        // The last step reaches only (n − 1) / n of the way; for example, bar 29 of 30 gets 29/30
        // of endColor's difference.
        float a = sa + (ea - sa) / n * i;
        float r = sr + (er - sr) / n * i;
        float g = sg + (eg - sg) / n * i;
        float b = sb + (eb - sb) / n * i;
        return Color.argb(a, r, g, b);
    }

    /**
     * Redraws each bar from the extents drawPre just recorded, since onDraw calls drawPre first.
     */
    public void drawChild(Canvas canvas) {
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        float extra = mStrokeWidth / 2;
        for (int i = 0; i < mSpectrumCount; i++) {
            // Bars sit one stroke plus one padding apart; with a 6px stroke and 6px padding, bar 2
            // is centred at 3 + 12 + 12 = 27.
            float cx = startPadding + i * mStrokeWidth + padding * i;
            int color = mColor;
            // When both colors equal mColor, the paint keeps whatever color it already holds.
            if (color != startColor || color != endColor) {
                color = getInsertColor(i);
                mPaint.setColor(color);
            }
            // Clamping to mRect stops tall bars from drawing their caps outside the view.
            float top = Math.max(preLastTopY[i] - extra, mRect.top);
            float bottom = Math.min(preLastBottomY[i] + extra, mRect.bottom);
            canvas.drawCircle(cx, top, extra, mPaint);
            canvas.drawLine(cx, top + extra, cx, bottom - extra, mPaint);
            canvas.drawCircle(cx, bottom, extra, mPaint);
            drawLastTopY[i] = centerY + 2 - mRawAudioBytes[i];
            drawLastBottomY[i] = centerY + 2 + mRawAudioBytes[i];
        }
    }

    /**
     * Keeps a reference to the caller's array, not a copy, and schedules a redraw on the next
     * animation frame; it does nothing while visualization is disabled.
     */
    public void drawLine(float[] audioBytes) {
        if (!isVisualizationEnabled) {
            return;
        }
        mRawAudioBytes = audioBytes;
        postInvalidateOnAnimation();
    }


    /**
     * For a half-height of 10 with centerY 50 and a 6px stroke, cy is 52, and the bar spans 39 to
     * 65 once the 3px cap radius is added.
     */
    public void drawPre(Canvas canvas) {
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        float extra = mStrokeWidth / 2;
        for (int i = 0; i < mSpectrumCount; i++) {
            float cx = startPadding + i * mStrokeWidth + padding * i;
            float cy = centerY + 2;
            float top = cy - mRawAudioBytes[i];
            float bottom = cy + mRawAudioBytes[i];
            int color = mColor;
            if (color != startColor || color != endColor) {
                color = getInsertColor(i);
                mPaint.setColor(color);
            }
            top = Math.max(top - extra, mRect.top);
            bottom = Math.min(bottom + extra, mRect.bottom);
            canvas.drawCircle(cx, top, extra, mPaint);
            canvas.drawLine(cx, top + extra, cx, bottom - extra, mPaint);
            canvas.drawCircle(cx, bottom, extra, mPaint);
            preLastTopY[i] = cy - mRawAudioBytes[i];
            preLastBottomY[i] = cy + mRawAudioBytes[i];
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The full view area becomes the clamp rectangle, and its center is the baseline every bar
        // grows from.
        mRect.set(0, 0, getWidth(), getHeight());
        centerX = mRect.width() / 2;
        centerY = mRect.height() / 2;
        for (int i = 0; i < 30; i++) {
            drawLastTopY[i] = centerY;
            drawLastBottomY[i] = centerY;
            preLastTopY[i] = centerY;
            preLastBottomY[i] = centerY;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Any mode other than EXACTLY, including wrap_content, yields 500 by 500 pixels.
        int w = 500;
        int h = 500;
        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
        }
        setMeasuredDimension(w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRawAudioBytes == null) {
            return;
        }
        drawPre(canvas);
        drawChild(canvas);
    }

    /**
     * Shows the triangular ramp built in createDefaultData, through drawLine, so it is skipped
     * while visualization is disabled.
     */
    public void resetDefaultData() {
        drawLine(defaultAudio);
    }

    /**
     * Does not invalidate; the new colors appear on the next draw.
     */
    public void setColor(int startColor, int endColor, boolean isMiddle) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.isMiddle = isMiddle;
    }
}

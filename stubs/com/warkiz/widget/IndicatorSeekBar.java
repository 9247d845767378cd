// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served here): only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from min to max, optionally snapping to tickCount evenly spaced ticks, with a label
 * ({@link Indicator}) over the thumb. In XML it reads (app namespace) isb_min, isb_max, isb_progress,
 * isb_ticks_count, isb_indicator_content_layout, isb_indicator_color, isb_track_background_color,
 * isb_track_progress_color, isb_thumb_color and isb_show_indicator (0 = none).
 */
public class IndicatorSeekBar extends View {
    private float min = 0, max = 100, progress = 0;
    private int tickCount;
    private boolean showIndicator = true;
    private String[] texts;
    private Drawable thumbDrawable;
    private int thumbColor = 0xFFFF4081, trackBgColor = 0xFFD7D7D7, trackProgressColor = 0xFFFF4081;
    private int thumbSize, trackBgSize, trackProgressSize;
    private boolean rounded;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Indicator indicator;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbSize = dp(14);
        trackBgSize = trackProgressSize = dp(2);
        int layoutId = 0, indicatorColor = 0xFF555555;
        // Only attributes written on the tag itself are read, matched by name, so isb_ values set
        // through a style or theme are ignored; the real bar reads them with
        // obtainStyledAttributes, which also applies styles.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                try {
                    switch (name) {
                        case "isb_min": min = Float.parseFloat(value); break;
                        case "isb_max": max = Float.parseFloat(value); break;
                        case "isb_progress": progress = Float.parseFloat(value); break;
                        case "isb_ticks_count": tickCount = (int) Float.parseFloat(value); break;
                        case "isb_show_indicator": showIndicator = !"0".equals(value) && !"none".equals(value); break;
                        case "isb_indicator_content_layout": layoutId = attrs.getAttributeResourceValue(i, 0); break;
                        case "isb_indicator_color": indicatorColor = color(attrs, i); break;
                        case "isb_track_background_color": trackBgColor = color(attrs, i); break;
                        case "isb_track_progress_color": trackProgressColor = color(attrs, i); break;
                        case "isb_thumb_color": thumbColor = color(attrs, i); break;
                        default: break;
                    }
                } catch (RuntimeException ignored) {
                    // An unreadable value keeps the default.
                }
            }
        }
        progress = clamp(progress);
        indicator = new Indicator(this, layoutId, indicatorColor);
    }

    IndicatorSeekBar(Builder b) {
        this(b.context);
        min = b.min;
        max = b.max;
        tickCount = b.tickCount;
        // Every nonzero type gives the same label here, while the real bar draws a different
        // indicator shape for each type, such as a circular bubble or a rounded rectangle.
        showIndicator = b.showIndicatorType != 0;
        texts = b.indicatorTexts;
        thumbDrawable = b.thumbDrawable;
        thumbSize = dp(b.thumbSize);
        trackBgColor = b.trackBackgroundColor;
        trackBgSize = dp(b.trackBackgroundSize);
        trackProgressColor = b.trackProgressColor;
        trackProgressSize = dp(b.trackProgressSize);
        rounded = b.trackRoundedCorners;
        // The thumb takes the track progress color because this Builder has no thumb color of its
        // own; the real Builder sets the thumb color separately through thumbColor.
        thumbColor = b.trackProgressColor;
        progress = clamp(min);
        indicator = new Indicator(this, b.indicatorTopContentLayoutId, b.indicatorColor);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb without telling the listener (values outside min..max are clamped). */
    public void setProgress(float value) {
        progress = clamp(value);
        refreshIndicator();
        invalidate();
    }

    public void setProgress(int value) {
        setProgress((float) value);
    }

    public float getMin() {
        return min;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return Math.round(progress * 10) / 10f;
    }

    int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int color(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? getContext().getColor(res) : attrs.getAttributeIntValue(i, 0);
    }

    private float clamp(float v) {
        if (max <= min) return min;
        v = Math.max(min, Math.min(max, v));
        if (tickCount >= 2) {
            float step = (max - min) / (tickCount - 1);
            v = min + Math.round((v - min) / step) * step;
        }
        return v;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbSize / 2f;
    }

    private float trackLength() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - thumbSize);
    }

    private float thumbX() {
        float f = max > min ? (progress - min) / (max - min) : 0;
        return trackStart() + f * trackLength();
    }

    private String indicatorText() {
        if (texts != null && tickCount >= 2 && max > min) {
            int i = Math.round((progress - min) / (max - min) * (tickCount - 1));
            if (i >= 0 && i < texts.length) return texts[i];
        }
        float f = getProgressFloat();
        boolean whole = min == (int) min && max == (int) max && (tickCount < 2 || (max - min) % (tickCount - 1) == 0);
        return whole ? String.valueOf(Math.round(f)) : String.valueOf(f);
    }

    void refreshIndicator() {
        if (showIndicator) {
            indicator.getTopContentView().setVisibility(VISIBLE);
            indicator.refresh(indicatorText(), thumbX());
        } else {
            indicator.getTopContentView().setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = Math.max(thumbSize, Math.max(trackBgSize, trackProgressSize)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        post(this::refreshIndicator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = trackStart(), end = start + trackLength(), x = thumbX();
        paint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(trackBgColor);
        paint.setStrokeWidth(trackBgSize);
        canvas.drawLine(x, cy, end, cy, paint);
        paint.setColor(trackProgressColor);
        paint.setStrokeWidth(trackProgressSize);
        canvas.drawLine(start, cy, x, cy, paint);
        int r = thumbSize / 2;
        if (thumbDrawable != null) {
            thumbDrawable.setBounds((int) x - r, (int) cy - r, (int) x + r, (int) cy + r);
            thumbDrawable.draw(canvas);
        } else {
            paint.setColor(thumbColor);
            canvas.drawCircle(x, cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                if (showIndicator) indicator.show(thumbX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                indicator.hide();
                if (listener != null) listener.onStopTrackingTouch(this);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void seekTo(float touchX) {
        float len = trackLength();
        float f = len > 0 ? (touchX - trackStart()) / len : 0;
        float next = clamp(min + f * (max - min));
        if (next == progress) return;
        progress = next;
        refreshIndicator();
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(this, getProgress(), getProgressFloat(), true));
    }
}

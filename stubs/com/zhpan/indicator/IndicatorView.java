// Stand-in for zhpan IndicatorView (com.zhpan.indicator, not served here): only the members this app calls.
package com.zhpan.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.enums.IndicatorSlideMode;
import com.zhpan.indicator.enums.IndicatorStyle;

/** Page indicator for a pager: one slider per page, the checked one wider and in the checked color. */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private int normalColor = 0xFF8C6C6C, checkedColor = 0xFF6C6D72;
    private float normalWidth, checkedWidth, sliderHeight;
    private int slideMode = IndicatorSlideMode.NORMAL;
    private int style = IndicatorStyle.CIRCLE;
    private int pageSize;
    private int currentPosition;
    private float offset;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        normalWidth = checkedWidth = sliderHeight = 8 * d;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView setSliderWidth(float width) {
        this.checkedWidth = width;
        return this;
    }

    public IndicatorView setSliderWidth(int width) {
        return setSliderWidth((float) width);
    }

    public IndicatorView setNormalSlideWidth(float width) {
        this.normalWidth = width;
        return this;
    }

    public IndicatorView setNormalSlideWidth(int width) {
        return setNormalSlideWidth((float) width);
    }

    public IndicatorView setSliderHeight(float height) {
        this.sliderHeight = height;
        return this;
    }

    public IndicatorView setSliderHeight(int height) {
        return setSliderHeight((float) height);
    }

    public IndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        return this;
    }

    public IndicatorView setPageSize(int pageSize) {
        this.pageSize = Math.max(0, pageSize);
        return this;
    }

    /** Out-of-range positions are clamped to the last page. */
    public IndicatorView setCurrentPosition(int position) {
        this.currentPosition = Math.max(0, Math.min(position, pageSize - 1));
        this.offset = 0;
        return this;
    }

    /** Applies the settings: re-measures and redraws. */
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageSize == 0) return;
        currentPosition = position % pageSize;
        offset = slideMode == IndicatorSlideMode.NORMAL ? 0 : positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        if (pageSize == 0) return;
        currentPosition = position % pageSize;
        if (slideMode == IndicatorSlideMode.NORMAL) offset = 0;
        invalidate();
    }

    private float gap() {
        return normalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = pageSize == 0 ? 0 : (pageSize - 1) * (normalWidth + gap()) + checkedWidth;
        setMeasuredDimension(resolveSize((int) w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) sliderHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        float total = (pageSize - 1) * (normalWidth + gap()) + checkedWidth;
        float x = (getWidth() - total) / 2f, top = (getHeight() - sliderHeight) / 2f;
        int next = (currentPosition + 1) % pageSize;
        for (int i = 0; i < pageSize; i++) {
            float share = i == currentPosition ? 1 - offset : i == next ? offset : 0;
            float w = normalWidth + (checkedWidth - normalWidth) * share;
            paint.setColor((Integer) argb.evaluate(share, normalColor, checkedColor));
            rect.set(x, top, x + w, top + sliderHeight);
            float r = style == IndicatorStyle.CIRCLE ? Math.min(w, sliderHeight) / 2 : sliderHeight / 2;
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + gap();
        }
    }
}

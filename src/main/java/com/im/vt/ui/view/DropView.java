/*
 * Draws a translucent blue circle with a centred white letter, 56dp square unless the parent's
 * measure spec says otherwise. It starts invisible. show stores the letter, shifts the view
 * vertically so its centre lands on the given y, and redraws. hide only makes the view invisible
 * again, so the last letter is kept until the next show.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Bubble showing the letter being touched on an {@link IndexView}; the index moves it to the
 * finger's height and hides it when the finger lifts.
 */
public class DropView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String word = "";

    public DropView(Context context) {
        this(context, null);
    }

    public DropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(0xCC3C7CFC);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        setVisibility(INVISIBLE);
    }

    /** Shows word centred at y, given in the coordinates of this view's parent. */
    public void show(String word, float y) {
        this.word = word;
        // Translation is measured from the laid-out top, so subtracting getTop() and half the
        // height centres the view on y. For example, top 100, height 168 and y 400 give a
        // translationY of 216.
        setTranslationY(y - getTop() - getHeight() / 2f);
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        // resolveSize keeps 56dp when the spec is unspecified, uses an exact size as given, and
        // caps the size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so moving the baseline down by half of ascent plus descent centres
        // the glyph on the circle's centre.
        canvas.drawText(word, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}

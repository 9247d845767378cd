// Stand-in for NCalendar (com.necer, not served here): only the members this app calls.
package com.necer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/** A row with the short weekday names, Sunday first (the calendar's column order). */
public class WeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] names = new String[7];

    public WeekBar(Context context) {
        this(context, null);
    }

    public WeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String[] shortNames = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) names[i] = shortNames[Calendar.SUNDAY + i];
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF999999);
        paint.setTextSize(13 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < 7; i++) canvas.drawText(names[i], getPaddingLeft() + w * (i + 0.5f), y, paint);
    }
}

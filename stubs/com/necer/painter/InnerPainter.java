// Stand-in for NCalendar (com.necer, not served here): only the members this app calls.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The default painter: day number, a filled circle on the checked day, a dot under marked days. */
public class InnerPainter implements CalendarPainter {
    private final View calendar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<LocalDate> points = new HashSet<>();

    public InnerPainter(View calendar) {
        this.calendar = calendar;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Marks days given as "yyyy-MM-dd"; unparsable entries are skipped. */
    public void setPointList(List<String> list) {
        points.clear();
        for (String s : list) {
            try {
                points.add(LocalDate.parse(s));
            } catch (IllegalArgumentException ignored) {
                // not a date
            }
        }
        calendar.invalidate();
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean checked, boolean today) {
        float d = calendar.getResources().getDisplayMetrics().density;
        float cx = rect.centerX(), cy = rect.centerY();
        if (checked) {
            paint.setColor(0xFFFF5C5C);
            canvas.drawCircle(cx, cy, Math.min(rect.width(), rect.height()) * 0.38f, paint);
        }
        paint.setTextSize(15 * d);
        int textColor = checked ? 0xFFFFFFFF : today ? 0xFFFF5C5C : 0xFF333333;
        paint.setColor(textColor);
        paint.setAlpha(inPage ? 255 : 80);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - (fm.ascent + fm.descent) / 2, paint);
        if (points.contains(date)) {
            paint.setColor(checked ? 0xFFFFFFFF : 0xFFFF5C5C);
            paint.setAlpha(inPage ? 255 : 80);
            canvas.drawCircle(cx, cy + 10 * d, 2 * d, paint);
        }
    }
}

// Stand-in for NCalendar (com.necer, not served here): only the members this app calls.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

/**
 * A calendar showing one month (or, in week state, one week) as a 7-column grid, Sunday first.
 * A tap checks a day, a horizontal fling turns the page.
 */
public abstract class BaseCalendar extends View {
    private CalendarState state = CalendarState.MONTH;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED_TODAY;
    private boolean defaultCheckedFirstDate = true;
    private boolean weekHoldEnable;
    private LocalDate pageDate = new LocalDate();
    private LocalDate checked = new LocalDate();
    private CalendarPainter painter = new InnerPainter(this);
    private OnCalendarChangedListener listener;
    private final GestureDetector detector;
    private final RectF cell = new RectF();

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            // A page turns only on a horizontal fling in this stub, and the page does not follow
            // the finger during the drag, unlike NCalendar's calendars, which page by swiping like
            // a ViewPager.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                turnPage(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        post(() -> notifyChanged(DateChangeBehavior.INITIALIZE));
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        checked = checkModel == CheckModel.SINGLE_DEFAULT_CHECKED_TODAY ? new LocalDate() : null;
        if (checked != null) pageDate = checked;
        invalidate();
    }

    /** When true a page turn checks the page's first day, otherwise the same day of month (or week day). */
    public void setDefaultCheckedFirstDate(boolean firstDate) {
        this.defaultCheckedFirstDate = firstDate;
    }

    /** Kept for the caller; this calendar has no nested scrolling that could fold it. */
    public void setWeekHoldEnable(boolean enable) {
        this.weekHoldEnable = enable;
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    public void setCalendarPainter(CalendarPainter painter) {
        this.painter = painter;
        invalidate();
    }

    public CalendarState getCalendarState() {
        return state;
    }

    /** First day of the shown page: the 1st of the month, or the Sunday of the week. */
    public LocalDate getFirstDate() {
        return state == CalendarState.MONTH ? pageDate.withDayOfMonth(1) : sundayOf(pageDate);
    }

    public void toNextPager() {
        turnPage(1);
    }

    public void toLastPager() {
        turnPage(-1);
    }

    /**
     * The switch to week state happens at once here, with no fold animation, while NCalendar's
     * calendars animate the fold between month and week.
     */
    public void toWeek() {
        if (state == CalendarState.WEEK) return;
        if (checked != null && sameMonth(checked, pageDate)) pageDate = checked;
        state = CalendarState.WEEK;
        requestLayout();
        invalidate();
    }

    public void toMonth() {
        if (state == CalendarState.MONTH) return;
        state = CalendarState.MONTH;
        requestLayout();
        invalidate();
    }

    private void turnPage(int delta) {
        LocalDate first, same;
        if (state == CalendarState.MONTH) {
            first = pageDate.withDayOfMonth(1).plusMonths(delta);
            int day = checked == null ? 1 : Math.min(checked.getDayOfMonth(), first.dayOfMonth().getMaximumValue());
            same = first.withDayOfMonth(day);
        } else {
            first = sundayOf(pageDate.plusWeeks(delta));
            same = checked == null ? first : first.plusDays(checked.getDayOfWeek() % 7);
        }
        pageDate = defaultCheckedFirstDate ? first : same;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED_TODAY) checked = pageDate;
        requestLayout();
        invalidate();
        notifyChanged(DateChangeBehavior.PAGE);
    }

    private void onTap(float x, float y) {
        int rows = rows();
        float w = getWidth() / 7f, h = rows == 0 ? 0 : getHeight() / (float) rows;
        if (w <= 0 || h <= 0) return;
        int col = Math.min(6, (int) (x / w)), row = Math.min(rows - 1, (int) (y / h));
        LocalDate date = gridStart().plusDays(row * 7 + col);
        checked = date;
        pageDate = date;
        requestLayout();
        invalidate();
        notifyChanged(DateChangeBehavior.CLICK);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (listener == null) return;
        LocalDate ref = checked != null && inPage(checked) ? checked : getFirstDate();
        listener.onCalendarChange(this, ref.getYear(), ref.getMonthOfYear(), checked, behavior);
    }

    private static LocalDate sundayOf(LocalDate d) {
        return d.minusDays(d.getDayOfWeek() % 7);
    }

    private static boolean sameMonth(LocalDate a, LocalDate b) {
        return a.getYear() == b.getYear() && a.getMonthOfYear() == b.getMonthOfYear();
    }

    private boolean inPage(LocalDate d) {
        return state == CalendarState.MONTH ? sameMonth(d, pageDate) : sundayOf(d).equals(sundayOf(pageDate));
    }

    private LocalDate gridStart() {
        return sundayOf(getFirstDate());
    }

    private int rows() {
        if (state == CalendarState.WEEK) return 1;
        LocalDate first = pageDate.withDayOfMonth(1);
        int cells = first.getDayOfWeek() % 7 + first.dayOfMonth().getMaximumValue();
        return (cells + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int rowH = (int) Math.min(width / 7f, 52 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, rowH * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = rows();
        float w = getWidth() / 7f, h = getHeight() / (float) rows;
        LocalDate start = gridStart(), today = new LocalDate();
        for (int i = 0; i < rows * 7; i++) {
            LocalDate date = start.plusDays(i);
            cell.set(w * (i % 7), h * (i / 7), w * (i % 7 + 1), h * (i / 7 + 1));
            painter.onDrawDay(canvas, cell, date, inPage(date), date.equals(checked), date.equals(today));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

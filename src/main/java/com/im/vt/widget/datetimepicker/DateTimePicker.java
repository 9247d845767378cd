/*
 * Keeps one Calendar as the chosen time and mirrors it into whichever NumberPicker wheels the
 * inflated layout holds. A wheel change writes its field into the calendar. refresh then pushes
 * the calendar back into all wheels and resizes the day wheel to the month, and notifyChanged
 * reports the result to both listeners. Fields without a wheel are held at zero, so the reported
 * milliseconds carry only what the layout can show.
 */
package com.im.vt.widget.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.im.vt.R;
import com.im.vt.widget.datetimepicker.number_picker.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time wheels (year, month, day, hour, minute, second; a layout may leave some out).
 * The layout is chosen with {@link #setLayout(int)}; the pickers are found by their ids
 * np_datetime_year ... np_datetime_second. Days follow the chosen month.
 */
public class DateTimePicker extends FrameLayout {

    /** Called with the picker and the chosen year, month (1-12), day, hour and minute. */
    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute);
    }

    /** Called with the chosen time in milliseconds. */
    public interface OnTimeChangedListener {
        void onChanged(long millisecond);
    }

    /**
     * The year wheel spans this year ±100, computed each time a layout is set.
     */
    private static final int YEARS_BACK = 100;
    private static final int YEARS_AHEAD = 100;

    /**
     * Milliseconds are cleared on creation and whenever a time is set, so getMillisecond returns
     * whole seconds.
     */
    private final Calendar calendar = Calendar.getInstance();
    private NumberPicker year, month, day, hour, minute, second;
    private boolean showLabel = true;
    private OnDateTimeChangedListener onDateTimeChangedListener;
    private OnTimeChangedListener onTimeChangedListener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calendar.set(Calendar.MILLISECOND, 0);
        setLayout(R.layout.dt_layout_date_picker);
    }

    /** Replaces the wheels with those of layoutId; the chosen time is kept. */
    public void setLayout(int layoutId) {
        // The old wheels and their listeners are discarded; only the calendar carries the time
        // over to the new layout.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        year = findViewById(R.id.np_datetime_year);
        month = findViewById(R.id.np_datetime_month);
        day = findViewById(R.id.np_datetime_day);
        hour = findViewById(R.id.np_datetime_hour);
        minute = findViewById(R.id.np_datetime_minute);
        second = findViewById(R.id.np_datetime_second);
        // A layout without hour, minute or second wheels zeroes that field, so no hidden value
        // stays in the result.
        if (hour == null) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
        }
        if (minute == null) {
            calendar.set(Calendar.MINUTE, 0);
        }
        if (second == null) {
            calendar.set(Calendar.SECOND, 0);
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        setup(year, thisYear - YEARS_BACK, thisYear + YEARS_AHEAD, Calendar.YEAR);
        // The month wheel runs 1-12 while Calendar months run 0-11. The listener subtracts 1, and
        // refresh adds it back.
        setup(month, 1, 12, Calendar.MONTH);
        // The day wheel starts at 31 and is cut to the real month length by refresh.
        setup(day, 1, 31, Calendar.DAY_OF_MONTH);
        setup(hour, 0, 23, Calendar.HOUR_OF_DAY);
        setup(minute, 0, 59, Calendar.MINUTE);
        setup(second, 0, 59, Calendar.SECOND);
        refresh();
    }

    private void setup(NumberPicker picker, int min, int max, int field) {
        if (picker == null) {
            return;
        }
        // Labels from a previous range are cleared before the range is set; label fills them in
        // again during refresh.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (field == Calendar.MONTH) {
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // The day is set to 1 before the month changes so the calendar cannot roll over,
                // then clamped to the new month's length. For example, 31 March changed to
                // February 2023 gives 28 February, not 3 March.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, newVal - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else if (field == Calendar.YEAR) {
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // The same clamp applies to the year, e.g. 29 February 2024 changed to 2023 gives
                // 28 February.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, newVal);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                calendar.set(field, newVal);
            }
            // refresh runs before the listeners, so the wheels, including a shortened day wheel,
            // already show the value being reported.
            refresh();
            notifyChanged();
        });
    }

    /** Shows the unit after the year and month values (e.g. "2024年"). */
    public void showLabel(boolean show) {
        this.showLabel = show;
        refresh();
    }

    private void refresh() {
        if (day != null) {
            // The day wheel's maximum follows the chosen month and is only set when it changes.
            int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day.getMaxValue() != max) {
                day.setMaxValue(max);
            }
        }
        label(year, R.string.pickerview_year);
        label(month, R.string.pickerview_month);
        set(year, calendar.get(Calendar.YEAR));
        set(month, calendar.get(Calendar.MONTH) + 1);
        set(day, calendar.get(Calendar.DAY_OF_MONTH));
        set(hour, calendar.get(Calendar.HOUR_OF_DAY));
        set(minute, calendar.get(Calendar.MINUTE));
        set(second, calendar.get(Calendar.SECOND));
    }

    private void label(NumberPicker picker, int labelRes) {
        if (picker == null) {
            return;
        }
        // The count is taken from the wheel's current range, and labels are only built for the
        // year and month wheels.
        int count = picker.getMaxValue() - picker.getMinValue() + 1;
        if (!showLabel) {
            picker.setDisplayedValues(null);
            return;
        }
        String label = getContext().getString(labelRes);
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            // For example, the month wheel gets 1 followed by the label, then 2 followed by the
            // label, up to 12.
            values[i] = String.format(Locale.getDefault(), "%d%s", picker.getMinValue() + i, label);
        }
        picker.setDisplayedValues(values);
    }

    private static void set(NumberPicker picker, int value) {
        // Out-of-range values are skipped. For example, a year outside the ±100 window leaves the
        // year wheel where it was, while the calendar keeps the real year.
        if (picker != null && value >= picker.getMinValue() && value <= picker.getMaxValue()) {
            picker.setValue(value);
        }
    }

    private void notifyChanged() {
        if (onDateTimeChangedListener != null) {
            // The month is reported as 1-12, and seconds are not passed to this listener.
            onDateTimeChangedListener.onDateTimeChanged(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onChanged(getMillisecond());
        }
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.onDateTimeChangedListener = listener;
    }

    /**
     * This overload takes the millisecond listener. Both listeners can be set, and each gets every
     * change.
     */
    public void setOnDateTimeChangedListener(OnTimeChangedListener listener) {
        this.onTimeChangedListener = listener;
    }

    /** Starts the wheels at this time (seconds and fields the layout lacks are dropped). */
    public void setDefaultMillisecond(long millisecond) {
        // Listeners are not called here; only a user change on a wheel notifies them.
        calendar.setTimeInMillis(millisecond);
        calendar.set(Calendar.MILLISECOND, 0);
        if (hour == null) calendar.set(Calendar.HOUR_OF_DAY, 0);
        if (minute == null) calendar.set(Calendar.MINUTE, 0);
        if (second == null) calendar.set(Calendar.SECOND, 0);
        refresh();
    }

    /** The chosen time in milliseconds. */
    public long getMillisecond() {
        return calendar.getTimeInMillis();
    }

    /** The chosen time in milliseconds (same as {@link #getMillisecond()}). */
    public long getSelectTime() {
        return calendar.getTimeInMillis();
    }
}

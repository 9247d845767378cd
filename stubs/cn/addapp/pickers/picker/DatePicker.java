// Stand-in for AndroidPicker fork (cn.addapp.pickers, not served here): only the members this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with year, month and day wheels (platform NumberPickers) inside a date range,
 * and a cancel / title / submit bar. Months and days are reported zero-padded ("05").
 */
public class DatePicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity activity;
    private boolean canLoop = true, canLinkage = true, wheelModeEnable, weightEnable;
    private int topPadding = 10;
    private int startY = 1970, startM = 1, startD = 1, endY = 2100, endM = 12, endD = 31;
    private int year, month, day;
    private CharSequence title = "", submitText, cancelText;
    private int lineColor = 0xFFDDDDDD, selectedTextColor = 0xFF000000, unSelectedTextColor = 0xFF999999;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;
    private TextView titleView;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        submitText = activity.getString(android.R.string.ok);
        cancelText = activity.getString(android.R.string.cancel);
    }

    public void setCanLoop(boolean canLoop) { this.canLoop = canLoop; }

    /** When false the month and day wheels are not re-ranged after a change. */
    public void setCanLinkage(boolean canLinkage) { this.canLinkage = canLinkage; }

    public void setWheelModeEnable(boolean enable) { this.wheelModeEnable = enable; }

    /**
     * The flag is stored but never read in this stub, and the wheels always get equal layout
     * weight, whereas the library's picker uses it to choose between weighted and wrap-content
     * wheel widths.
     */
    public void setWeightEnable(boolean enable) { this.weightEnable = enable; }

    /** Vertical padding of the wheels, in dp. */
    public void setTopPadding(int dp) { this.topPadding = dp; }

    public void setRangeStart(int year, int month, int day) {
        startY = year; startM = month; startD = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endY = year; endM = month; endD = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year; this.month = month; this.day = day;
    }

    public void setTitleText(int resId) { setTitleText(activity.getString(resId)); }

    public void setTitleText(CharSequence text) {
        title = text;
        if (titleView != null) titleView.setText(text);
    }

    public void setSubmitText(int resId) { submitText = activity.getString(resId); }

    public void setCancelText(int resId) { cancelText = activity.getString(resId); }

    public void setLineColor(int color) { lineColor = color; }

    public void setSelectedTextColor(int color) { selectedTextColor = color; }

    public void setUnSelectedTextColor(int color) { unSelectedTextColor = color; }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) { pickListener = listener; }

    public void setOnWheelListener(OnWheelListener listener) { wheelListener = listener; }

    public String getSelectedYear() { return String.valueOf(year); }

    public String getSelectedMonth() { return pad(month); }

    public String getSelectedDay() { return pad(day); }

    private static String pad(int v) {
        return String.format(Locale.US, "%02d", v);
    }

    private int dp(int v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int daysIn(int y, int m) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Clamps the selection into the range and re-ranges the month and day wheels. */
    private void clampAndRange() {
        year = Math.max(startY, Math.min(endY, year));
        int minM = year == startY ? startM : 1, maxM = year == endY ? endM : 12;
        month = Math.max(minM, Math.min(maxM, month));
        int minD = year == startY && month == startM ? startD : 1;
        int maxD = Math.min(daysIn(year, month), year == endY && month == endM ? endD : 31);
        day = Math.max(minD, Math.min(maxD, day));
        if (yearWheel == null) return;
        yearWheel.setValue(year);
        if (canLinkage) {
            setRange(monthWheel, minM, maxM);
            setRange(dayWheel, minD, maxD);
        }
        monthWheel.setValue(month);
        dayWheel.setValue(day);
    }

    private void setRange(NumberPicker p, int min, int max) {
        p.setMinValue(Math.min(min, p.getMaxValue()));
        p.setMaxValue(max);
        p.setMinValue(min);
        p.setWrapSelectorWheel(canLoop);
    }

    private NumberPicker wheel(int min, int max, boolean padded) {
        NumberPicker p = new NumberPicker(activity);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setWrapSelectorWheel(canLoop);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (padded) p.setFormatter(DatePicker::pad);
        p.setTextColor(selectedTextColor);
        return p;
    }

    private TextView barButton(CharSequence text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(unSelectedTextColor);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton(cancelText);
        TextView submit = barButton(submitText);
        submit.setTextColor(selectedTextColor);
        titleView = barButton(title);
        titleView.setTextColor(selectedTextColor);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(lineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setPadding(0, dp(topPadding), 0, dp(topPadding));
        yearWheel = wheel(startY, endY, false);
        monthWheel = wheel(1, 12, true);
        dayWheel = wheel(1, 31, true);
        for (NumberPicker p : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        clampAndRange();

        yearWheel.setOnValueChangedListener((p, o, n) -> {
            year = n;
            clampAndRange();
            if (wheelListener != null) wheelListener.onYearWheeled(year - startY, getSelectedYear());
        });
        monthWheel.setOnValueChangedListener((p, o, n) -> {
            month = n;
            clampAndRange();
            if (wheelListener != null) wheelListener.onMonthWheeled(month - monthWheel.getMinValue(), getSelectedMonth());
        });
        dayWheel.setOnValueChangedListener((p, o, n) -> {
            day = n;
            if (wheelListener != null) wheelListener.onDayWheeled(day - dayWheel.getMinValue(), getSelectedDay());
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (pickListener != null) pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}

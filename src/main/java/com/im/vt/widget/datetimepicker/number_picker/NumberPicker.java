package com.im.vt.widget.datetimepicker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scroll wheel of values for the app's date, time and item pickers; the platform wheel
 * (minValue, maxValue, displayedValues, value, OnValueChangeListener).
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

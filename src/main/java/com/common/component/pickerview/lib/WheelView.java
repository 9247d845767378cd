/*
 * A NumberPicker used as a list of labels. Its value is the index of the current label, running
 * from 0 to the item count minus 1, and it does not wrap by default.
 */
package com.common.component.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Vertical wheel of text items; one is current.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Blocking descendant focus keeps NumberPicker's inner text field from taking focus and
        // opening a keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setItems(List<String> items) {
        // Labels are cleared before the range changes, so a wider range, such as going from 3
        // labels to 5 items, is never checked against the shorter old array.
        setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            setMinValue(0);
            // With no items the range is the single value 0, shown as a plain number since there
            // are no labels.
            setMaxValue(0);
            return;
        }
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        // Clamped to the range: with a maximum of 4, index 9 gives 4 and -2 gives 0.
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }
}

package com.im.vt.ui.imageedit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Row of IMGColorRadio swatches; the checked one is the drawing color.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the checked swatch's color, white when none is checked
     */
    public int getCheckColor() {
        IMGColorRadio checked = findViewById(getCheckedRadioButtonId());
        return checked != null ? checked.getColor() : Color.WHITE;
    }
}

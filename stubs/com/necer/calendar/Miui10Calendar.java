// Stand-in for NCalendar (com.necer, not served here): only the members this app calls.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** The Miui-style month calendar that can fold to a week. */
public class Miui10Calendar extends BaseCalendar {

    public Miui10Calendar(Context context) {
        super(context);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Miui10Calendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

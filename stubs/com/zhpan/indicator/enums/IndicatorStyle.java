// Stand-in for zhpan IndicatorView (com.zhpan.indicator, not served here): only the members this app calls.
package com.zhpan.indicator.enums;

/** Shape of the sliders (int constants, as the setters take ints). */
public final class IndicatorStyle {
    public static final int CIRCLE = 0;
    public static final int ROUND_RECT = 4;

    private IndicatorStyle() {
    }
}

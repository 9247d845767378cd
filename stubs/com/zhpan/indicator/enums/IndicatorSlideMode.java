// Stand-in for zhpan IndicatorView (com.zhpan.indicator, not served here): only the members this app calls.
package com.zhpan.indicator.enums;

/** How the checked slider moves between pages (int constants, as the setters take ints). */
public final class IndicatorSlideMode {
    public static final int NORMAL = 0;
    /** The checked slider widens while the page it leaves narrows. */
    public static final int SCALE = 4;

    private IndicatorSlideMode() {
    }
}

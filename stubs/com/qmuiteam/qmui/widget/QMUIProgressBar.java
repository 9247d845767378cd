// Stand-in for QMUI (com.qmuiteam.qmui): the app calls a modified copy that the served 2.0.1 does not match; only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal bar from 0 to 100; setProgress(int, boolean) chooses whether the change animates. */
public class QMUIProgressBar extends ProgressBar {

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

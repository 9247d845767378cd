/*
 * LinearLayout whose constructors set vertical orientation after the superclass has read the XML
 * attributes, so an orientation given in a layout is overridden.
 */
package com.im.vt.ui.discovery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical column of the replies under a comment.
 */
public class VerticalCommentLayout extends LinearLayout {

    public VerticalCommentLayout(Context context) {
        this(context, null);
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

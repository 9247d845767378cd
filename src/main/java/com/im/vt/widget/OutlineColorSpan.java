/*
 * A text span that draws the characters it covers as outlines: when the text is drawn,
 * updateDrawState sets the paint to stroke style with the stored width and color.
 */
package com.im.vt.widget;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class OutlineColorSpan extends CharacterStyle implements UpdateAppearance {

    private final int mOutlineColor;
    private final float mOutlineWidth;

    public OutlineColorSpan(int color, float strokeWidth) {
        mOutlineColor = color;
        mOutlineWidth = strokeWidth;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setStyle(Paint.Style.STROKE);
        ds.setStrokeWidth(mOutlineWidth);
        ds.setColor(mOutlineColor);
    }
}

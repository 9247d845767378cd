package com.im.vt.ui.discovery.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span drawn without underline, in its own color when one is set (otherwise in the
 * text's color). Subclasses implement onClick.
 */
public abstract class TextClickSpans extends ClickableSpan {
    private int mColor;
    private boolean mHasColor;

    /**
     * Color of the span's text, e.g. the highlight of a mention or a name.
     */
    public void setBgColor(int color) {
        mColor = color;
        mHasColor = true;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (mHasColor) {
            ds.setColor(mColor);
        }
        ds.setUnderlineText(false);
    }
}

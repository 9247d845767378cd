/*
 * Shows text cut from the start with an ellipsis, so its end stays visible within maxLines times
 * the view width. onDraw keeps the full text and re-ellipsizes it before each draw.
 */
package com.im.vt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeStartTextView extends androidx.appcompat.widget.AppCompatTextView {
    private CharSequence fullText;
    private String shownText;

    public EllipsizeStartTextView(Context context){
        super(context);
    }
    public EllipsizeStartTextView(final Context context, final AttributeSet attrs){
        super(context, attrs);
    }
    public EllipsizeStartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int maxLines = getMaxLines();
        TextPaint paint = getPaint();
        CharSequence current = getText();
        // Text that differs from what onDraw last set came from outside, so it becomes the new
        // full text.
        if (shownText == null || !shownText.contentEquals(current)) {
            fullText = current;
        }
        String text = fullText.toString();
        if (maxLines > 0) {
            text = TextUtils.ellipsize(text, paint, maxLines * (float) getWidth(), TextUtils.TruncateAt.START).toString();
        }
        if (!text.contentEquals(current)) {
            shownText = text;
            setText(text);
        }
        super.onDraw(canvas);
    }
}

package com.im.vt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shrinks text from the start to fit within maxLines lines of the view width.
 */
public class EllipsizeStartTextView extends androidx.appcompat.widget.AppCompatTextView {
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
        String text = getText().toString();
        // The budget is maxLines * width pixels; example: 2 lines at 300 px gives 600 px, with the
        // leading part replaced by an ellipsis. The shortened text replaces the view's text.
        text = TextUtils.ellipsize(text, paint, maxLines * getWidth(), TextUtils.TruncateAt.START).toString();
        setText(text);
        super.onDraw(canvas);
    }
}

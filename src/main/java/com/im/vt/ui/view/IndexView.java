/*
 * Draws words as a vertical column of equal slots between the top and bottom padding, with the
 * touched slot in blue and the rest in grey. On down or move, the finger's y is mapped to a slot
 * and clamped to the ends. When the slot changes, the view redraws and tells the listener. On
 * every such event the DropView is moved to the slot centre. Up or cancel clears the highlight and
 * hides the bubble. Both the listener and the DropView may be null.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index at the side of a contact list. Touching or sliding over it reports the letter
 * under the finger (only when it changes) and shows it in the attached {@link DropView}.
 * words[0] stands for the top of the list and words[1] for the starred entries.
 */
public class IndexView extends View {

    public static final String[] words = {"↑", "☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnWordsChangeListener {
        void wordsChange(String words);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWordsChangeListener listener;
    private DropView dropView;
    /**
     * The slot highlighted while touched. -1 means none, so the first slot touched afterwards is
     * always reported, even if it is the same letter as before.
     */
    private int touchIndex = -1;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnWordsChangeListener(OnWordsChangeListener listener) {
        this.listener = listener;
    }

    public void setDropView(DropView dropView) {
        this.dropView = dropView;
    }

    private float itemHeight() {
        // Slot height in pixels: the padded height shared among all 29 entries. It is zero or
        // negative before layout or when padding fills the view.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) words.length;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // An exact width from the parent is kept. Any other mode is replaced by exactly 20dp, so
        // the column's width never depends on its text.
        super.onMeasure(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < words.length; i++) {
            paint.setColor(i == touchIndex ? 0xFF3C7CFC : Color.GRAY);
            // Centre of slot i. For example, with h 20 and top padding 10, slot 2 is centred at
            // 60.
            float cy = getPaddingTop() + h * i + h / 2;
            canvas.drawText(words[i], getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float h = itemHeight();
                // Without a positive slot height no index can be computed, so the event is
                // consumed and nothing changes.
                if (h <= 0) {
                    return true;
                }
                // Integer truncation picks the slot. For example, y 75, top padding 10 and h 20
                // give 65/20 = 3, the letter B. Values beyond either end are clamped on the next
                // line.
                int index = (int) ((event.getY() - getPaddingTop()) / h);
                index = Math.max(0, Math.min(words.length - 1, index));
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.wordsChange(words[index]);
                    }
                }
                if (dropView != null) {
                    // show() takes y in the parent's coordinates, so getTop() is added to the slot
                    // centre. The result lines up only when both views share a parent.
                    dropView.show(words[index], getTop() + getPaddingTop() + h * index + h / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes a later touch on the same letter report again.
                touchIndex = -1;
                invalidate();
                if (dropView != null) {
                    dropView.hide();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

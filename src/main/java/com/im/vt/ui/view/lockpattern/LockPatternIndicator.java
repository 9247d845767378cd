/*
 * Shows a fixed 3x3 grid of circles. setIndicator marks the cells of a pattern by index, and
 * onDraw fills the marked circles in blue and outlines the rest in grey.
 */
package com.im.vt.ui.view.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/** Small 3x3 preview of the first drawn gesture: the chosen dots are filled. */
public class LockPatternIndicator extends View {

    private final boolean[] selected = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setIndicator(List<LockPatternView.Cell> pattern) {
        // Every mark is reset first, so a null pattern clears the preview.
        java.util.Arrays.fill(selected, false);
        if (pattern != null) {
            for (LockPatternView.Cell cell : pattern) {
                selected[cell.getIndex()] = true;
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp is the preferred size; resolveSize lets an exact spec or a smaller at-most spec
        // override it.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        // The grid is a square centred in the view: in a 120x90 pixel view each cell is 30, left
        // is 15 and top is 0.
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected[i] ? 0xFF3C7CFC : 0xFFCCCCCC);
            paint.setStyle(selected[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            // i % 3 is the column and i / 3 is the row, matching Cell.getIndex.
            canvas.drawCircle(left + cell * (i % 3) + cell / 2, top + cell * (i / 3) + cell / 2, cell * 0.3f, paint);
        }
    }
}

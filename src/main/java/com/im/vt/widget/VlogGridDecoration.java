/*
 * Adds spacing between the items of a RecyclerView grid with a fixed column count, and paints
 * horizontal bars between rows in a given color, transparent by default. getItemOffsets splits
 * each gap across the columns so every item gives up the same total width. Edge mode also pads the
 * outer sides and the top of the first row, while non-edge mode uses the separate top value above
 * the first row. onDraw fills a strip one space tall beneath each child it visits.
 */
package com.im.vt.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VlogGridDecoration extends RecyclerView.ItemDecoration {

    private int span;
    private int space;
    private int top;
    private Paint paint;
    private boolean edge;

    public VlogGridDecoration(int span, int space, int top, boolean edge) {
        this.span = span;
        this.space = space;
        this.top = top;
        this.edge = edge;
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
    }

    public VlogGridDecoration(int span, int space, int top, int color, boolean edge) {
        this.span = span;
        this.space = space;
        this.top = top;
        this.edge = edge;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // The column is the adapter position modulo span, which matches the layout only when each
        // item takes a single cell.
        int column = pos % span;
        if (edge) {
            // Example with span 3 and space 30: the three columns get left/right offsets of 30/10,
            // 20/20 and 10/30, so the outer edges and each inner gap all come to 30.
            outRect.left = space - column * space / span;
            outRect.right = (column + 1) * space / span;
            if (pos < span) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // The same example without edge gives 0/20, 10/10 and 20/0, so the outer sides stay
            // flush and each inner gap is still 30.
            outRect.left = column * space / span;
            outRect.right = space - (column + 1) * space / span;
            if (pos >= span) {
                outRect.top = space;
            } else {
                outRect.top = top;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint != null) {
            // In edge mode the last two children are left out, and the loop below also stops span
            // children short of that count.
            int childCount = !edge ? parent.getChildCount() : parent.getChildCount() - 2;
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount - span; i++) {
                View view = parent.getChildAt(i);
                int top = view.getBottom();
                int bottom = top + space;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}

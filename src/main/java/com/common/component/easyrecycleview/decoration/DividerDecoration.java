/*
 * Draws a filled line of fixed thickness after list rows and reserves that space below each row,
 * or to its right in a horizontal LinearLayoutManager. getItemOffsets and onDraw both call
 * hasDivider, which reads the row's adapter position and, for a RecyclerArrayAdapter, its header
 * and data counts. With these it skips header, footer and last data rows unless the two flags turn
 * them on. Any layout manager that is not a LinearLayoutManager is treated as vertical.
 */
package com.common.component.easyrecycleview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;

/**
 * A line of one colour after each row of a linear list, inset by paddingLeft and paddingRight
 * (top and bottom in a horizontal list). Header and footer rows of a RecyclerArrayAdapter and the
 * last data row get no line unless asked for.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Thickness in pixels, used both as the reserved gap and as the size of the drawn rectangle.
     */
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawLastItem = false;
    private boolean drawHeaderFooter = false;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft) {
        this(color, height, paddingLeft, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    /**
     * Also draws lines after header and footer rows.
     */
    public void setDrawHeader(boolean drawHeader) {
        // Sets the same flag as setDrawHeaderFooter, so footers are affected as well.
        this.drawHeaderFooter = drawHeader;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Rows that are being removed or are not yet bound have NO_POSITION and get no line.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        int headerCount = 0;
        // For other adapters every row counts as data, so only the last row is left out.
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter) adapter).getCount();
        }
        boolean isHeaderFooter = position < headerCount || position >= headerCount + dataCount;
        if (isHeaderFooter) {
            return drawHeaderFooter;
        }
        // For example, with 1 header and 5 items, position 5 is the last data row.
        boolean isLast = position == headerCount + dataCount - 1;
        return !isLast || drawLastItem;
    }

    private static int orientation(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a grid's orientation is used here too.
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).getOrientation() : RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The gap must match what onDraw paints, which is why both methods ask hasDivider.
        if (!hasDivider(parent, view)) {
            return;
        }
        if (orientation(parent) == RecyclerView.VERTICAL) {
            outRect.bottom = height;
        } else {
            outRect.right = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean vertical = orientation(parent) == RecyclerView.VERTICAL;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Translation is added so the line moves with its row during item animations.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // The line is inset by the list padding plus paddingLeft and paddingRight; in a
                // horizontal list the same two values inset the top and bottom instead.
                c.drawRect(parent.getPaddingLeft() + paddingLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - paddingRight, top + height, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + paddingLeft, left + height,
                        parent.getHeight() - parent.getPaddingBottom() - paddingRight, paint);
            }
        }
    }
}

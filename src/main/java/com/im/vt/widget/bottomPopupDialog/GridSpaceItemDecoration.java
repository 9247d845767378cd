/*
 * Gives each cell left and right insets that add up to the same share of the column spacing, so
 * cells of a fixed-span grid get equal widths and equal gaps. Every row except the first also gets
 * a top inset.
 */
package com.im.vt.widget.bottomPopupDialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of a grid: rowSpacing between rows, columnSpacing between columns. */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or not yet bound has no adapter position, so it gets no
        // offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column is position % spanCount, which treats every item as one span wide. For
        // example, with spanCount 3 and columnSpacing 30, the columns get left/right 0/20, 10/10
        // and 20/0. Each gap is then 20 + 10 = 30, and each cell loses 20 px.
        int column = position % spanCount;
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}

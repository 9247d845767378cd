/*
 * Sets per-row offsets so the data rows of a RecyclerView sit `space` pixels apart in both
 * directions. It reads the span count, span index and orientation from a grid, staggered or linear
 * layout manager. Each row's cross-axis gap is split between its two sides so that every column
 * loses the same width. Along the scroll direction each row gets `space` after it, and rows in the
 * first line can also get `space` before them. Rows outside a RecyclerArrayAdapter's data range
 * get no offset and are left out of the numbering.
 */
package com.common.component.easyrecycleview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;

/**
 * Equal gaps of `space` pixels between the data rows of a linear, grid or staggered list.
 * paddingEdgeSide also puts the gap on the outer sides across the scroll direction, paddingStart
 * before the first row. Header and footer rows of a RecyclerArrayAdapter get no gap.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels, used between rows and, depending on the flags, on the outer edges.
     */
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public boolean getPaddingEdgeSide() {
        return paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public boolean getPaddingStart() {
        return paddingStart;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views that are being removed or are not yet bound report NO_POSITION and keep a zero
        // offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int headerCount = 0;
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter a = (RecyclerArrayAdapter) adapter;
            headerCount = a.getHeaderCount();
            // Header positions before the data, and positions past the last data row, keep a zero
            // offset.
            if (position < headerCount || position >= headerCount + a.getCount()) {
                return;
            }
        }
        // Counting from the first data row keeps the first-row test below correct when headers
        // come before it.
        int dataPosition = position - headerCount;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        // A missing or unknown layout manager is treated as a single vertical column.
        int orientation = RecyclerView.VERTICAL;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            orientation = glm.getOrientation();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
            spanCount = slm.getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            orientation = slm.getOrientation();
        } else if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }
        int before;
        int after;
        if (paddingEdgeSide) {
            // With edges, space 12 over 3 spans gives (before, after) = (12,4), (8,8), (4,12):
            // each column loses 16, and there are 12 pixels between neighbours and at both sides.
            before = space - spanIndex * space / spanCount;
            after = (spanIndex + 1) * space / spanCount;
        } else {
            // Without edges, space 12 over 3 spans gives (0,8), (4,4), (8,0): each column loses 8,
            // with 12 pixels between neighbours and nothing at the sides.
            before = spanIndex * space / spanCount;
            after = space - (spanIndex + 1) * space / spanCount;
        }
        // The first spanCount data rows make up the first line, and only they can get the lead
        // gap.
        boolean firstRow = dataPosition < spanCount;
        int lead = firstRow && paddingStart ? space : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.left = before;
            outRect.right = after;
            outRect.top = lead;
            outRect.bottom = space;
        } else {
            outRect.top = before;
            outRect.bottom = after;
            outRect.left = lead;
            outRect.right = space;
        }
    }
}

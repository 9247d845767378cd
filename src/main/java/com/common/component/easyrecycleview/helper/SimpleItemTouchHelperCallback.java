/*
 * Sets up ItemTouchHelper for long-press dragging and optional start/end swiping. getMovementFlags
 * picks the drag directions from the layout manager. onMove and onSwiped pass adapter positions to
 * the ItemTouchHelperAdapter. onSelectedChanged and clearView bracket each gesture with
 * onItemSelected and onItemClear on BaseViewHolder rows. hasMovementFlags is the hook for pinning
 * rows.
 */
package com.common.component.easyrecycleview.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;

/**
 * Long-press drag (and optional swipe) that hands moves to an ItemTouchHelperAdapter and tells
 * BaseViewHolder rows when they are picked up and dropped.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    protected final ItemTouchHelperAdapter mAdapter;
    /**
     * Off by default; read both by isItemViewSwipeEnabled and when the swipe flags are built.
     */
    private boolean swipeEnabled = false;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Whether this row may be dragged (and others dropped on it).
     */
    public boolean hasMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning false gives the row no movement flags and refuses drops onto it.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!hasMovementFlags(recyclerView, viewHolder)) {
            return 0;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int dragFlags;
        // Grid and staggered rows can move across columns as well as rows; any other layout
        // manager allows only up and down.
        if (lm instanceof GridLayoutManager || lm instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags = swipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return hasMovementFlags(recyclerView, target);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A move is refused only when the view types differ and the target row is pinned. Moves
        // between rows of the same type always reach the adapter.
        if (source.getItemViewType() != target.getItemViewType() && !hasMovementFlags(recyclerView, target)) {
            return false;
        }
        // The adapter's return value tells ItemTouchHelper whether the move happened.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when it goes idle; the state check and the
        // instanceof test both skip that case.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after super has reset the view.
        if (viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).onItemClear();
        }
    }
}

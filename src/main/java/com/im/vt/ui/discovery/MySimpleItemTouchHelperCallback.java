/*
 * Drag handling for a list of add, image and video items, where only image and video items can be
 * dragged. While an item is dragged, onChildDraw compares its screen position with a removal view
 * and reports entering or leaving through onDragListener. It also stores the adapter position
 * while the item overlaps that view. When the drag returns to idle, onSelectedChanged hands that
 * stored position to onDragEnterEnd and resets it. setRemoveView must be called before drags
 * produce any listener events; until then, only the base drawing runs.
 */
package com.im.vt.ui.discovery;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.helper.ItemTouchHelperAdapter;
import com.common.component.easyrecycleview.helper.SimpleItemTouchHelperCallback;
import com.im.vt.ui.discovery.viewholder.CirclePushAddViewHolder;
import com.im.vt.ui.discovery.viewholder.CirclePushImageViewHolder;
import com.im.vt.ui.discovery.viewholder.CirclePushVideoViewHolder;

public class MySimpleItemTouchHelperCallback extends SimpleItemTouchHelperCallback {

    public interface onDragListener {
        void onDragEnter();

        void onDragExit();

        void onDragEnterEnd(int startIndex);

        void onDragSelect(boolean isCurrentlyActive);

        void onDragMove();
    }

    /**
     * Holds the adapter position of the item currently over the removal view, or -1 when none is;
     * it is read when the drag ends.
     */
    public int adapterPosition = -1;
    public onDragListener dragListener;
    public View removeView;

    public MySimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean hasMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The add-item holder can never be moved, and any holder type other than image or video
        // also falls through to false.
        if (viewHolder instanceof CirclePushAddViewHolder) {
            return false;
        }
        if (viewHolder instanceof CirclePushImageViewHolder
                || viewHolder instanceof CirclePushVideoViewHolder) {
            return true;
        }
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // One array is reused for both screen-location lookups, and index 1 holds the Y
        // coordinate.
        int[] above_removeView_location = new int[2];
        viewHolder.itemView.getLocationOnScreen(above_removeView_location);
        int item_top_y = above_removeView_location[1];
        // With no removal view or listener, only the base drawing happens and no overlap is
        // tracked.
        if (removeView == null || dragListener == null) {
            return;
        }
        removeView.getLocationOnScreen(above_removeView_location);
        int removeView_top_y = above_removeView_location[1];
        if (isCurrentlyActive) {
            // The item's bottom edge decides overlap: for example, top 800 plus height 200 gives
            // 1000, and 1000 ≥ 950 (removal view top) counts as entered.
            if (item_top_y + viewHolder.itemView.getHeight() >= removeView_top_y) {
                adapterPosition = viewHolder.getAdapterPosition();
                dragListener.onDragEnter();
            } else {
                adapterPosition = -1;
                dragListener.onDragExit();
            }
        } else {
            // Frames drawn while the item is not under the finger are reported as
            // onDragSelect(false) instead of enter/exit checks.
            dragListener.onDragSelect(isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        boolean moveSuccess = super.onMove(recyclerView, source, target);
        // onDragMove fires only when the base class reports a successful swap.
        if (moveSuccess && dragListener != null) {
            dragListener.onDragMove();
        }
        return moveSuccess;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Idle state means the drag is over: the last overlap position (or -1) goes to the
        // listener, then is cleared so the next drag starts from -1.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (dragListener != null) {
                dragListener.onDragEnterEnd(adapterPosition);
                adapterPosition = -1;
            }
        }
    }

    public void setRemoveView(View removeView, onDragListener listener) {
        this.removeView = removeView;
        dragListener = listener;
    }
}

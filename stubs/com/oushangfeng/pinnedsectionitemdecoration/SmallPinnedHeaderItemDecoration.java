// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration, not served here): only the members this app calls.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins, at the top of the list, the part (pinnedViewId) of the section header that the first
 * visible item belongs to; the next header pushes it up as it arrives.
 */
public class SmallPinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int pinnedViewId;
    private final int headerType;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    private SmallPinnedHeaderItemDecoration(int pinnedViewId, int headerType) {
        this.pinnedViewId = pinnedViewId;
        this.headerType = headerType;
    }

    public static class Builder {
        private final int pinnedViewId;
        private final int headerType;

        /** pinnedViewId: the view inside the header to pin; headerType: the header rows' view type. */
        public Builder(int pinnedViewId, int headerType) {
            this.pinnedViewId = pinnedViewId;
            this.headerType = headerType;
        }

        /**
         * Only the pinned view id and header type are kept. The library's builder also takes click
         * ids, a header click listener and divider settings, so its pinned header can answer taps.
         * Here the pinned part is only drawn.
         */
        public SmallPinnedHeaderItemDecoration create() {
            return new SmallPinnedHeaderItemDecoration(pinnedViewId, headerType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) parent.getAdapter();
        if (a == null || parent.getChildCount() == 0) return;
        if (a != adapter) {
            if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
            adapter = a;
            adapter.registerAdapterDataObserver(observer);
            header = null;
            headerPosition = RecyclerView.NO_POSITION;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION || first >= a.getItemCount()) return;
        int pos = first;
        while (pos >= 0 && a.getItemViewType(pos) != headerType) pos--;
        if (pos < 0) return;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (header == null) header = a.createViewHolder(parent, headerType);
        if (pos != headerPosition || header.itemView.getWidth() != width) {
            a.bindViewHolder(header, pos);
            View v = header.itemView;
            if (v.getLayoutParams() == null) v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            headerPosition = pos;
        }
        View pinned = header.itemView.findViewById(pinnedViewId);
        if (pinned == null) pinned = header.itemView;
        float left = 0;
        for (View v = pinned; v != header.itemView; v = (View) v.getParent()) left += v.getLeft();
        float offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && p < a.getItemCount() && a.getItemViewType(p) == headerType) {
                float limit = parent.getPaddingTop() + pinned.getHeight();
                if (child.getTop() < limit) offset = child.getTop() - limit;
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft() + left, parent.getPaddingTop() + offset);
        c.clipRect(0, 0, pinned.getWidth(), pinned.getHeight());
        pinned.draw(c);
        c.restore();
    }
}

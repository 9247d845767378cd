/*
 * Draws group headers from an IStickyHeaderAdapter over a RecyclerView. getItemOffsets reserves
 * room above each row that starts a group, as tall as that group's header. onDrawOver then draws
 * the first visible group's header pinned to the top padding and each later group's header in its
 * reserved room. The pinned header is pushed up when the next header reaches it. Adapter positions
 * are turned into data positions first, and one measured holder is kept per header id and rebound
 * before each use.
 */
package com.common.component.easyrecycleview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;

/**
 * Group headers drawn above the first row of each group; the current group's header sticks to
 * the top until the next one pushes it out. Positions given to the header adapter are data
 * positions (RecyclerArrayAdapter headers excluded); a header id below 0 means no header.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any negative id from the adapter is folded into this value.
     */
    public static final long NO_HEADER_ID = -1L;

    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }

    /**
     * Holds one holder per header id, reused across frames. clearHeaderCache drops them all, so
     * new holders are created on the next use.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> headerCache = new LongSparseArray<>();
    private final IStickyHeaderAdapter adapter;

    public StickyHeaderDecoration(IStickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    public void clearHeaderCache() {
        headerCache.clear();
    }

    /**
     * Headers and footers of a RecyclerArrayAdapter map to NO_POSITION. For example, with 2
     * headers and 10 rows, adapter position 2 is data position 0 and position 12 is NO_POSITION.
     * Other adapters pass positions through unchanged.
     */
    private static int dataPosition(RecyclerView parent, int adapterPosition) {
        RecyclerView.Adapter a = parent.getAdapter();
        if (a instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter ra = (RecyclerArrayAdapter) a;
            int p = adapterPosition - ra.getHeaderCount();
            return p >= 0 && p < ra.getCount() ? p : RecyclerView.NO_POSITION;
        }
        return adapterPosition;
    }

    private long headerId(int dataPosition) {
        if (dataPosition < 0) {
            return NO_HEADER_ID;
        }
        long id = adapter.getHeaderId(dataPosition);
        return id < 0 ? NO_HEADER_ID : id;
    }

    /**
     * With header ids 5, 5, 7, data positions 0 and 2 start groups and position 1 does not.
     */
    private boolean startsGroup(int dataPosition) {
        long id = headerId(dataPosition);
        if (id == NO_HEADER_ID) {
            return false;
        }
        return dataPosition == 0 || headerId(dataPosition - 1) != id;
    }

    /**
     * Rebinds the holder even when it comes from the cache. It then measures the header to the
     * parent's width less padding and to its wrapped height (match width and wrap height when
     * there are no layout params). It lays the header out at 0,0 so drawing only needs a canvas
     * translation, and getItemOffsets relies on this for a real height.
     */
    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int dataPosition) {
        long key = headerId(dataPosition);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headerCache.put(key, holder);
        }
        adapter.onBindHeaderViewHolder(holder, dataPosition);
        View header = holder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int dataPosition = dataPosition(parent, position);
        // Only rows that start a group get top room, equal to the header's laid-out height.
        if (dataPosition != RecyclerView.NO_POSITION && startsGroup(dataPosition)) {
            outRect.top = getHeader(parent, dataPosition).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        // Holds the last group drawn. NO_HEADER_ID means none has been drawn yet, so the first
        // child with a header gets the pinned header.
        long previousId = NO_HEADER_ID;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int dataPosition = dataPosition(parent, position);
            if (dataPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            long id = headerId(dataPosition);
            if (id == NO_HEADER_ID || id == previousId) {
                continue;
            }
            boolean first = previousId == NO_HEADER_ID;
            // A later group is drawn only from its starting row.
            if (!first && !startsGroup(dataPosition)) {
                continue;
            }
            previousId = id;
            View header = getHeader(parent, dataPosition).itemView;
            int top = headerTop(parent, child, header, dataPosition, i, first);
            canvas.save();
            // The header was laid out at 0,0, so this moves it to the left padding and its
            // computed top.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The group's own position above its first row; the top group sticks at the top and is pushed
     * up by the next group's header.
     */
    private int headerTop(RecyclerView parent, View child, View header, int dataPosition, int layoutIndex, boolean first) {
        int headerHeight = header.getHeight();
        // By default the header sits just above its row, in the room getItemOffsets reserved.
        int top = (int) child.getY() - headerHeight;
        if (!first) {
            return top;
        }
        // The pinned header never goes above the top padding, while a lower row keeps its own
        // place.
        top = Math.max(top, parent.getPaddingTop());
        long currentId = headerId(dataPosition);
        // Looks for the next visible group start after this child; only the first one found
        // matters, hence the break.
        for (int i = layoutIndex + 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(next);
            if (p == RecyclerView.NO_POSITION) {
                continue;
            }
            int dp = dataPosition(parent, p);
            if (dp == RecyclerView.NO_POSITION) {
                continue;
            }
            long nextId = headerId(dp);
            if (nextId != currentId && startsGroup(dp)) {
                int nextHeaderTop = (int) next.getY() - getHeader(parent, dp).itemView.getHeight();
                // With padding 0, header height 40 and the next group's row at y 60, the next
                // header's top is 20. Since 20 is under 40, the pinned header moves to -20 and its
                // bottom meets the next header.
                if (nextHeaderTop < top + headerHeight) {
                    top = nextHeaderTop - headerHeight;
                }
                break;
            }
        }
        return top;
    }
}

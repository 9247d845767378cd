/*
 * Three RecyclerView passes share the adapter's header ids. getItemOffsets reserves space above
 * rows: header height at a group start, divider height inside a group. onDraw paints dividers into
 * that space, and onDrawOver paints headers on top of the rows. A header holder is created once
 * for each group start, kept in headers under that position, and rebound and re-measured whenever
 * it is requested. Group membership comes from scanning back to the nearest start, so rows before
 * the first start get neither a header nor a divider.
 */
package com.im.vt.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;

/**
 * Letter headers for contact-style lists, plus dividers between the rows of a group.
 * <p>
 * The adapter answers, for each data position (list headers of a RecyclerArrayAdapter not
 * counted), a header id: the row's own position when a group starts there, -1 otherwise. A
 * group's header is drawn above its first row; the header of the group at the top sticks to the
 * top of the list until the next group's header pushes it up. Rows inside a group are separated
 * by a divider of the given colour and height, inset by marginLeft and marginRight.
 */
public class VTStickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Positions given to this adapter are data positions, already shifted past any
     * RecyclerArrayAdapter list headers.
     */
    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        /** The row's position when a group starts at it, otherwise -1. */
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }

    private final IStickyHeaderAdapter adapter;
    private final Paint dividerPaint = new Paint();
    private final int dividerHeight;
    private final int marginLeft;
    private final int marginRight;
    /**
     * Keyed by a group's first data position; entries are never removed here, so the cache grows
     * with every distinct group start seen.
     */
    private final SparseArray<RecyclerView.ViewHolder> headers = new SparseArray<>();

    public VTStickyHeaderDecoration(IStickyHeaderAdapter adapter, int dividerColor, int dividerHeight,
                                    int marginLeft, int marginRight) {
        this.adapter = adapter;
        this.dividerPaint.setColor(dividerColor);
        this.dividerHeight = dividerHeight;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    /**
     * Converts an adapter position to a data position by subtracting the RecyclerArrayAdapter's
     * header count, and returns NO_POSITION for list headers, footers and detached children. With
     * 2 list headers, adapter position 5 becomes 3, while position 1 becomes NO_POSITION.
     */
    private static int dataPosition(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        RecyclerView.Adapter<?> a = parent.getAdapter();
        if (a instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> ra = (RecyclerArrayAdapter<?>) a;
            int p = position - ra.getHeaderCount();
            return p >= 0 && p < ra.getCount() ? p : RecyclerView.NO_POSITION;
        }
        return position;
    }

    private boolean startsGroup(int dataPosition) {
        return adapter.getHeaderId(dataPosition) >= 0;
    }

    /** First position of the group holding dataPosition, or NO_POSITION when it has none. */
    private int groupStart(int dataPosition) {
        // Walks back one position at a time and runs for every visible child in each pass, so its
        // cost grows with the distance to the group start.
        for (int p = dataPosition; p >= 0; p--) {
            if (startsGroup(p)) {
                return p;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int groupStart) {
        // A cached holder is still rebound below, so a reused header shows the current data for
        // groupStart.
        RecyclerView.ViewHolder holder = headers.get(groupStart);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(groupStart, holder);
        }
        adapter.onBindHeaderViewHolder(holder, groupStart);
        View view = holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Headers span the list's width inside its padding; before the list has a width this can
        // be negative, and it is clamped to 0 below.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // A positive fixed layout height is used exactly; wrap_content, match_parent or missing
        // params measure unbounded, so the header takes its content height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin; onDrawOver moves the canvas, not the view, to place it.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int p = dataPosition(parent, view);
        if (p == RecyclerView.NO_POSITION) {
            return;
        }
        if (startsGroup(p)) {
            // Space above a group's first row equals the header's measured height, so the row is
            // pushed down to make room for the header.
            outRect.top = header(parent, p).getMeasuredHeight();
        } else if (groupStart(p) != RecyclerView.NO_POSITION) {
            // Rows inside a group get divider space only; rows outside any group get no offset.
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (dividerHeight <= 0) {
            return;
        }
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = dataPosition(parent, child);
            if (p == RecyclerView.NO_POSITION || startsGroup(p) || groupStart(p) == RecyclerView.NO_POSITION) {
                continue;
            }
            // Fills the gap reserved above the row, from its top minus dividerHeight down to its
            // top. getY includes translation, so dividers follow rows that are moving.
            int bottom = (int) child.getY();
            c.drawRect(left, bottom - dividerHeight, right, bottom, dividerPaint);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Group whose header is pinned at the top; NO_POSITION until the first visible child that
        // belongs to a group is met.
        int stuckGroup = RecyclerView.NO_POSITION;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = dataPosition(parent, child);
            if (p == RecyclerView.NO_POSITION) {
                continue;
            }
            int group = groupStart(p);
            if (group == RecyclerView.NO_POSITION) {
                continue;
            }
            // The first child in a group decides the pinned header; after it, only children that
            // start a group draw a header above themselves.
            boolean top = stuckGroup == RecyclerView.NO_POSITION;
            if (!top && group != p) {
                continue;
            }
            View header = header(parent, group);
            int y;
            if (top) {
                stuckGroup = group;
                // With top padding 0, a 40px header and a group-start child at y=100, y = max(0,
                // 60) = 60, right above the row. A child in mid-group pins the header at the top
                // padding instead.
                y = Math.max(parent.getPaddingTop(), (int) child.getY() - (group == p ? header.getHeight() : 0));
                if (group != p) {
                    y = parent.getPaddingTop();
                }
                // Lets the next group's header push the pinned one up. If the next start has y=30,
                // its header top is 30-40 = -10, so y = min(0, -10) = -10 and the pinned header
                // slides 10px off the top.
                int nextTop = nextGroupHeaderTop(parent, i, group);
                if (nextTop != Integer.MAX_VALUE) {
                    y = Math.min(y, nextTop - header.getHeight());
                }
            } else {
                // A later group start draws its header in the space getItemOffsets reserved above
                // it.
                y = (int) child.getY() - header.getHeight();
            }
            // save and restore keep the translation from leaking into later drawing on the same
            // canvas.
            c.save();
            c.translate(parent.getPaddingLeft(), y);
            header.draw(c);
            c.restore();
        }
    }

    /** Top of the next group's header below layout index i, or MAX_VALUE when none is visible. */
    private int nextGroupHeaderTop(RecyclerView parent, int index, int group) {
        // Skips the pinned group's own start, so a header is never pushed by itself; the first
        // other group start found wins.
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = dataPosition(parent, child);
            if (p != RecyclerView.NO_POSITION && p != group && startsGroup(p)) {
                // header() rebinds, re-measures and lays out the view, so getHeight here is its
                // current measured height.
                return (int) child.getY() - header(parent, p).getHeight();
            }
        }
        return Integer.MAX_VALUE;
    }
}

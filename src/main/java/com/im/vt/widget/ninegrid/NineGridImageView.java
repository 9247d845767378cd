/*
 * Keeps a pool of ImageView cells that grows to the largest count shown and is reused by later
 * setImagesData calls. Each call trims the list to nine, chooses columns and rows, re-adds as many
 * cells as needed and asks the adapter to load each item. onMeasure derives a square cell size
 * from the width, gap and column count and sizes the height to the rows; onLayout then places the
 * children row by row. A cell click reports the current data at the index the cell was created
 * with.
 */
package com.im.vt.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in a square grid: one picture fills the width, four make a 2x2 grid,
 * other counts use three columns. Pictures are loaded by the adapter; taps report the picture.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX = 9;

    public interface ItemImageClickListener<T> {
        void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
    }

    private final List<ImageView> cells = new ArrayList<>();
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> itemImageClickListener;
    private List<T> data = new ArrayList<>();
    private int columns = 1;
    private int rows;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap is 4 dp, converted to pixels once for the display density.
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /** Any element type: layouts bind this view raw, so callers hand in an adapter of their own type. */
    public NineGridImageViewAdapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(NineGridImageViewAdapter<?> adapter) {
        // The cast is unchecked: the adapter's element type must match the items passed to
        // setImagesData.
        this.adapter = (NineGridImageViewAdapter<T>) adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        this.itemImageClickListener = listener;
    }

    /** Shows these pictures (the first nine). */
    public void setImagesData(List<T> list) {
        // The first nine items are copied, so later changes to the caller's list do not reach the
        // grid; null shows an empty grid.
        data = list == null ? new ArrayList<>() : new ArrayList<>(list.subList(0, Math.min(MAX, list.size())));
        int count = data.size();
        // E.g. 5 items give 3 columns and (5 + 2) / 3 = 2 rows; 4 items give a 2x2 grid; 1 item
        // gives one full-width cell.
        columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
        rows = count == 0 ? 0 : (count + columns - 1) / columns;
        while (cells.size() < count) {
            final int index = cells.size();
            // A cell is made by whichever adapter is set at this moment; setting an adapter later
            // does not replace cells already in the pool.
            ImageView cell = adapter != null ? adapter.generateImageView(getContext()) : new ImageView(getContext());
            cell.setOnClickListener(v -> {
                if (itemImageClickListener != null && index < data.size()) {
                    itemImageClickListener.onItemImageClick(getContext(), (ImageView) v, index, data);
                }
            });
            cells.add(cell);
        }
        // Every child is removed and re-added; pool cells beyond count stay detached but are kept
        // for reuse.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView cell = cells.get(i);
            addView(cell, generateDefaultLayoutParams());
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), cell, data.get(i));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        // E.g. width 300 with no padding, gap 12 and 3 columns: (300 - 24) / 3 = 92 per cell; 2
        // rows then need 92 * 2 + 12 = 196.
        cellSize = columns == 0 ? 0 : (inner - gap * (columns - 1)) / columns;
        int height = rows == 0 ? 0 : cellSize * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        // Each cell gets an exact square spec; max keeps the size at 0 when the gaps are wider
        // than the width.
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cellSize, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // columns is 1, 2 or 3 on every path, so the division and modulo always have a nonzero
            // divisor.
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}

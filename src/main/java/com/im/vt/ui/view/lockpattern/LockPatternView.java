/*
 * Turns a touch drag into an ordered list of dots. ACTION_DOWN clears the old pattern and starts
 * drawing, each move adds a newly hit dot through add, and ACTION_UP or ACTION_CANCEL ends drawing
 * and reports a copy of the pattern. The list pattern keeps the order and the chosen grid mirrors
 * which dots are in it, so add and clearPattern must keep both in step. onDraw joins the dots in
 * list order, trails a line to the finger while drawing and colours chosen dots by displayMode,
 * which setPattern sets and clearPattern resets.
 */
package com.im.vt.ui.view.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 3x3 gesture pattern input. Dragging over the dots connects them in order (a dot once at most;
 * a dot skipped over in a straight line between two chosen ones is chosen too). The listener
 * hears when drawing starts and gets the finished pattern; the owner then shows the pattern as
 * accepted (DEFAULT) or wrong (ERROR) and may clear it after a delay.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        DEFAULT,
        ERROR
    }

    /** One dot of the grid. */
    public static final class Cell {
        /**
         * Each of the nine cells exists once, so Cell.of returns shared instances; a row or column
         * outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** Index 0..8, row by row. */
        public int getIndex() {
            return row * 3 + column;
        }

        @Override
        public boolean equals(Object o) {
            // Two cells are equal when row and column match, and hashCode uses the index 0..8, so
            // equal cells hash alike.
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            return getIndex();
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3C7CFC;
    private static final int COLOR_ERROR = Color.RED;

    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Indexed [row][column]; gives a constant-time check that a dot is already in the pattern.
     */
    private final boolean[][] chosen = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener listener;
    private boolean drawing;
    /**
     * The last touch position, used for the line from the last dot to the finger.
     */
    private float touchX;
    private float touchY;
    /**
     * A single fixed instance, so removeCallbacks can find the one that was posted.
     */
    private final Runnable clearPatternRunnable = this::clearPattern;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Shows the current pattern in the given mode. */
    public void setPattern(DisplayMode mode) {
        // Only the colour changes; the dots stay as drawn.
        displayMode = mode;
        invalidate();
    }

    public List<Cell> getPattern() {
        return Collections.unmodifiableList(new ArrayList<>(pattern));
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : chosen) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.DEFAULT;
        drawing = false;
        invalidate();
    }

    /** Clears the pattern after delay milliseconds. */
    public void postClearPatternRunnable(long delay) {
        // Any pending clear is dropped first, so only the latest delay applies.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    /** Square: as wide as allowed, no taller than allowed. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 and an at-most height of 800 give an 800x800 view.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? w : Math.min(w, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        // Cells come from the smaller inner side. The grid starts at the top-left padding and is
        // not centred in the other direction.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * column + cellSize() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * row + cellSize() / 2;
    }

    /** The dot under (x, y), within 40% of a cell from its centre, or null. */
    private Cell hit(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        // Casting truncates toward zero, so a touch just left of the padding still maps to column
        // 0; the radius test below then rejects it.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // With cells of 100 pixels, a touch must be within 40 pixels of a dot's centre.
        return dx * dx + dy * dy <= (size * 0.4f) * (size * 0.4f) ? Cell.of(row, column) : null;
    }

    private void add(Cell cell) {
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.getRow() - last.getRow();
            int dc = cell.getColumn() - last.getColumn();
            // A middle dot lies between last and cell only when each axis moves by 0 or 2: (0,0)
            // to (0,2) adds (0,1), (0,0) to (2,2) adds (1,1), and (0,0) to (2,1) adds nothing. A
            // middle dot that is already chosen is not added again.
            if ((Math.abs(dr) == 2 || dr == 0) && (Math.abs(dc) == 2 || dc == 0)) {
                int mr = last.getRow() + dr / 2;
                int mc = last.getColumn() + dc / 2;
                if (!chosen[mr][mc]) {
                    chosen[mr][mc] = true;
                    pattern.add(Cell.of(mr, mc));
                }
            }
        }
        chosen[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false while disabled leaves the touch unhandled by this view.
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new drag cancels any clear still waiting from the last attempt, then wipes
                // that attempt. onPatternStart fires even when the touch misses every dot.
                removePostClearPatternRunnable();
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                Cell first = hit(touchX, touchY);
                if (first != null) {
                    add(first);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    Cell cell = hit(touchX, touchY);
                    // The chosen check keeps each dot to a single entry.
                    if (cell != null && !chosen[cell.getRow()][cell.getColumn()]) {
                        add(cell);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    // A drag that touched no dot reports nothing.
                    if (!pattern.isEmpty() && listener != null) {
                        listener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, fall to the default View handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        // ERROR turns both the lines and the chosen dots red.
        int active = displayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_SELECTED;
        linePaint.setColor(active);
        // The line width is a twentieth of a cell.
        linePaint.setStrokeWidth(size / 20f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, linePaint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                dotPaint.setColor(chosen[r][c] ? active : COLOR_NORMAL);
                // Chosen dots are drawn larger, at 0.14 of a cell against 0.1.
                canvas.drawCircle(centerX(c), centerY(r), size * (chosen[r][c] ? 0.14f : 0.1f), dotPaint);
            }
        }
    }
}

/*
 * Holds the tag items and the positions to preselect. TagFlowLayout registers a callback through
 * setOnDataChangedListener, so notifyDataChanged and setSelectedList make it rebuild its tags and
 * selection from this adapter.
 */
package com.im.vt.ui.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Supplies the tags of a {@link TagFlowLayout} and reacts to their selection. */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> preselected = new HashSet<>();
    private Runnable onChanged;

    public TagAdapter(List<T> data) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public TagAdapter(T[] data) {
        // The array is copied into a new ArrayList.
        this(new ArrayList<>(Arrays.asList(data)));
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Largest width of a tag in pixels; 0 or less means no limit. */
    public int getViewWidth() {
        return 0;
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public boolean canSelected(int position, T t) {
        return true;
    }

    /** Selects these positions (the layout is redrawn). */
    public void setSelectedList(int... positions) {
        // Each call replaces the earlier preselection, and repeated positions count once.
        preselected.clear();
        for (int p : positions) {
            preselected.add(p);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preselected;
    }

    public void notifyDataChanged() {
        if (onChanged != null) {
            // Without a registered layout the positions are only stored; they are used when the
            // adapter is set on a layout.
            onChanged.run();
        }
    }

    void setOnDataChangedListener(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}

/*
 * Builds one child per adapter item, in order, so a child's index equals its adapter position, and
 * tracks checked positions in selected. Taps go through toggle, which applies the adapter's veto
 * and maxSelectCount before setChecked updates the view state, the set and the adapter callbacks;
 * notifySelection then hands the listener a copy. A rebuild, on setAdapter or when the adapter
 * reports a change, drops all selection and reapplies the adapter's preselected positions without
 * notifying the listener.
 */
package com.im.vt.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A flow of tags from a {@link TagAdapter} that can be selected by tapping. At most
 * maxSelectCount tags are selected at once (-1: no limit; with 1, tapping another tag moves the
 * selection).
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    /**
     * Keeps insertion order: the first element is the oldest selection, which single-choice mode
     * replaces and a lowered limit removes first.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which the cast turns
        // into 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** -1 for no limit. Selected tags beyond a lower limit are unselected. */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        if (count >= 0 && selected.size() > count) {
            // Iterates over a copy because setChecked removes from the set. With {2, 5, 7} and a
            // count of 1, tags 2 and 5 are unselected and 7 stays.
            for (Integer p : selected.toArray(new Integer[0])) {
                if (selected.size() <= count) {
                    break;
                }
                setChecked(p, false);
            }
            notifySelection();
        }
    }

    public Set<Integer> getSelectedList() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(selected));
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter must not be null. Its later notifyDataChanged calls rebuild this layout.
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        removeAllViews();
        selected.clear();
        TagAdapter a = adapter;
        int maxWidth = a.getViewWidth();
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            if (maxWidth > 0 && tag instanceof TextView) {
                ((TextView) tag).setMaxWidth(maxWidth);
            }
            final int position = i;
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
            // Preselected positions that have no item are never reached by this loop, so they are
            // ignored.
            if (a.getPreCheckedList().contains(i)) {
                setChecked(i, true);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void toggle(int position) {
        TagAdapter a = adapter;
        if (selected.contains(position)) {
            setChecked(position, false);
        } else {
            if (!a.canSelected(position, a.getItem(position))) {
                return;
            }
            // With a limit of 1, the older tag is unselected first. With any other limit that is
            // reached, the tap is dropped and the listener is not called.
            if (maxSelectCount == 1 && !selected.isEmpty()) {
                setChecked(selected.iterator().next(), false);
            } else if (maxSelectCount >= 0 && selected.size() >= maxSelectCount) {
                return;
            }
            setChecked(position, true);
        }
        notifySelection();
    }

    private void setChecked(int position, boolean checked) {
        View tag = getChildAt(position);
        // A position with no child changes nothing.
        if (tag == null) {
            return;
        }
        tag.setSelected(checked);
        if (checked) {
            selected.add(position);
            adapter.onSelected(position, tag);
        } else {
            selected.remove(position);
            adapter.unSelected(position, tag);
        }
    }

    private void notifySelection() {
        if (onSelectListener != null) {
            onSelectListener.onSelected(getSelectedList());
        }
    }
}
